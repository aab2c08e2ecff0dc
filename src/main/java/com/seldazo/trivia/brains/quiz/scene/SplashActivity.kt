/*
 * Shows a loading screen for a fixed five seconds while it starts the ad SDK, loads quiz data and
 * starts background music, then opens MainActivity and finishes. The same duration drives two
 * things: a delayed navigation on the main-thread handler, and a linear animation that widens a
 * progress view from 0 to 85% of the screen width. The bar therefore fills just as navigation
 * fires.
 */
package com.seldazo.trivia.brains.quiz.scene

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.seldazo.trivia.brains.quiz.R
import com.seldazo.trivia.brains.quiz.common.AudioManager
import com.seldazo.trivia.brains.quiz.common.PlayoffActivity
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.common.UiUtils
import gd.AdSdk

class SplashActivity : PlayoffActivity() {

    private lateinit var progressView: View
    /**
     * Milliseconds, shared by the navigation delay and the progress animation so that both end
     * together.
     */
    val duration = 5000

    private val handler = Handler(Looper.getMainLooper())

    override fun initView() {
        super.initView()
        AdSdk.setLogLevel(0)
        AdSdk.setDebugMode(false)

        AdSdk.initialize(this, "YOUR_APP_ID", false, null)
        QuizRepository.instance.loadAll()

        AudioManager.bgmPlayer().play()
        // Start navigation timer using duration variable
        handler.postDelayed({
            navigateToMain()
        }, duration.toLong())

        // Initialize progress bar
        progressView = findViewById(R.id.pro_child)

        // The full bar width, e.g. a 1080 px screen gives 1080 × 0.85 = 918 px after toInt.
        val parentWidth = (UiUtils.getScreenWidth() * 0.85).toInt()

        startProgressAnimation(parentWidth)

        UiUtils.applyAgencyFont(findViewById(R.id.tv_loading))
    }

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun startProgressAnimation(targetWidth: Int) {
        UiUtils.setUniformRoundedBackground(progressView, UiUtils.dpToPx(5f), getColor(R.color.yellow))

        ValueAnimator.ofInt(0, targetWidth).apply {
            // Qualified because inside apply a bare duration would mean the animator's own
            // property.
            duration = this@SplashActivity.duration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                updateProgress(animation)
            }
            start()
        }
    }

    private fun updateProgress(animation: ValueAnimator) {
        val width = animation.animatedValue as Int
        // The params are assigned back, not just changed in place, so that a new layout is
        // requested and the new width is drawn.
        progressView.layoutParams = progressView.layoutParams.apply {
            this.width = width
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_splash)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            ::applyInsetsPadding
        )
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending navigation so MainActivity is not opened after this screen is
        // destroyed, e.g. when the user leaves early.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The same side-only padding as SelectionActivity: vertical insets are ignored and the insets
     * are returned for child views.
     */
    private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            systemBars.left,
            0,
            systemBars.right,
            0
        )
        return insets
    }
}
