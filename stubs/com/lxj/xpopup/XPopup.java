/*
 * Stand-in for the XPopup library (not served by any registry here): the Builder members that the
 * app calls, each setting one field of the app's own popup.PopupConfig.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import popup.PopupConfig;

public final class XPopup {
    private XPopup() {
    }

    public static final class Builder {
        private final PopupConfig config = new PopupConfig();

        /**
         * The context is ignored here, whereas XPopup's Builder keeps it.
         */
        public Builder(Context context) {
        }

        /** Whether back closes the popup. */
        public Builder dismissOnBackPressed(Boolean dismissOnBackPress) {
            config.dismissOnBackPress = dismissOnBackPress;
            return this;
        }

        /** Whether a tap outside the popup's content closes it. */
        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            config.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder hasBlurBg(boolean hasBlurBackground) {
            config.hasBlurBackground = hasBlurBackground;
            return this;
        }

        /** Whether the screen behind the popup is dimmed. */
        public Builder hasShadowBg(boolean hasShadow) {
            config.hasShadow = hasShadow;
            return this;
        }

        public Builder enableDrag(Boolean enableDrag) {
            config.enableDrag = enableDrag;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            config.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = config;
            return popupView;
        }
    }
}
