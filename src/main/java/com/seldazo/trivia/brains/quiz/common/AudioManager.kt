/*
 * Both players read GameSettings at each call, so a changed setting takes effect at the next play.
 * The sound samples are loaded once, when the object is first touched, which needs
 * PlayoffApplication's onCreate to have run.
 */
package com.seldazo.trivia.brains.quiz.common

import android.media.MediaPlayer
import android.media.SoundPool
import com.seldazo.trivia.brains.quiz.R

/**
 * One looping background-music player, playing only while music is on, and short sounds, played
 * only while sound is on.
 */
object AudioManager {
    private val bgm = BgmPlayer()
    private val sounds = SoundPool.Builder().setMaxStreams(4).build()
    /**
     * Maps each raw resource to its SoundPool sample id; playSound looks ids up with getValue, so
     * only these five can be played.
     */
    private val soundIds = listOf(R.raw.click, R.raw.correct, R.raw.wrong, R.raw.win, R.raw.lose)
        .associateWith { sounds.load(PlayoffApplication.getContext(), it, 1) }

    fun bgmPlayer(): BgmPlayer = bgm

    fun playClick() = playSound(R.raw.click)

    fun playCorrect() = playSound(R.raw.correct)

    fun playWrong() = playSound(R.raw.wrong)

    fun playWin() = playSound(R.raw.win)

    fun playLose() = playSound(R.raw.lose)

    private fun playSound(res: Int) {
        if (!GameSettings.isVoiceOn) return
        sounds.play(soundIds.getValue(res), 1f, 1f, 1, 0, 1f)
    }

    class BgmPlayer {
        private var player: MediaPlayer? = null

        fun play() {
            if (!GameSettings.isBgmOn) return
            // A null from MediaPlayer.create leaves player unset, so the next play tries again; a
            // created player is kept and reused.
            val p = player ?: MediaPlayer.create(PlayoffApplication.getContext(), R.raw.bgm)
                ?.apply { isLooping = true }?.also { player = it } ?: return
            if (!p.isPlaying) p.start()
        }

        fun pause() {
            player?.takeIf { it.isPlaying }?.pause()
        }

        fun isPlaying(): Boolean = player?.isPlaying == true
    }
}
