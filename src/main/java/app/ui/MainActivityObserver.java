package app.ui;

import a.n.o;

import com.tokopedia.academy.ui.MainActivity;

/**
 * Ignores the argument to a() and just re-evaluates whether swipe-to-refresh is allowed.
 */
public final class MainActivityObserver implements o {
    public final MainActivity activity;

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        mainActivity.updateSwipeRefreshEnabled();
    }

    public MainActivityObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
