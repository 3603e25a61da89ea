package app.ui;

import android.view.View;

import app.binding.MainBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tokopedia.academy.ui.MainActivity;
import common.view.ViewExtensions;

/**
 * Shows the loading placeholder again before reloading, so the error state gives visible feedback
 * at once.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding = mainActivity.binding;
        mainBinding.shimmer.startShimmer();
        MainBinding mainBinding2 = mainActivity.binding;
        ShimmerFrameLayout shimmerFrameLayout = mainBinding2.shimmer;
        ViewExtensions.show(shimmerFrameLayout);
        MainBinding mainBinding3 = mainActivity.binding;
        mainBinding3.webView.reload();
    }

    public RetryClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
