package com.seldazo.trivia.brains.quiz.common;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.seldazo.trivia.brains.quiz.R;

public class PlayoffActivity
        extends AppCompatActivity
{

    /**
     * Immersion bar setup is not called from onCreate; subclasses call it through initView, once
     * their content is set.
     */
    public void initImmersionBar()
    {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).transparentNavigationBar().fullScreen(true).init();
    }

    public void initView()
    {
        initImmersionBar();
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
