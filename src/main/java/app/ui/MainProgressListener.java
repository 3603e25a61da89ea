package app.ui;

import app.binding.MainBinding;
import app.web.FullscreenChromeClient.ProgressListener;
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
        mainBinding.shimmer.stopShimmer();
        ViewExtensions.hide(mainBinding.shimmer);
    }
}
