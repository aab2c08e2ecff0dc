/*
 * Stand-in for XPopup's BasePopupView: a full-window view that the app's own popup.PopupDialog
 * shows, configured by popup.PopupConfig.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import enums.PopupStatus;
import popup.PopupConfig;
import popup.PopupDialog;

public abstract class BasePopupView extends FrameLayout {
    /** The settings, read by PopupDialog. */
    public PopupConfig popupInfo = new PopupConfig();
    /** Where the popup is in its life. */
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    /** Whether the soft keyboard has moved the popup up; this stand-in never moves it. */
    public boolean hasMoveUp;
    private PopupDialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Puts the popup's own content into this view. */
    protected abstract void initPopupContent();

    /** Called once the content is in place. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (popupStatus != PopupStatus.Dismiss) return this;
        if (getChildCount() == 0) {
            initPopupContent();
            onCreate();
        }
        popupStatus = PopupStatus.Showing;
        dialog = new PopupDialog(getContext()).setPopupView(this);
        dialog.show();
        // Show is set at once here, whereas XPopup sets it only after the show animation ends.
        popupStatus = PopupStatus.Show;
        focusAndProcessBackPress();
        return this;
    }

    public void dismiss() {
        if (popupStatus != PopupStatus.Show) return;
        // This goes straight to Dismiss, whereas XPopup passes through Dismissing while its
        // dismiss animation runs.
        popupStatus = PopupStatus.Dismiss;
        dialog.dismiss();
    }

    /** Takes the focus, so that back reaches the popup, and closes it when popupInfo allows. */
    public void focusAndProcessBackPress() {
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener((view, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPress) dismiss();
            return true;
        });
    }
}
