/*
 * Hosts the main web screen. onCreate binds the layout's views and sets up a web client that sends
 * an X-Requested-With header, a chrome client for progress and fullscreen video, a scroll listener
 * and a pull-to-refresh reload, then starts the home page load. Page scripts reach the activity
 * through the "Android" JavaScript interface. Pull-to-refresh is enabled from two inputs: the
 * page's swipe flag, kept in a volatile field, and the web view's scroll position.
 */
package com.tokopedia.academy.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import java.util.HashMap;

import app.binding.ErrorBinding;
import app.binding.MainBinding;
import app.ui.MainActivityObserver;
import app.ui.MainPageListener;
import app.ui.MainProgressListener;
import app.ui.ScrollListener;
import app.web.AcademyWebViewClient;
import app.web.FullscreenChromeClient;
import app.web.HomeUrlLoader;
import com.tokopedia.academy.R;

public class MainActivity extends Activity {
    public MainBinding binding;
    /**
     * Created with this activity; the page callback hands it each new swipe flag on the main
     * thread.
     */
    private final MainActivityObserver observer = new MainActivityObserver(this);
    /** What the page's swipe script last said; written from the page's thread. */
    private volatile boolean pageAllowsSwipe = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new MainBinding(findViewById(R.id.contentRefresh),
                new ErrorBinding(findViewById(R.id.error), findViewById(R.id.btn_retry),
                        findViewById(R.id.errorContainer), findViewById(R.id.errorTitle), findViewById(R.id.errorMessage)),
                findViewById(R.id.shimmer), findViewById(R.id.swipeRefresh), findViewById(R.id.webView));

        // The home load and in-app loads carry this header with the app's package name, as the
        // tests check.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Requested-With", getPackageName());
        AcademyWebViewClient client = new AcademyWebViewClient(this, headers);
        client.listener = new MainPageListener(this);
        FullscreenChromeClient chromeClient = new FullscreenChromeClient(this);
        chromeClient.progressListener = new MainProgressListener(this);
        binding.webView.setWebViewClient(client);
        binding.webView.setWebChromeClient(chromeClient);
        // Page scripts see this activity as "Android"; only its @JavascriptInterface methods, such
        // as toggleSwipeRefresh, are reachable.
        binding.webView.addJavascriptInterface(this, "Android");
        binding.webView.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(this));
        binding.swipeRefresh.setOnRefreshListener(binding.webView::reload);
        new HomeUrlLoader(binding.webView, client).run();
    }

    /** Called by the page's swipe script as Android.toggleSwipeRefresh, off the main thread. */
    @JavascriptInterface
    public void toggleSwipeRefresh(boolean allowed) {
        pageAllowsSwipe = allowed;
        runOnUiThread(() -> observer.onChanged(allowed));
    }

    public void updateSwipeRefreshEnabled() {
        // Both conditions must hold. For example, scrollY 120 disables the gesture even while the
        // page allows it, and scrollY 0 re-enables it.
        binding.swipeRefresh.setEnabled(pageAllowsSwipe && binding.webView.getScrollY() == 0);
    }
}
