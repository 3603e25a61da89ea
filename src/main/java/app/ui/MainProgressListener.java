package app.ui;

import app.binding.MainBinding;
import app.web.FullscreenChromeClient.ProgressListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tokopedia.academy.ui.MainActivity;
import common.view.ViewExtensions;

/**
 * Runs at progress 100; it also stops the refresh spinner, which onPageFinished leaves alone, and
 * hides the placeholder.
 */
public final class MainProgressListener implements ProgressListener {
    public final MainActivity activity;

    public MainProgressListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onProgressDone() {
        MainBinding mainBinding = this.activity.binding;
        mainBinding.swipeRefresh.setRefreshing(false);
        MainBinding mainBinding2 = this.activity.binding;
        mainBinding2.shimmer.stopShimmer();
        MainBinding mainBinding3 = this.activity.binding;
        ShimmerFrameLayout shimmerFrameLayout = mainBinding3.shimmer;
        ViewExtensions.hide(shimmerFrameLayout);
    }
}
