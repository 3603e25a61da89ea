package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.binding.MainBinding;
import app.util.WebConstants;
import app.web.AcademyWebViewClient.PageListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tokopedia.academy.R;
import com.tokopedia.academy.ui.MainActivity;
import com.tokopedia.academy.widget.BaseWebView;
import common.view.ViewExtensions;

/**
 * Drives the loading placeholder, the error panel and the swipe-refresh permission from the page
 * callbacks.
 */
public final class MainPageListener implements PageListener {
    public final MainActivity activity;

    public MainPageListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPageStarted(String url) {
        MainBinding mainBinding = this.activity.binding;
        mainBinding.swipeRefresh.setRefreshing(false);
        mainBinding.shimmer.startShimmer();
        ShimmerFrameLayout shimmerFrameLayout = mainBinding.shimmer;
        ViewExtensions.show(shimmerFrameLayout);
        LinearLayout linearLayout = mainBinding.errorBinding.container;
        ViewExtensions.hide(linearLayout);
        // 4 is INVISIBLE, so the web view keeps its layout space while hidden; onProgressChanged
        // shows it at 100.
        BaseWebView baseWebView = mainBinding.webView;
        baseWebView.setVisibility(4);
    }

    @Override
    public void onPageError(String url) {
        MainBinding mainBinding = this.activity.binding;
        LinearLayout linearLayout = mainBinding.errorBinding.container;
        ViewExtensions.show(linearLayout);
        MainBinding mainBinding2 = this.activity.binding;
        // A new listener is set on each error, replacing the earlier one.
        View findViewById = mainBinding2.errorBinding.container.findViewById(R.id.btn_retry);
        MainActivity mainActivity = this.activity;
        ((Button) findViewById).setOnClickListener(new RetryClickListener(mainActivity));
    }

    @Override
    public void onPageFinished(String url) {
        MainBinding mainBinding = this.activity.binding;
        mainBinding.shimmer.stopShimmer();
        MainBinding mainBinding2 = this.activity.binding;
        ShimmerFrameLayout shimmerFrameLayout = mainBinding2.shimmer;
        ViewExtensions.hide(shimmerFrameLayout);
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding3 = mainActivity.binding;
        // This load is issued before the script that reports swipe permission.
        mainBinding3.webView.loadUrl(WebConstants.PAGE_FINISHED_URL);
        MainBinding mainBinding4 = mainActivity.binding;
        // Needs a JavaScript interface named "Android". It passes false when the content element
        // or body has overflow hidden, or the body carries either listed class.
        mainBinding4.webView.loadUrl("javascript:" + " var contentElm = document.getElementById(\"content\");\n                var contentAllowSwipe = true;\n                if (contentElm != null) {\n                  contentAllowSwipe = window.getComputedStyle(contentElm).overflow != 'hidden';\n                }\n                Android.toggleSwipeRefresh(\n                  contentAllowSwipe\n                  && window.getComputedStyle(document.body).overflow != 'hidden'\n                  && window.getComputedStyle(document.body).overflowX != 'hidden'\n                  && !document.body.classList.contains('ReactModal__Body--open')\n                  && !document.body.classList.contains('css-i6bazn')\n                );");
    }
}
