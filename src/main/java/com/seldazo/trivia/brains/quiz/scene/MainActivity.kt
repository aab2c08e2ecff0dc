/*
 * Runs the main menu screen: a star total, a health counter with a regeneration clock, and a
 * horizontal pager of three snapping pages. When a page is picked and unlocked, its 1-based number
 * is passed as "pid" to SelectionActivity. Health regenerates through a one-second Timer countdown
 * that runs only while health is below 5. A rewarded ad or the health broadcast also refreshes the
 * counter. The tick callbacks and listeners all change the shared fields selectedPosition,
 * remainingSeconds and timer on the UI thread.
 */
package com.seldazo.trivia.brains.quiz.scene

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.seldazo.trivia.brains.quiz.R
import com.seldazo.trivia.brains.quiz.common.AdManager
import com.seldazo.trivia.brains.quiz.common.AudioManager
import com.seldazo.trivia.brains.quiz.common.GameSettings
import com.seldazo.trivia.brains.quiz.common.PlayoffActivity
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.common.UiUtils
import com.seldazo.trivia.brains.quiz.custom.Setting

import ui.menu.MainMenuAdapter

import java.util.Timer
import java.util.TimerTask

class MainActivity : PlayoffActivity() {

    /**
     * Non-null only while a countdown runs; startCountdown treats null as "no countdown active",
     * so every cancel must also reset it to null.
     */
    private var timer: Timer? = null

