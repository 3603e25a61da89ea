/*
 * Shows the splash layout, then after SPLASH_DELAY_MS runs LaunchMainRunnable on the main looper;
 * the start test shows this opening MainActivity and finishing the splash.
 */
package com.tokopedia.academy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ui.LaunchMainRunnable;
import com.tokopedia.academy.R;

public class SplashScreenActivity extends Activity {
    public static final long SPLASH_DELAY_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new LaunchMainRunnable(this), SPLASH_DELAY_MS);
    }
}
