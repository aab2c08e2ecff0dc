/*
 * Inflates its layout into itself and wires the three buttons in init, so a listener set later is
 * still reached. Each click plays the click sound, then calls the listener if one is set. show
 * fills the texts and the star image for one result and can be called again on the same view.
 */
package com.seldazo.trivia.brains.quiz.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldazo.trivia.brains.quiz.R
import com.seldazo.trivia.brains.quiz.common.AudioManager
import com.seldazo.trivia.brains.quiz.common.QuizRepository

/**
 * Laid over a finished round: its result and stars, then again (200), back to the page (201) or,
 * on a win, the next level (202).
 */
class RoundOver @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    enum class Result { WIN, LOSS }

    interface GameOverListener {
        fun onPlayAgain()

        fun onBackToPage()

        fun onNextLevel()
    }

    private var listener: GameOverListener? = null

    init {
        inflate(context, R.layout.round_over, this)
        findViewById<View>(R.id.again).setOnClickListener { choose { it.onPlayAgain() } }
        findViewById<View>(R.id.home).setOnClickListener { choose { it.onBackToPage() } }
        findViewById<View>(R.id.next).setOnClickListener { choose { it.onNextLevel() } }
    }

    private fun choose(action: (GameOverListener) -> Unit) {
        AudioManager.playClick()
        // With no listener set, a button only plays its sound.
        listener?.let(action)
    }

    fun setOnGameOverListener(listener: GameOverListener) {
        this.listener = listener
    }

    fun show(result: Result, playoffId: Int, levelId: Int, stars: Int) {
        val win = result == Result.WIN
        findViewById<TextView>(R.id.tv_round).text = context.getString(R.string.round_over_head,
            playoffId, QuizRepository.instance.normalizeIndex(levelId))
        findViewById<TextView>(R.id.tv_result).setText(if (win) R.string.round_win else R.string.round_loss)
        val starIds = intArrayOf(R.drawable.s0, R.drawable.s1, R.drawable.s2, R.drawable.s3)
        // Stars outside 0..3 are clamped: 5 shows s3, -1 shows s0.
        findViewById<ImageView>(R.id.iv_s).setImageResource(starIds[stars.coerceIn(0, 3)])
        // GONE rather than INVISIBLE, so a loss leaves no empty slot for the button.
        findViewById<View>(R.id.next).visibility = if (win) View.VISIBLE else View.GONE
    }
}
