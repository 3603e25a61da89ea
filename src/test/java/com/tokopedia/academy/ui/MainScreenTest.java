/*
 * Robolectric tests that drive MainActivity's web view through its shadow. Each test takes the web
 * client, chrome client or JavaScript interface that onCreate installed and calls it directly,
 * then checks the MainBinding views, the loaded URLs and any started intents. A custom shadow
 * records header-less loadUrl calls, while the base shadow's last URL and headers show loads made
 * with headers. setUp builds a fresh activity for every test, so the home load is already done
 * when a test begins.
 */
package com.tokopedia.academy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.MainBinding;
import app.util.WebConstants;
import com.tokopedia.academy.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Jobs of the main screen, through the clients that MainActivity set on its web view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.RecordingWebView.class)
public class MainScreenTest {
    /**
     * The home page the client loads with the package header, both on start and after logout.
     */
    private static final String HOME = "https://portal.shop.example/";

    /** Keeps every URL loaded without headers, in order. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Only the one-argument loadUrl lands here; loads with headers do not appear in this list.
         */
        final List<String> loaded = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    private MainActivity activity;
    private MainBinding binding;
    private RecordingWebView web;
    private WebViewClient client;

    @Before
    public void setUp() {
        // setupActivity runs onCreate through resume, so the home page load has already been
        // issued.
        activity = Robolectric.setupActivity(MainActivity.class);
        binding = activity.binding;
        web = Shadow.extract(binding.webView);
        client = web.getWebViewClient();
    }

    private void assertLoadedWithHeaders(String url) {
        assertEquals(url, web.getLastLoadedUrl());
        // Map.of compares the whole map, so an extra or missing header fails the check.
        assertEquals(Map.of("X-Requested-With", activity.getPackageName()), web.getLastAdditionalHttpHeaders());
    }

    @Test
    public void homePageLoadsAndShowsItsLoadingStates() {
        assertLoadedWithHeaders(HOME);

        // A page start hides the web view as INVISIBLE, which keeps its layout, starts the shimmer
        // and hides the error panel.
        client.onPageStarted(binding.webView, HOME, null);
        assertEquals(View.VISIBLE, binding.shimmer.getVisibility());
        assertTrue(binding.shimmer.isShimmerStarted());
        assertEquals(View.GONE, binding.errorBinding.container.getVisibility());
        assertEquals(View.INVISIBLE, binding.webView.getVisibility());

        web.getWebChromeClient().onProgressChanged(binding.webView, 100);
        assertEquals(View.VISIBLE, binding.webView.getVisibility());
        assertEquals(View.GONE, binding.shimmer.getVisibility());
        assertFalse(binding.shimmer.isShimmerStarted());

        // After the page finishes, two header-less loads follow in order: the logging URL, then
        // the swipe script that calls Android.toggleSwipeRefresh.
        client.onPageFinished(binding.webView, HOME);
        assertEquals(2, web.loaded.size());
        assertEquals(WebConstants.PAGE_FINISHED_URL, web.loaded.get(0));
        assertTrue(web.loaded.get(1).contains("Android.toggleSwipeRefresh("));
    }

