package app.ui;

import androidx.lifecycle.Observer;

import com.tokopedia.academy.ui.MainActivity;

/**
 * Ignores the argument to onChanged() and just re-evaluates whether swipe-to-refresh is allowed.
 */
public final class MainActivityObserver implements Observer<Boolean> {
    public final MainActivity activity;

    @Override
    public final void onChanged(Boolean allowed) {
        MainActivity mainActivity = this.activity;
        mainActivity.updateSwipeRefreshEnabled();
    }

    public MainActivityObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
