/*
 * Keeps the voice and background-music switches and a health counter in the private preferences
 * file "PlayoffSetting". The two switches are cached in properties that are read once when the
 * object is first used and updated by their setters after each write. Health is never cached:
 * every call reads it from preferences, with 5 as the default. Every access goes through the
 * application instance, so that instance must exist before this object is first touched.
 */
package com.seldazo.trivia.brains.quiz.common

import android.content.Context
import android.content.SharedPreferences

object GameSettings {
    var isVoiceOn: Boolean = true
        private set
    var isBgmOn: Boolean = true
        private set

    init {
        this.isVoiceOn = getPrefs().getBoolean("voice", true)
        this.isBgmOn = getPrefs().getBoolean("bgm", true)
    }
    fun consumeHealth() {
        val current = getHealth()
        // Health stops at zero, so a call made at zero writes nothing.
        if (current <= 0) return
        val editor = getPrefs().edit()
        editor.putInt("health", current - 1)
        editor.apply()
    }
    /**
     * No upper limit is checked, so repeated calls keep raising the stored value.
     */
    fun addHealth() {
        val current = getHealth()
        val editor = getPrefs().edit()
        editor.putInt("health", current + 1)
        editor.apply()
    }
    fun getHealth(): Int = getPrefs().getInt("health", 5)
    fun setBgmOn(on: Boolean) {
        val editor = getPrefs().edit()
        editor.putBoolean("bgm", on)
        editor.apply()
        this.isBgmOn = on
    }
    fun setVoiceOn(on: Boolean) {
        val editor = getPrefs().edit()
        editor.putBoolean("voice", on)
        editor.apply()
        this.isVoiceOn = on
    }

    fun getPrefs(): SharedPreferences =
        PlayoffApplication.getInstance().getSharedPreferences("PlayoffSetting", Context.MODE_PRIVATE)
}
