/*
 * Stand-in for XPopup's CenterPopupView: the subclass's layout, centred at its size, over a dimmed
 * screen when popupInfo.hasShadow; a tap beside it closes it when popupInfo.dismissOnTouchOutside.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    public abstract int getImplLayoutId();

    /** Width in pixels, 0 for the content's own. */
    public int getPopupWidth() {
        return 0;
    }

    /** Height in pixels, 0 for the content's own. */
    public int getPopupHeight() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        content.setClickable(true);
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(content, new LayoutParams(width, height, Gravity.CENTER));
        // The colour is set at once here, whereas XPopup fades the shadow in and out with an
        // animator.
        if (popupInfo.hasShadow) setBackgroundColor(0x80000000);
        setOnClickListener(view -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
    }
}
