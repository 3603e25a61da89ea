/*
 * Reacts to web page load events by switching between the shimmer placeholder, the error panel and
 * the web view. A load start shows the shimmer and hides the error panel and the page. A load
 * finish stops the shimmer and asks the page whether swipe-to-refresh should be allowed. A
 * connection error shows the error panel with a retry handler.
 */
package app.ui;

import android.view.View;

import app.binding.MainBinding;
import app.util.WebConstants;
import app.web.AcademyWebViewClient.PageListener;
import com.tokopedia.academy.R;
import com.tokopedia.academy.ui.MainActivity;
import common.view.ViewExtensions;

public final class MainPageListener implements PageListener {
    public final MainActivity activity;

    public MainPageListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPageStarted(String url) {
        MainBinding mainBinding = this.activity.binding;
        // Cancels any pull-to-refresh spinner so that only the shimmer signals loading.
        mainBinding.swipeRefresh.setRefreshing(false);
        mainBinding.shimmer.startShimmer();
        ViewExtensions.show(mainBinding.shimmer);
        ViewExtensions.hide(mainBinding.errorBinding.container);
        // INVISIBLE, so the web view keeps its layout space while hidden; onProgressChanged
        // shows it at 100.
        mainBinding.webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageError(String url) {
        MainBinding mainBinding = this.activity.binding;
        ViewExtensions.show(mainBinding.errorBinding.container);
        // The retry button is found by id inside the error container. Each error call sets a new
        // listener, which replaces the previous one.
        View retryButton = mainBinding.errorBinding.container.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new RetryClickListener(this.activity));
    }

    @Override
    public void onPageFinished(String url) {
        MainBinding mainBinding = this.activity.binding;
        mainBinding.shimmer.stopShimmer();
        ViewExtensions.hide(mainBinding.shimmer);
        mainBinding.webView.loadUrl(WebConstants.PAGE_FINISHED_URL);
        // The script yields true only when all of these hold: the optional content element does
        // not have overflow hidden, the body has neither overflow nor overflowX hidden, and the
        // body carries neither of the two listed classes. The result is passed to
        // Android.toggleSwipeRefresh.
        mainBinding.webView.loadUrl("javascript:" + " var contentElm = document.getElementById(\"content\");\n                var contentAllowSwipe = true;\n                if (contentElm != null) {\n                  contentAllowSwipe = window.getComputedStyle(contentElm).overflow != 'hidden';\n                }\n                Android.toggleSwipeRefresh(\n                  contentAllowSwipe\n                  && window.getComputedStyle(document.body).overflow != 'hidden'\n                  && window.getComputedStyle(document.body).overflowX != 'hidden'\n                  && !document.body.classList.contains('ReactModal__Body--open')\n                  && !document.body.classList.contains('css-i6bazn')\n                );");
    }
}
