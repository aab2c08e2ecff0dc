package com.seldazo.trivia.brains.quiz.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PlayoffActivity
        extends AppCompatActivity
{

    /**
     * Immersion bar setup is not called from onCreate; subclasses call it themselves.
     */
    public void initImmersionBar()
    {
        com.gyf.immersionbar.j_2.n0(this).e0(ld.a_2.transparent).g0(false).j0().o(true).E();
    }

    public final void lockPortrait()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so every subclass screen starts locked to portrait.
        lockPortrait();
    }
}
