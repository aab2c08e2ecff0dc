/*
 * Plays one round of four-option questions for the level in the "lid" extra. initView loads the
 * level's questions and showQuestion fills the option views. A tap marks the choice right or wrong
 * and locks all options, and after 2 seconds advanceQuestion shows the next question. After the
 * last question it stores the best star count and unlocks progress if anything was right. It then
 * overlays RoundOver, whose buttons finish with "lid" and an "act" code. Quitting by back or exit
 * confirmation returns RESULT_CANCELED instead. questionIndex, correctCount and answered carry the
 * round's state between these steps.
 */
package com.seldazo.trivia.brains.quiz.scene

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.seldazo.trivia.brains.quiz.R
import com.seldazo.trivia.brains.quiz.common.AudioManager
import com.seldazo.trivia.brains.quiz.common.PlayoffActivity
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.common.UiUtils
import com.seldazo.trivia.brains.quiz.common.AdManager
import com.seldazo.trivia.brains.quiz.custom.RoundOver
import com.seldazo.trivia.brains.quiz.custom.Setting
import com.seldazo.trivia.brains.quiz.custom.Tip
import com.seldazo.trivia.brains.quiz.database.entity.Lv
import com.seldazo.trivia.brains.quiz.database.entity.Qtn

class RoundActivity : PlayoffActivity() {

    /**
     * Level id from the "lid" extra, default 1; it selects the questions, builds the header and
     * decides what is saved and unlocked.
     */
    private val levelId: Int by lazy { intent.getIntExtra("lid", 1) }

    /**
     * Page id from "pid", default 1, used only when showing the RoundOver overlay.
     */
    private val playoffId: Int by lazy { intent.getIntExtra("pid", 1) }

    private lateinit var tvHead: TextView

    private lateinit var tvQ: TextView

    /**
     * Option views in order A to D; index i maps to getOptionLetter(i) and to qtn.option[i].
     */
    private lateinit var options: List<TextView>

    /**
     * Position in questions; equals questions.size once the last answer is processed.
     */
    private var questionIndex = 0

    /**
     * Number of correct answers so far, later used as the round's star count.
     */
    private var correctCount = 0

    /**
     * False while a question is open, set true once the round result is being shown; back then
     * quits without the exit prompt.
     */
    private var answered = false

    private lateinit var questions: List<Qtn>

