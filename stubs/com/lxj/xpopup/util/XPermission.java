/* Stand-in for XPopup's XPermission: whether the app may draw over other apps. */
package com.lxj.xpopup.util;

import android.content.Context;
import android.provider.Settings;

public final class XPermission {
    private final Context context;

    private XPermission(Context context) {
        this.context = context;
    }

    public static XPermission create(Context context) {
        return new XPermission(context);
    }

    public boolean isGrantedDrawOverlays() {
        return Settings.canDrawOverlays(context);
    }
}
