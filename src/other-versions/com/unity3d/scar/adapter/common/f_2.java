/*
 * Interface of six methods: a and b take a td.b_2 callback, d takes an activity, a format and a
 * placement id, and c, e and f take an sd.c_2 plus a g_2, i_2 or h_2 callback. k_2 implements a, b
 * and d.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

public interface f_2 {

    void a(Context unityContext, boolean testMode, td.b_2 signalCallbacks);

    void b(Context context, String placementId, sd.d_2 request, td.b_2 listener);

    void d(Activity activity, String format, String placementId);

    void c(Context context, RelativeLayout parentView, sd.c_2 adMetadata,
           int width, int height,
           g_2 bannerCallback);

    void e(Context context, sd.c_2 adMetadata,
           i_2 interstitialCallback);

    void f(
            Context context,
            sd.c_2 adMetadata,
            h_2 rewardedAdCallback);
}
