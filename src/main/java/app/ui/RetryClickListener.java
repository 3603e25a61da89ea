/*
 * Handles the error panel's retry button by showing the shimmer and reloading the current page.
 * The reload's page-start callback then hides the error panel.
 */
package app.ui;

import android.view.View;

import app.binding.MainBinding;
import com.tokopedia.academy.ui.MainActivity;
import common.view.ViewExtensions;

public final class RetryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding = mainActivity.binding;
        mainBinding.shimmer.startShimmer();
        ViewExtensions.show(mainBinding.shimmer);
        mainBinding.webView.reload();
    }

    public RetryClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
