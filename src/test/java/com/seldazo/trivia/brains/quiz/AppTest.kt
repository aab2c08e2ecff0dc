/*
 * Robolectric checks of the app-wide pieces: the hot-start overlay after a background round trip,
 * the ad gate and the music player. Overlays are counted among WindowManagerGlobal's root views.
 * Each test leaves the premium flag off.
 */
package com.seldazo.trivia.brains.quiz

import android.app.Activity
import android.os.Looper
import android.view.WindowManagerGlobal
import com.seldazo.trivia.brains.quiz.common.AdManager
import com.seldazo.trivia.brains.quiz.common.AudioManager
import com.seldazo.trivia.brains.quiz.common.GameSettings
import com.seldazo.trivia.brains.quiz.custom.HotView
import com.seldazo.trivia.brains.quiz.scene.MainActivity
import gd.PremiumStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Before
    fun setUp() = seedAndStartAds()

    /**
     * Resets the premium state that paidUserGetsNoOverlay turns on.
     */
    @After
    fun tearDown() = PremiumStatus.setPremiumForTest(false)

    private fun overlays() = WindowManagerGlobal.getInstance().windowViews.count { it is HotView }

    private fun backAndForth(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(0, overlays())
        // Stopping the only activity drops PlayoffApplication's started count to zero; starting it
        // again brings the count to one, which is when the overlay is laid on.
        main.pause().stop()
        main.restart().start().resume()
        return main.get()
    }

    @Test
    fun foregroundReturnShowsTheOverlayUntilItsAdCloses() {
        backAndForth()
        assertEquals(1, overlays())
        // A real second and a half plus an idle must not remove it yet; it goes only later, so the
        // last check polls.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, overlays())
        waitUntil { overlays() == 0 }
    }

    @Test
    fun paidUserGetsNoOverlay() {
        PremiumStatus.setPremiumForTest(true)
        backAndForth()
        assertEquals(0, overlays())
    }

    @Test
    fun interstitialsStopWhileCalledBackAdsGoOn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AdManager.setEnabled(false)
        // A show with no callback is dropped while ads are disabled and never marks the manager
        // busy.
        AdManager.show(activity, 1, null)
        assertFalse(AdManager.isBlocked())
        var closed = 0
        AdManager.show(activity, 41) { closed = it }
        assertTrue(AdManager.isBlocked())
        assertFalse(AdManager.isReady())
        // Idling runs the SDK callback, which hands back placement 41 and clears the busy flag.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(41, closed)
        assertTrue(AdManager.isReady())
    }

    @Test
    fun musicPlaysOnlyWhileItIsOn() {
        // Gives every MediaPlayer source a 2000 ms duration and no preparation delay, so
        // MediaPlayer.create succeeds under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val player = AudioManager.bgmPlayer()
        GameSettings.setBgmOn(false)
        // With music off, play returns before creating a player, so isPlaying sees null.
        player.play()
        assertFalse(player.isPlaying())
        GameSettings.setBgmOn(true)
        player.play()
        assertTrue(player.isPlaying())
        player.pause()
        assertFalse(player.isPlaying())
    }
}
