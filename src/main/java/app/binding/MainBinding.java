/*
 * Groups the main screen's views so callbacks can reach them through the activity's binding field.
 * The page, progress and retry listeners drive the shimmer placeholder, the swipeRefresh spinner,
 * the web view and the error container through these fields, which are set once.
 */
package app.binding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tokopedia.academy.widget.BaseWebView;

public final class MainBinding {
    public final SwipeRefreshLayout contentRefresh;
    public final ErrorBinding errorBinding;
    public final ShimmerFrameLayout shimmer;
    public final SwipeRefreshLayout swipeRefresh;
    public final BaseWebView webView;

    public MainBinding(SwipeRefreshLayout contentRefresh, ErrorBinding errorBinding, ShimmerFrameLayout shimmer, SwipeRefreshLayout swipeRefresh, BaseWebView webView) {
        this.contentRefresh = contentRefresh;
        this.errorBinding = errorBinding;
        this.shimmer = shimmer;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }
}