    @Test
    public void connectionErrorsShowThePanelAndRetryReloads() {
        View container = binding.errorBinding.container;
        // Code -1 is not one of the codes that raise the panel, so the panel stays gone.
        client.onReceivedError(binding.webView, -1, "failed", HOME);
        assertEquals(View.GONE, container.getVisibility());
        for (int code : new int[] {-2, -6, -8}) {
            // A page start hides the panel before each code, so every pass proves that this code
            // alone shows it.
            client.onPageStarted(binding.webView, HOME, null);
            client.onReceivedError(binding.webView, code, "failed", HOME);
            assertEquals(View.VISIBLE, container.getVisibility());
        }

        client.onPageFinished(binding.webView, HOME);
        // Retry is expected to bring back the shimmer and call reload exactly once.
        container.findViewById(R.id.btn_retry).performClick();
        assertEquals(View.VISIBLE, binding.shimmer.getVisibility());
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void linksRouteToTheWebViewOrOutsideApps() {
        // The http link is rewritten to https everywhere in the URL, including inside its query,
        // and loaded in place. The mixed-case host in the next link shows that the host check
        // ignores case.
        assertTrue(client.shouldOverrideUrlLoading(binding.webView, "http://shop.example/a?next=http://shop.example/b"));
        assertLoadedWithHeaders("https://shop.example/a?next=https://shop.example/b");
        assertTrue(client.shouldOverrideUrlLoading(binding.webView, "https://M.Shop.Example/c"));
        assertLoadedWithHeaders("https://M.Shop.Example/c");

        // A different host, a discovery path on the main host and a tel: link each start an
        // ACTION_VIEW intent carrying the exact URL.
        for (String url : new String[] {"https://myshop.example/", "https://shop.example/discovery/d", "tel:123"}) {
            assertTrue(client.shouldOverrideUrlLoading(binding.webView, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        assertLoadedWithHeaders("https://M.Shop.Example/c");
        // A null URL is not handled here, so the web view falls back to its own loading.
        assertFalse(client.shouldOverrideUrlLoading(binding.webView, (String) null));

        // With no app for a scheme, startActivity throws; the client swallows it.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(binding.webView, "mailto:a@shop.example"));
    }

    @Test
    public void logoutReloadsTheHomePageOneSecondLater() {
        String logout = "https://shop.example/logout";
        // Logout loads in place at once, and the home page follows on a post delayed by one
        // second.
        assertTrue(client.shouldOverrideUrlLoading(binding.webView, logout));
        assertLoadedWithHeaders(logout);
        // At 999 ms the delayed load has not run yet; one more millisecond reaches the delay
        // exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertLoadedWithHeaders(logout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertLoadedWithHeaders(HOME);
    }

    @Test
    public void fullscreenVideoCoversTheWindowInLandscape() {
        WebChromeClient chrome = web.getWebChromeClient();
        View decor = activity.getWindow().getDecorView();
        View video = new View(activity);
        // The one-element array lets the lambda record that the hide callback ran.
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(decor, video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Hiding detaches the view, goes back to portrait and calls the callback given when the
        // view was shown.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(hidden[0]);

        chrome.onShowCustomView(video, () -> { });
        View second = new View(activity);
        // Asking for a second custom view while one is shown leaves neither view attached.
        chrome.onShowCustomView(second, () -> { });
        assertNull(video.getParent());
        assertNull(second.getParent());
    }

    @Test
    public void swipeRefreshFollowsThePageScriptAndTheScrollPosition() throws Exception {
        // The registered interface is the activity itself, so the test calls it the way a page
        // script would.
        MainActivity script = (MainActivity) web.getJavascriptInterface("Android");
        // The call runs off the main thread, so the swipe change reaches the view only once the
        // main looper runs the posted observer call.
        Thread page = new Thread(() -> script.toggleSwipeRefresh(false));
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.swipeRefresh.isEnabled());
        script.toggleSwipeRefresh(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.swipeRefresh.isEnabled());

        // The framework calls the hidden dispatchOnScrollChanged() when it draws after a scroll.
        binding.webView.setScrollY(120);
        // The listener reads scrollY, so 120 disables the swipe even though the page allows it.
        ReflectionHelpers.callInstanceMethod(binding.webView.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertFalse(binding.swipeRefresh.isEnabled());
        binding.webView.setScrollY(0);
        ReflectionHelpers.callInstanceMethod(binding.webView.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertTrue(binding.swipeRefresh.isEnabled());

        // The finished page's script, run against a page that hides no overflow, allows the swipe.
        script.toggleSwipeRefresh(false);
        // The flag is false beforehand, so only the script's own call can enable the swipe again.
        // Finishing the page queues that script as the second recorded load.
        client.onPageFinished(binding.webView, HOME);
        // Rhino needs enter and exit around evaluation on this thread; the stub document and
        // window supply what the script reads.
        Context js = Context.enter();
        try {
            Scriptable scope = js.initStandardObjects();
            // javaToJS wraps the activity, so the script's Android.toggleSwipeRefresh call reaches
            // the real method.
            ScriptableObject.putProperty(scope, "Android", Context.javaToJS(script, scope));
            js.evaluateString(scope, "var document = {getElementById: function () { return null; },"
                    + " body: {classList: {contains: function () { return false; }}}};"
                    + " var window = {getComputedStyle: function () { return {overflow: 'visible', overflowX: 'visible'}; }};"
                    + web.loaded.get(1).substring("javascript:".length()), "page", 1, null);
        } finally {
            Context.exit();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.swipeRefresh.isEnabled());
    }

    @Test
    public void pullingDownReloadsThePage() {
        ShadowView.setUseRealViewAnimations(true);
        // Each step is an action and a y coordinate at x 100. The drag runs from 10 to 400, far
        // enough to start a refresh, as the assert after the loop checks.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] step : drag) {
            binding.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        assertTrue(binding.swipeRefresh.isRefreshing());
        // onRefresh() fires when the spinner's animation ends: draw the spinner (brought to the
        // front by the drag) frame by frame.
        long start = SystemClock.uptimeMillis();
        for (long time = start; time <= start + 1000; time += 50) {
            // drawChild with a rising drawing time steps the spinner's animation through one
            // second in 50 ms frames, past its end.
            ReflectionHelpers.callInstanceMethod(ViewGroup.class, binding.swipeRefresh, "drawChild",
                    ClassParameter.from(Canvas.class, new Canvas()),
                    ClassParameter.from(View.class, binding.swipeRefresh.getChildAt(1)),
                    ClassParameter.from(long.class, time));
        }
        assertEquals(1, web.getReloadInvocations());
    }
}
