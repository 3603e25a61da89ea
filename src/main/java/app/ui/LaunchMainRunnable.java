/*
 * Runnable that leaves the splash screen: it opens the main screen, then finishes the splash
 * activity so Back from the main screen does not return to it.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.tokopedia.academy.ui.MainActivity;
import com.tokopedia.academy.ui.SplashScreenActivity;

public final class LaunchMainRunnable implements Runnable {
    public final SplashScreenActivity activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public LaunchMainRunnable(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }
}
