/*
 * Shows a fixed-size centered popup with two toggle buttons, one for voice sound and one for
 * background music. On create it binds the views and sets each button's selected state and on/off
 * image from GameSettings. Tapping a toggle plays a click and flips that button's selected flag
 * and image, but stores nothing yet. Confirm writes both flags to GameSettings and plays or pauses
 * the background music player. Back skips the writes, and both buttons then close the popup.
 */
package com.seldazo.trivia.brains.quiz.custom

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.seldazo.trivia.brains.quiz.common.AudioManager
import com.seldazo.trivia.brains.quiz.common.GameSettings
import com.seldazo.trivia.brains.quiz.common.UiUtils
import com.seldazo.trivia.brains.quiz.R

class Setting(context: Context) : CenterPopupView(context) {

    /**
     * Each button's isSelected flag holds the pending choice until confirm; being lateinit, these
     * must not be read before onCreate has bound them.
     */
    private lateinit var soundBtn: ImageView
    private lateinit var musicBtn: ImageView

    override fun getImplLayoutId(): Int {
        return R.layout.setting
    }

    override fun getPopupWidth(): Int {
        return UiUtils.dpToPx(305f)
    }

    override fun getPopupHeight(): Int {
        return UiUtils.dpToPx(330f)
    }

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    private fun bindViews() {
        UiUtils.applyAgencyFont(findViewById<TextView>(R.id.tv_set))

        soundBtn = findViewById(R.id.sound)
        soundBtn.setOnClickListener { onSoundClick(it) }

        musicBtn = findViewById(R.id.music)
        musicBtn.setOnClickListener { onMusicClick(it) }

        findViewById<View>(R.id.confirm).setOnClickListener { onConfirmClick(it) }
        findViewById<View>(R.id.back).setOnClickListener { onBackClick(it) }

        // Seeding happens on each creation, so a reopened popup shows the stored values rather
        // than unconfirmed taps from an earlier one.
        val sound = GameSettings.isVoiceOn
        val music = GameSettings.isBgmOn

        if (sound) {
            soundBtn.isSelected = true
            soundBtn.setImageResource(R.drawable.set_on)
        } else {
            soundBtn.isSelected = false
            soundBtn.setImageResource(R.drawable.set_off)
        }

        if (music) {
            musicBtn.isSelected = true
            musicBtn.setImageResource(R.drawable.set_on)
        } else {
            musicBtn.isSelected = false
            musicBtn.setImageResource(R.drawable.set_off)
        }
    }

    private fun onSoundClick(view: View) {
        AudioManager.playClick()
        // Example: opened with music on, two taps leave isSelected true again, so a confirm stores
        // no change.
        soundBtn.isSelected = !soundBtn.isSelected
        if (soundBtn.isSelected) {
            soundBtn.setImageResource(R.drawable.set_on)
        } else {
            soundBtn.setImageResource(R.drawable.set_off)
        }
    }

    private fun onMusicClick(view: View) {
        AudioManager.playClick()
        musicBtn.isSelected = !musicBtn.isSelected
        if (musicBtn.isSelected) {
            musicBtn.setImageResource(R.drawable.set_on)
        } else {
            musicBtn.setImageResource(R.drawable.set_off)
        }
    }

    private fun onConfirmClick(view: View) {
        saveSettings(true)
    }

    private fun onBackClick(view: View) {
        saveSettings(false)
    }

    /**
     * With apply false, GameSettings and playback stay as they were, which discards the toggles;
     * both paths still click and dismiss.
     */
    private fun saveSettings(apply: Boolean) {
        AudioManager.playClick()
        if (apply) {
            GameSettings.setVoiceOn(soundBtn.isSelected)
            GameSettings.setBgmOn(musicBtn.isSelected)
            
            // Only music playback changes at once here; the voice choice is just stored.
            if (musicBtn.isSelected) {
                AudioManager.bgmPlayer().play()
            } else {
                AudioManager.bgmPlayer().pause()
            }
        }
        super.dismiss()
    }

    companion object {
        fun show(context: Context) {
            val setting = Setting(context)
            // Outside taps are ignored, so the popup closes only through its buttons or the back
            // key; a new Setting is built on every call.
            XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(true).isDestroyOnDismiss(true).hasShadowBg(true).hasBlurBg(false).enableDrag(false).asCustom(setting).show()
        }
    }
}