    /**
     * Kept as a field so onDestroy can drop the pending 2-second advance.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * act codes come from the overlay listener: 200 play again, 201 back to page, 202 next level.
     * The zero transition removes the closing animation.
     */
    private fun finishWithResult(code: Int) {
        val intent = Intent()
        intent.putExtra("lid", levelId)
        intent.putExtra("act", code)
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun onBackClick(view: View) {
        AudioManager.playClick()
        Tip.show(this, Tip.Type.EXIT, object : Tip.Callback {
            override fun onConfirm() {
                endRound(100, 0)
            }
        })
    }

    private fun onSettingClick(view: View) {
        AudioManager.playClick()
        Setting.show(this)
    }

    /**
     * Example: tapping the third view gives "C", counted correct only if the question's ans is
     * "C".
     */
    private fun onOptionClick(index: Int, optionView: TextView, clicked: View) {
        val letter = getOptionLetter(index)
        val correct = letter == questions[questionIndex].ans

        if (correct) {
            AudioManager.playCorrect()
            correctCount++
            styleOption(optionView, true)
        } else {
            AudioManager.playWrong()
            styleOption(optionView, false)
        }

        // Locking all four stops a second tap in the 2-second pause from scoring or advancing
        // twice.
        for (option in options) {
            option.isClickable = false
        }

        handler.postDelayed({ advanceAfterAnswer() }, 2000)
    }

    private fun advanceAfterAnswer() { advanceQuestion() }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, 0, systemBars.right, 0)
        return insets
    }

    /**
     * Once the result overlay is up, back quits directly; before that it asks for confirmation
     * like the back icon.
     */
    private fun onBackPressedHandled(callback: OnBackPressedCallback) {
        AudioManager.playClick()
        if (answered) {
            endRound(100, 0)
        } else {
            Tip.show(this, Tip.Type.EXIT, object : Tip.Callback {
                override fun onConfirm() {
                    endRound(100, 0)
                }
            })
        }
    }

    private fun showRoundInterstitial() {
        AdManager.show(this, 2, null)
    }

    private fun enableOverClick(over: RoundOver) {
        over.isClickable = true
    }

    override fun initView() {
        super.initView()
        tvHead = findViewById(R.id.tv_head)
        UiUtils.applyAgencyFont(tvHead)
        tvQ = findViewById(R.id.tv_q)
        options = listOf(
            findViewById<TextView>(R.id.tv_op1),
            findViewById<TextView>(R.id.tv_op2),
            findViewById<TextView>(R.id.tv_op3),
            findViewById<TextView>(R.id.tv_op4)
        )
        // Questions must be loaded before showQuestion runs, since it indexes into this list.
        questions = QuizRepository.instance.getQuestionsByLevel(levelId)
        val backImage = findViewById<ImageView>(R.id.back)
        backImage.setOnClickListener { onBackClick(it) }
        val settingImage = findViewById<ImageView>(R.id.setting)
        settingImage.setOnClickListener { onSettingClick(it) }

        for (i in options.indices) {
            val option = options[i]
            option.setOnClickListener { onOptionClick(i, option, it) }
        }

        updateHeader()
        showQuestion()
    }

    /**
     * Maps 0..3 to "A".."D"; any other index throws ArrayIndexOutOfBoundsException.
     */
    private fun getOptionLetter(i: Int): String {
        return arrayOf("A", "B", "C", "D")[i]
    }

    /**
     * Code 100 quits with RESULT_CANCELED and no overlay. 101 shows a win overlay and any other
     * code a loss, with stars as the star count shown.
     */
    private fun endRound(code: Int, stars: Int) {
        // Example: endRound(101, 3) shows a win overlay with 3 stars; endRound(102, 0) shows a
        // loss.
        if (code != 100) {
            val result = if (code == 101) RoundOver.Result.WIN else RoundOver.Result.LOSS
            val over = RoundOver(this)
            over.show(result, playoffId, levelId, stars)
            over.setOnGameOverListener(object : RoundOver.GameOverListener {
                override fun onNextLevel() {
                    finishWithResult(202)
                }

                override fun onBackToPage() {
                    finishWithResult(201)
                }

                override fun onPlayAgain() {
                    finishWithResult(200)
                }
            })
            // The overlay is laid over the activity's content root rather than replacing the
            // layout.
            findViewById<ViewGroup>(android.R.id.content).addView(over)
            runOverAnimation(over)
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContentView(R.layout.activity_round)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ::applyWindowInsets)
        initView()
        // Registered after initView so the callback sees the loaded round state.
        onBackPressedDispatcher.addCallback {
            onBackPressedHandled(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Marks the chosen option with the correct or error background and white text; showQuestion
     * restores the normal style for the next question.
     */
    private fun styleOption(view: TextView, correct: Boolean) {
        if (correct) {
            view.setBackgroundResource(R.drawable.opt_corr_bg)
        } else {
            view.setBackgroundResource(R.drawable.opt_err_bg)
        }

        view.setTextColor(getColor(R.color.white))
    }

    /**
     * The interstitial appears 500 ms after the overlay, which ignores taps until 650 ms.
     */
    private fun runOverAnimation(over: RoundOver) {
        Handler(Looper.getMainLooper()).postDelayed({ showRoundInterstitial() }, 500)

        over.isClickable = false

        Handler(Looper.getMainLooper()).postDelayed({ enableOverClick(over) }, 650)
    }

    /**
     * Example: questionIndex 0 gives "Round N - 1", where N is normalizeIndex(levelId).
     */
    private fun updateHeader() {
        tvHead.text = "Round " + QuizRepository.instance
            .normalizeIndex(levelId) + " - " + (questionIndex + 1)
    }

    /**
     * Returns without changes past the end. Each question must supply at least four option
     * entries.
     */
    private fun showQuestion() {
        if (questionIndex >= questions.size) {
            return
        }

        answered = false
        val qtn = questions[questionIndex]
        tvQ.text = qtn.question

        for (i in options.indices) {
            val view = options[i]
            view.setBackgroundResource(R.drawable.opt_bg)
            view.setTextColor(getColor(R.color.opt_txt))
            view.text = qtn.option[i].ans
            view.isClickable = true
        }
    }

    /**
     * Shows the next question if one remains. Otherwise it finishes the round and never reaches
     * questionIndex + 1.
     */
    private fun advanceQuestion() {
        questionIndex++

        if (questionIndex < questions.size) {
            updateHeader()
            showQuestion()
            return
        }

        answered = true
        val lv: Lv? = QuizRepository.instance.findLevel(levelId)

        // Only raises the saved stars: stored 3 and 2 correct now leaves 3 in place.
        if (lv != null && correctCount > lv.star) {
            lv.star = correctCount
            QuizRepository.instance.saveLevel(lv)
        }

        // Any correct answer counts as a win and unlocks level levelId + 1.
        if (correctCount > 0) {
            val nextLevel = QuizRepository.instance.findLevel(levelId + 1)
            QuizRepository.instance.unlockLevel(nextLevel)

            // Every 47th level also unlocks the next page
            if (levelId % 47 == 0) {
                val nextPage = levelId / 47 + 1
                QuizRepository.instance.unlockPage(nextPage)
            }

            AudioManager.playWin()
            // The overlay's star count equals the number of correct answers.
            endRound(101, correctCount)
        } else {
            AudioManager.playLose()
            endRound(102, 0)
        }
    }
}
