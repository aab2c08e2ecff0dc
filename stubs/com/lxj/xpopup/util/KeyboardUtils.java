/* Stand-in for XPopup's KeyboardUtils: shows the soft keyboard for a popup that has the focus. */
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // No focus is taken first, unlike XPopup's version, which focuses the view before asking
        // for the keyboard.
        manager.showSoftInput(view.findFocus() != null ? view.findFocus() : view, 0);
    }
}
