/*
 * Shows one playoff page of levels in a four-column grid and runs rounds from it. The page index
 * comes from the "pid" extra into playoffId. loadLevels turns that page into a new LevelAdapter,
 * and tapping an unlocked level calls startRound, which launches RoundActivity. onRoundResult
 * reloads the grid when the round returns, then may start another round, move to the next page or
 * close.
 */
package com.seldazo.trivia.brains.quiz.scene

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.menu.LevelAdapter
import com.seldazo.trivia.brains.quiz.R
import com.seldazo.trivia.brains.quiz.common.AdManager
import com.seldazo.trivia.brains.quiz.common.AudioManager
import com.seldazo.trivia.brains.quiz.common.GameSettings
import com.seldazo.trivia.brains.quiz.common.PlayoffActivity
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.common.UiUtils
import com.seldazo.trivia.brains.quiz.custom.Setting
import com.seldazo.trivia.brains.quiz.custom.Tip
import com.seldazo.trivia.brains.quiz.database.entity.Lv

class SelectionActivity : PlayoffActivity() {
    /**
     * Lazy so the lookup first runs in initView, after onCreate has set the layout; touching it
     * earlier would fail to find the view.
     */
    private val recyclerView: RecyclerView by lazy { findRecyclerView() }
    var playoffId = 0

    private val roundLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onRoundResult(result)
    }

    private fun onRoundResult(result: ActivityResult) {
        // Rounds that end without RESULT_OK or without data are ignored here; onResume still
        // reloads the grid when this screen returns.
        if (result.resultCode != RESULT_OK) return

        val data = result.data ?: return

        val action = data.getIntExtra("act", 0)
        val levelId = data.getIntExtra("lid", 1)

        // The grid is rebuilt before any branch runs, so it is current even when another round
        // starts straight away.
        loadLevels()

        when (action) {
            // When levelId is not a multiple of 47 the next id starts, e.g. 46 starts 47. At 47 or
            // 94 the page index goes up while it is below 3 and that page is loaded; from page 3
            // the screen closes instead.
            202 ->
                if (levelId % 47 != 0) startRound(levelId + 1)
                else if (playoffId < 3) {
                    playoffId++
                    loadLevels()
                } else finish()

            200 -> startRound(levelId)

            201 -> {
                finish()
                // Passing 0 for both animations closes the screen with no transition.
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun initView() {
        super.initView()

        // Must be read before loadLevels below, since the page query uses it; a missing extra
        // gives page 0.
        playoffId = intent.getIntExtra("pid", 0)

        UiUtils.applyAgencyFont(findViewById(R.id.tv_head))

        findViewById<ImageView>(R.id.back).setOnClickListener { onBackClick(it) }
        findViewById<ImageView>(R.id.setting).setOnClickListener { onSettingClick(it) }

        // GridLayoutManager has 4 columns
        val layoutManager = GridLayoutManager(this, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(LevelAdapter.LevelItemDecoration())

        loadLevels()
    }

    private fun onBackClick(v: View) {
        AudioManager.playClick()
        finish()
    }

    private fun onSettingClick(v: View) {
        AudioManager.playClick()
        Setting.show(this)
    }

    private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only the side insets become padding. Top and bottom stay 0, so edge-to-edge content
        // draws under the system bars, and the insets are returned for child views.
        v.setPadding(
            systemBars.left,
            0,
            systemBars.right,
            0
        )
        return insets
    }

    fun startRound(levelId: Int) {
        // With no health left, no round starts. The tip's confirm shows an ad whose callback adds
        // health, and the player must then tap again.
        if (GameSettings.getHealth() <= 0) {
            Tip.show(this, Tip.Type.HEALTH, object : Tip.Callback {
                override fun onConfirm() {
                    AdManager.show(this@SelectionActivity, 20) { GameSettings.addHealth() }
                }
            })
            return
        }
        val intent = Intent(this, RoundActivity::class.java)
        intent.putExtra("lid", levelId)
        intent.putExtra("pid", playoffId)
        roundLauncher.launch(intent)

        // launch() only queues the new activity, so health is spent before the round begins.
        GameSettings.consumeHealth()
        UiUtils.sendAction(this, "com.playoff.quiz.HEALTH")
    }

    fun loadLevels() {
        val levels: List<Lv> = QuizRepository.instance.getLevelsByPage(playoffId)

        recyclerView.adapter = LevelAdapter(levels) { openLevel(it) }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun openLevel(lv: Lv) {
        AudioManager.playClick()
        if (lv.isUnlock == 1) startRound(lv.lid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_selection)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            ::applyInsetsPadding
        )
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including the first start right after initView's
        // own load, so the grid always matches the repository when shown.
        loadLevels()
    }

    private fun findRecyclerView(): RecyclerView = findViewById(R.id.rv)
}