    /**
     * Handles the health broadcast registered in initView: it redraws the counters and starts a
     * countdown if none runs and health is below 5.
     */
    private val healthReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.playoff.quiz.HEALTH" == intent.action) {
                refreshHealthUi()
                startCountdown()
            }
        }
    }

    private val recyclerView: RecyclerView by lazy { findViewById(R.id.rv) }

    private val starText: TextView by lazy { findViewById(R.id.tv_star) }

    private val healthText: TextView by lazy { findViewById(R.id.tv_health) }

    private val clockText: TextView by lazy { findViewById(R.id.tv_clock) }

    private val goButton: ImageView by lazy { findViewById(R.id.iv_go) }

    /**
     * 1-based page number of the current pager page, starting at page 1; the tap handler and the
     * scroll listener both add 1 to the adapter position, and startSelection sends this value as
     * "pid".
     */
    private var selectedPosition: MutableLiveData<Int> = MutableLiveData(1)

    /**
     * One regeneration period: 30 * 60 = 1800 seconds.
     */
    private val initialSeconds: Long = 30 * 60L

    /**
     * Counted down once per timer tick and shown by refreshHealthUi as the clock.
     */
    private var remainingSeconds: Long = 30 * 60L

    private fun startSelectionDelayed() {
        startSelection()
    }

    private fun onAdClick(view: View) {
        AudioManager.playClick()
        showAd()
    }

    private fun onSettingClick(view: View) {
        AudioManager.playClick()
        Setting.show(this)
    }

    private fun onGoClick(view: View) {
        AudioManager.playClick()
        startSelection()
    }

    /**
     * Example: tapping item 1 while page 1 is selected scrolls to it, sets page 2 and opens it 300
     * ms later; tapping it again while page 2 is selected opens it at once.
     */
    private fun onLevelSelected(position: Int) {
        AudioManager.playClick()
        val selected = selectedPosition.value
        val page = position + 1
        if (selected == null || selected != page) {
            recyclerView.smoothScrollToPosition(position)
            // The value is set before the delayed launch, so startSelection reads the new page.
            selectedPosition.value = page
            Handler(Looper.getMainLooper()).postDelayed({ startSelectionDelayed() }, 300)
        } else {
            startSelection()
        }
    }

    /**
     * Callback for rewarded placement 20: adds one health and redraws the counter.
     */
    private fun onAdClosed(placement: Int) {
        GameSettings.addHealth()
        refreshHealthUi()
    }

    private fun showInterstitial() {
        AdManager.show(this, 1, null)
    }

    private fun enableGoButton() {
        goButton.isClickable = true
    }

    /**
     * Does nothing while a timer exists or health is 5 or more, so repeated calls from initView,
     * the receiver and the tick chain never stack timers.
     */
    private fun startCountdown() {
        val health = GameSettings.getHealth()

        // 生命值恢复机制 ：
        //      a 启动计时,每半小时,生命 +1
        //      b 观看一个广告恢复1个生命
        // 代码控制 : 没满时,启动一个计时器

        if (timer == null && health < 5) {
            // Each new countdown restarts the full 1800-second period.
            remainingSeconds = initialSeconds
            timer = Timer()

            val task = object : TimerTask() {
                override fun run() {
                    // TimerTask runs on a background thread, so the counter and the views are
                    // changed only inside runOnUiThread.
                    runOnUiThread {
                        remainingSeconds--
                        refreshHealthUi()

                        // With delay 0 and period 1000 ms, the first tick runs at once and takes
                        // 1800 to 1799, so the value drops below zero on the 1801st tick, about 30
                        // minutes later.
                        if (remainingSeconds < 0) {
                            GameSettings.addHealth()
                            refreshHealthUi()
                            // The timer is cancelled and cleared before the recursive call,
                            // because startCountdown returns early while timer is non-null.
                            timer?.cancel()
                            timer = null
                            // Chains further periods until health reaches 5.
                            if (GameSettings.getHealth() < 5) {
                                startCountdown()
                            }
                        }
                    }
                }
            }

            timer?.schedule(task, 0, 1000)
        }
    }


    /**
     * Shows the interstitial 500 ms after the menu opens and keeps the go button unclickable for
     * the first 650 ms.
     */
    private fun playGoAnimation() {
        Handler(Looper.getMainLooper()).postDelayed({ showInterstitial() }, 500)

        goButton.isClickable = false

        Handler(Looper.getMainLooper()).postDelayed({ enableGoButton() }, 650)
    }

    /**
     * At 5 or more health the clock is hidden. Below 5 it shows remainingSeconds, which keeps its
     * last value when no timer is running.
     */
    private fun refreshHealthUi() {
        val health = GameSettings.getHealth()
        if (health >= 5) {
            healthText.text = health.toString()
            clockText.visibility = View.GONE
        } else {
            healthText.text = health.toString()
            clockText.visibility = View.VISIBLE
            clockText.text = UiUtils.formatTime(remainingSeconds)
        }
    }

    private fun refreshStarUi() {
        starText.text = QuizRepository.instance.getTotalStars().toString()
    }

    /**
     * Wires the buttons and the pager first, then draws the counters, starts the countdown,
     * registers the health receiver and finally schedules the ad.
     */
    override fun initView() {
        super.initView()
        val ad = findViewById<ImageView>(R.id.ad)
        ad.setOnClickListener { onAdClick(it) }
        val setting = findViewById<ImageView>(R.id.setting)
        setting.setOnClickListener { onSettingClick(it) }
        goButton.setOnClickListener { onGoClick(it) }
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = manager
        val images = arrayOf(R.mipmap.m1, R.mipmap.m2, R.mipmap.m3)
        recyclerView.adapter = MainMenuAdapter(images) { onLevelSelected(it) }
        recyclerView.addItemDecoration(MainMenuAdapter.MainItemDecoration())
        // The snap helper settles on one item after a fling, so at idle the first completely
        // visible item is taken as the current page.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The selection changes only after scrolling stops, kept 1-based like
                // onLevelSelected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    if (layoutManager != null) {
                        // If no item is fully visible, findFirstCompletelyVisibleItemPosition
                        // returns RecyclerView.NO_POSITION (-1), which stores page 0.
                        selectedPosition.value = layoutManager.findFirstCompletelyVisibleItemPosition() + 1
                    }
                }
            }
        })
        refreshHealthUi()
        refreshStarUi()
        startCountdown()
        UiUtils.registerLocalReceiver(this, "com.playoff.quiz.HEALTH", healthReceiver)
        playGoAnimation()
    }

    private fun showAd() {
        AdManager.show(this, 20) { onAdClosed(it) }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ::applyWindowInsets)
        initView()
    }

    /**
     * Stopping the timer ends ticks that would otherwise keep updating this destroyed screen's
     * views.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(healthReceiver)
        timer?.cancel()
        timer = null
    }

    /**
     * Redraws the stars and health after returning from other screens. It also rebinds every pager
     * item so they reflect data changed meanwhile.
     */
    override fun onResume() {
        super.onResume()
        refreshStarUi()
        refreshHealthUi()
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Pads only left and right by the system bar insets, leaving top and bottom edge-to-edge.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, 0, systemBars.right, 0)
        return insets
    }

    /**
     * Does nothing if no page is set or the repository reports the page as locked.
     */
    private fun startSelection() {
        val position = selectedPosition.value
        if (position != null && QuizRepository.instance.isPageUnlocked(position)) {
            val intent = Intent(this, SelectionActivity::class.java)
            intent.putExtra("pid", position)
            startActivity(intent)
        }
    }
}
