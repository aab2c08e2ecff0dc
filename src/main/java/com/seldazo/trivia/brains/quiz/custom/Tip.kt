/*
 * Tip.show builds the popup with XPopup; it closes on a back press but not on a touch outside.
 * onCreate fills the message from the Type's string and wires the two buttons. The size is fixed
 * in dp and converted to pixels for the device.
 */
package com.seldazo.trivia.brains.quiz.custom

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.seldazo.trivia.brains.quiz.R
import com.seldazo.trivia.brains.quiz.common.AudioManager
import com.seldazo.trivia.brains.quiz.common.UiUtils

/**
 * A question popup: confirm calls back and closes, cancel only closes.
 */
class Tip(context: Context, private val type: Type, private val callback: Callback) : CenterPopupView(context) {
    /**
     * Each type carries the string resource shown as the question.
     */
    enum class Type(val message: Int) {
        EXIT(R.string.tip_exit),
        HEALTH(R.string.tip_health)
    }

    interface Callback {
        fun onConfirm()
    }

    override fun getImplLayoutId(): Int = R.layout.tip

    override fun getPopupWidth(): Int = UiUtils.dpToPx(305f)

    override fun getPopupHeight(): Int = UiUtils.dpToPx(220f)

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_msg).setText(type.message)
        findViewById<View>(R.id.confirm).setOnClickListener {
            AudioManager.playClick()
            // The callback runs before dismiss, while the popup is still showing.
            callback.onConfirm()
            dismiss()
        }
        findViewById<View>(R.id.cancel).setOnClickListener {
            AudioManager.playClick()
            dismiss()
        }
    }

    companion object {
        fun show(context: Context, type: Type, callback: Callback) {
            XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(true).asCustom(Tip(context, type, callback)).show()
        }
    }
}
