/*
 * Partial f_2 implementation that forwards a and b to field a, which the constructor leaves unset
 * and which must be assigned first. d looks up a stored sd.a_2 by placement id in the concurrent
 * map b. On a miss it reports a b_2.f error to listener d. On a hit it records the ad in c and
 * hands l_2.a a Runnable that shows it.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class k_2 implements f_2 {
    public Map b = new ConcurrentHashMap<String, sd.a_2>();
    public td.c_2 a;
    public d_2 d;
    public sd.a_2 c;

    public k_2(d_2 listener) {
        this.d = listener;
    }

    @Override
    public void a(Context context, boolean testMode, td.b_2 signalCallbacks) {
        a.a(context, testMode, signalCallbacks);
    }

    @Override
    public void b(Context context, String placementId, sd.d_2 request, td.b_2 signalCallbacks) {
        a.b(context, placementId, request, signalCallbacks);
    }

    @Override
    public void d(Activity activity, String format, final String placementId) {
        final sd.a_2 ad = (sd.a_2) b.get(placementId);

        if (ad == null) {
            // For placement "p1", the message reads "Could not find ad for placement 'p1'."
            d.handleError(b_2.f(placementId, format, "Could not find ad for placement '" + placementId + "'."));
        } else {
            c = ad;
            // The Runnable shows the ad of its own call, even when another call to d comes first.
            l_2.a(new Runnable() {
                @Override
                public void run() {
                    ad.show(activity);
                }
            });
        }
    }
}
