/*
 * Watches scroll changes and asks the activity to recompute swipe-to-refresh only when the enabled
 * state disagrees with being at the top. For example, being enabled at scrollY 120 triggers an
 * update, while being enabled at scrollY 0 does nothing.
 */
package app.ui;

import android.view.ViewTreeObserver;

import app.binding.MainBinding;
import com.tokopedia.academy.ui.MainActivity;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final MainActivity activity;

    @Override
    public final void onScrollChanged() {
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding = mainActivity.binding;
        boolean isEnabled = mainBinding.swipeRefresh.isEnabled();
        MainBinding mainBinding2 = mainActivity.binding;
        // Re-evaluate only when the enabled state no longer matches "scrolled to top"
        if (isEnabled != (mainBinding2.webView.getScrollY() == 0)) {
            mainActivity.updateSwipeRefreshEnabled();
        }
    }

    public ScrollListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
