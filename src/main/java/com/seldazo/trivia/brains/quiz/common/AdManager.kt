/*
 * Allows one ad at a time. isReady needs the SDK started and no show in progress, and show sets
 * the busy flag until the callback handed to AdSdk.show clears it.
 */
package com.seldazo.trivia.brains.quiz.common

import android.app.Activity
import gd.AdSdk

/**
 * The one ad facade. A show with a callback (a rewarded ad, the hot-start ad) always goes on; one
 * that nobody waits on (the interstitials) is dropped once setEnabled(false) was called.
 */
object AdManager {
    private var enabled = true
    private var showing = false

    fun isReady(): Boolean = AdSdk.isStarted() && !showing

    fun isBlocked(): Boolean = showing

    fun setEnabled(on: Boolean) {
        enabled = on
    }

    fun show(activity: Activity, placement: Int, onClosed: ((Int) -> Unit)?) {
        // A dropped show returns before touching showing, so isBlocked stays false.
        if ((onClosed == null && !enabled) || !isReady()) return
        showing = true
        AdSdk.show(activity, placement) {
            showing = false
            onClosed?.invoke(placement)
        }
    }
}
