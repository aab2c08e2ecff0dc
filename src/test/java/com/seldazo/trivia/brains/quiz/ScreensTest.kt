/*
 * Drives each screen through Robolectric with seeded data: splash timing, the page list with stars
 * and health, the level grid with locks and health costs, a round's scoring and result overlay,
 * and the exit and settings popups. Activities are built with setup and the main looper is idled
 * after each step. Started intents are read back from the shadow, and each read removes one.
 */
package com.seldazo.trivia.brains.quiz

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldazo.trivia.brains.quiz.common.GameSettings
import com.seldazo.trivia.brains.quiz.common.QuizRepository
import com.seldazo.trivia.brains.quiz.common.UiUtils
import com.seldazo.trivia.brains.quiz.custom.RoundOver
import com.seldazo.trivia.brains.quiz.custom.Setting
import com.seldazo.trivia.brains.quiz.custom.Tip
import com.seldazo.trivia.brains.quiz.scene.MainActivity
import com.seldazo.trivia.brains.quiz.scene.RoundActivity
import com.seldazo.trivia.brains.quiz.scene.SelectionActivity
import com.seldazo.trivia.brains.quiz.scene.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import popup.PopupDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Before
    fun setUp() = seedAndStartAds()

    /**
     * Advances the paused main looper's clock by the given seconds and runs whatever falls due;
     * zero just drains what is queued.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Each pair becomes an int extra; the activity is created, started and resumed, then queued
     * work is run.
     */
    private fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.clickItem(position: Int) {
        // The !! fails when the item was not laid out, so the position must be on screen.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * The resource id the background drawable was inflated from, used to tell states apart.
     */
    private fun View.backgroundRes() = shadowOf(background).createdFromResId

    @Test
    fun splashGrowsItsBarThenOpensMain() {
        val splash = start(SplashActivity::class.java)
        idle(5)
        // The bar ends at 85% of the screen width; for a 1080 px screen that is (1080 *
        // 0.85).toInt() = 918.
        assertEquals((UiUtils.getScreenWidth() * 0.85).toInt(), splash.findViewById<View>(R.id.pro_child).layoutParams.width)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    @Config(qualifiers = "w1000dp-h800dp")
    fun mainShowsPagesStarsAndHealth() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get().also { idle() }
        val rv = main.findViewById<RecyclerView>(R.id.rv)
        assertEquals(3, rv.adapter!!.itemCount)
        val card = { p: Int -> shadowOf((rv.findViewHolderForAdapterPosition(p)!!.itemView as ImageView).drawable).createdFromResId }
        assertEquals(R.mipmap.m1, card(0))
        // The first page is unlocked and shows its image; the second is locked and shows the
        // closed card.
        assertEquals(R.drawable.m_unopen, card(1))
        // This is the same total of 2 that getTotalStars gives for the seeded data.
        assertEquals("2", main.text(R.id.tv_star))
        assertEquals("5", main.text(R.id.tv_health))
        // Full health shows no countdown.
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_clock).visibility)

        GameSettings.consumeHealth()
        // The screen refreshes its health views on this broadcast action.
        UiUtils.sendAction(main, "com.playoff.quiz.HEALTH")
        idle(1)
        assertEquals("4", main.text(R.id.tv_health))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_clock).visibility)
        // A fresh countdown reads 30:00, or 29:xx once a second has passed during the idle.
        assertTrue(main.text(R.id.tv_clock).matches(Regex("30:00|29:[0-5][0-9]")))

        // The ad button's rewarded ad tops health back up to 5 once idle runs its callback.
        main.findViewById<View>(R.id.ad).performClick()
        idle()
        assertEquals("5", main.text(R.id.tv_health))

        // a destroyed main screen counts down no more
        GameSettings.consumeHealth()
        controller.pause().stop().destroy()
        idle()
        val shown = main.text(R.id.tv_clock)
        Thread.sleep(1500)
        idle()
        // After destroy, the clock text no longer changes even though health is below full.
        assertEquals(shown, main.text(R.id.tv_clock))
    }

    @Test
    @Config(qualifiers = "w1000dp-h800dp")
    fun mainOpensOnlyAnUnlockedPage() {
        val main = start(MainActivity::class.java)
        val rv = main.findViewById<RecyclerView>(R.id.rv)
        // Item 1 is the locked page; neither it nor the go button opens anything.
        rv.clickItem(1)
        idle(1)
        assertNull(shadowOf(main).nextStartedActivity)
        main.findViewById<View>(R.id.iv_go).performClick()
        assertNull(shadowOf(main).nextStartedActivity)

        rv.clickItem(0)
        idle(1)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SelectionActivity::class.java.name, opened.component!!.className)
        // The chosen page reaches SelectionActivity as the pid extra.
        assertEquals(1, opened.getIntExtra("pid", 0))
    }

    @Test
    fun levelGridStartsUnlockedRoundsAndSpendsHealth() {
        val grid = start(SelectionActivity::class.java, "pid" to 1)
        val rv = grid.findViewById<RecyclerView>(R.id.rv)
        // Page 1 holds levels 1, 2 and 47.
        assertEquals(3, rv.adapter!!.itemCount)
        val item = { p: Int -> rv.findViewHolderForAdapterPosition(p)!!.itemView }
        assertEquals("1", (item(0).findViewById<TextView>(R.id.tv_num)).text.toString())
        assertEquals(R.drawable.s2, shadowOf(item(0).findViewById<ImageView>(R.id.iv_s).drawable).createdFromResId)
        assertEquals(View.VISIBLE, item(1).findViewById<View>(R.id.iv_lck).visibility)
        // Level 2 is locked: the lock icon is shown and the lock background is used.
        assertEquals(R.drawable.level_item_lock_bg, item(1).findViewById<View>(R.id.cl_bg).backgroundRes())

        rv.clickItem(1)
        assertNull(shadowOf(grid).nextStartedActivity)
        rv.clickItem(0)
        val round = shadowOf(grid).nextStartedActivity
        assertEquals(RoundActivity::class.java.name, round.component!!.className)
        assertEquals(1, round.getIntExtra("lid", 0))
        assertEquals(1, round.getIntExtra("pid", 0))
        // Starting a round costs one health, 5 to 4, and announces it with the HEALTH broadcast
        // the main screen listens for.
        assertEquals(4, GameSettings.getHealth())
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "com.playoff.quiz.HEALTH" })
    }

    @Test
    fun levelGridWithoutHealthOffersTheRewardedAd() {
        // Five uses from the full 5 leave none, so a click must ask first.
        repeat(5) { GameSettings.consumeHealth() }
        val grid = start(SelectionActivity::class.java, "pid" to 1)
        grid.findViewById<RecyclerView>(R.id.rv).clickItem(0)
        assertNull(shadowOf(grid).nextStartedActivity)
        val tip = ShadowDialog.getLatestDialog()
        assertEquals(grid.getString(R.string.tip_health), tip.findViewById<TextView>(R.id.tv_msg).text.toString())
        // Confirm runs the Tip callback, a rewarded ad; idle lets the popup close and grant one
        // health.
        tip.findViewById<View>(R.id.confirm).performClick()
        idle()
        assertFalse(tip.isShowing)
        assertEquals(1, GameSettings.getHealth())
    }

    @Test
    fun levelGridActsOnTheRoundResult() {
        val grid = start(SelectionActivity::class.java, "pid" to 1)
        val rv = grid.findViewById<RecyclerView>(R.id.rv)
        rv.clickItem(2)
        // Result 200 with lid 47 replays that level, so the grid starts another round for 47.
        shadowOf(grid).receiveResult(shadowOf(grid).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("act", 200).putExtra("lid", 47))
        val again = shadowOf(grid).nextStartedActivity
        assertEquals(47, again.getIntExtra("lid", 0))
        // next after the last level of a page: the grid turns to the next page
        shadowOf(grid).receiveResult(again, Activity.RESULT_OK, Intent().putExtra("act", 202).putExtra("lid", 47))
        idle()
        // No round is started; the list now holds page 2's single level.
        assertNull(shadowOf(grid).nextStartedActivity)
        assertEquals(2, grid.playoffId)
        assertEquals(1, rv.adapter!!.itemCount)

        // Result 201 sends the grid back, finishing it.
        grid.startRound(48)
        shadowOf(grid).receiveResult(shadowOf(grid).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("act", 201).putExtra("lid", 48))
        assertTrue(grid.isFinishing)
    }

    private fun RoundActivity.answer(index: Int) {
        // Index 0 to 3 picks the first to fourth option view.
        findViewById<View>(listOf(R.id.tv_op1, R.id.tv_op2, R.id.tv_op3, R.id.tv_op4)[index]).performClick()
    }

    /**
     * The overlay is expected as the last child of the content view; any other view there gives
     * null.
     */
    private fun RoundActivity.over() = (findViewById<ViewGroup>(android.R.id.content)).let { it.getChildAt(it.childCount - 1) as? RoundOver }

    @Test
    fun roundScoresAnswersAndUnlocksTheNextLevel() {
        val round = start(RoundActivity::class.java, "lid" to 1, "pid" to 1)
        assertEquals("Round 1 - 1", round.text(R.id.tv_head))
        assertEquals("Question 1", round.text(R.id.tv_q))
        assertEquals("Answer C1", round.text(R.id.tv_op3))
        // The second option is right for question 1, and its view turns to the correct background
        // at once; the next question follows after two seconds.
        round.answer(1)
        assertEquals(R.drawable.opt_corr_bg, round.findViewById<View>(R.id.tv_op2).backgroundRes())
        idle(2)
        assertEquals("Round 1 - 2", round.text(R.id.tv_head))
        round.answer(0)
        assertEquals(R.drawable.opt_err_bg, round.findViewById<View>(R.id.tv_op1).backgroundRes())
        idle(2)
        round.answer(1)
        idle(2)

        val repository = QuizRepository.instance
        // Two right answers of three win the round: level 1 keeps 2 stars and level 2 is unlocked.
        assertEquals(2, repository.findLevel(1)!!.star)
        assertEquals(1, repository.findLevel(2)!!.isUnlock)
        val over = round.over()!!
        assertEquals(round.getString(R.string.round_win), over.findViewById<TextView>(R.id.tv_result).text.toString())
        assertEquals(View.VISIBLE, over.findViewById<View>(R.id.next).visibility)
        over.findViewById<View>(R.id.next).performClick()
        // Next reports 202 as its act extra and closes the round.
        assertEquals(202, shadowOf(round).resultIntent.getIntExtra("act", 0))
        assertTrue(round.isFinishing)
    }

    @Test
    fun roundWinOnAPagesLastLevelUnlocksTheNextPage() {
        val round = start(RoundActivity::class.java, "lid" to 47, "pid" to 1)
        // Level 47 is the last of page 1; one right answer wins it, unlocks page 2 and its level
        // 48, and stores one star.
        round.answer(1)
        idle(2)
        val repository = QuizRepository.instance
        assertTrue(repository.isPageUnlocked(2))
        assertEquals(1, repository.findLevel(48)!!.isUnlock)
        assertEquals(1, repository.findLevel(47)!!.star)
    }

    @Test
    fun roundLostKeepsTheNextLevelLockedAndOffersAgain() {
        val round = start(RoundActivity::class.java, "lid" to 1, "pid" to 1)
        repeat(3) {
            // Option 4 is wrong every time, so the round is lost with no right answers.
            round.answer(3)
            idle(2)
        }
        val repository = QuizRepository.instance
        assertEquals(0, repository.findLevel(2)!!.isUnlock)
        // A loss leaves the seeded 2 stars in place.
        assertEquals(2, repository.findLevel(1)!!.star)
        val over = round.over()!!
        assertEquals(round.getString(R.string.round_loss), over.findViewById<TextView>(R.id.tv_result).text.toString())
        assertEquals(View.GONE, over.findViewById<View>(R.id.next).visibility)
        // Again reports 200 with the same lid, so the grid can restart level 1.
        over.findViewById<View>(R.id.again).performClick()
        assertEquals(200, shadowOf(round).resultIntent.getIntExtra("act", 0))
        assertEquals(1, shadowOf(round).resultIntent.getIntExtra("lid", 0))
    }

    @Test
    fun roundBackAsksBeforeQuitting() {
        val round = start(RoundActivity::class.java, "lid" to 1, "pid" to 1)
        round.findViewById<View>(R.id.back).performClick()
        val tip = ShadowDialog.getLatestDialog()
        assertEquals(round.getString(R.string.tip_exit), tip.findViewById<TextView>(R.id.tv_msg).text.toString())
        tip.findViewById<View>(R.id.cancel).performClick()
        assertFalse(round.isFinishing)
        // The system back goes through the same exit question.
        round.onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(round.isFinishing)
        // Quitting by confirm finishes the round as cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(round).resultCode)
    }

    @Test
    fun settingsConfirmStoresAndBackDrops() {
        GameSettings.setVoiceOn(true)
        GameSettings.setBgmOn(true)
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.setting).performClick()
        var popup = ShadowDialog.getLatestDialog()
        // The toggle's grandparent is the Setting view, so this is the settings popup and not
        // another dialog.
        assertTrue((popup.findViewById<View>(R.id.sound).parent.parent as View) is Setting)
        popup.findViewById<View>(R.id.sound).performClick()
        assertEquals(R.drawable.set_off, shadowOf(popup.findViewById<ImageView>(R.id.sound).drawable).createdFromResId)
        // Confirm closes the popup and stores the toggled choice.
        popup.findViewById<View>(R.id.confirm).performClick()
        assertFalse(popup.isShowing)
        assertFalse(GameSettings.isVoiceOn)

        Setting.show(main)
        popup = ShadowDialog.getLatestDialog()
        // A reopened popup starts from the stored values, so sound shows off.
        assertEquals(R.drawable.set_off, shadowOf(popup.findViewById<ImageView>(R.id.sound).drawable).createdFromResId)
        popup.findViewById<View>(R.id.music).performClick()
        // Back discards the music toggle: music stays on and the stored voice choice is unchanged.
        popup.findViewById<View>(R.id.back).performClick()
        assertFalse(popup.isShowing)
        assertTrue(GameSettings.isBgmOn)
        assertFalse(GameSettings.getPrefs().getBoolean("voice", true))

        // a dialog shown without its popup view keeps going when its window gains focus
        val empty = PopupDialog(main).also { it.show() }
        // A focus gain on a PopupDialog holding no popup view must not dismiss it.
        empty.onWindowFocusChanged(true)
        assertTrue(empty.isShowing)
    }
}
