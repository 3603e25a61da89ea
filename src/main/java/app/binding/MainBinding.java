package app.binding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tokopedia.academy.widget.BaseWebView;

/**
 * Views of the main screen. Of the two refresh layouts, the shown code toggles only swipeRefresh.
 */
public final class MainBinding {
    public final SwipeRefreshLayout contentRefresh;
    public final ErrorBinding errorBinding;
    public final ShimmerFrameLayout shimmer;
    public final SwipeRefreshLayout swipeRefresh;
    public final BaseWebView webView;

    public MainBinding(SwipeRefreshLayout swipeRefreshLayout, ErrorBinding errorBinding2, ShimmerFrameLayout shimmerFrameLayout, SwipeRefreshLayout swipeRefreshLayout2, BaseWebView baseWebView) {
        this.contentRefresh = swipeRefreshLayout;
        this.errorBinding = errorBinding2;
        this.shimmer = shimmerFrameLayout;
        this.swipeRefresh = swipeRefreshLayout2;
        this.webView = baseWebView;
    }
}
