/*
 * Routes web view navigation and forwards load events. Page start, page finish and selected
 * network errors go to an optional PageListener with the web view's current URL. Link taps are
 * upgraded from http to https and then either loaded in place with the stored headers or handed to
 * another app. A logout link is loaded and then followed by a home page load one second later.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Locale;

import kotlin.text.StringsKt;

public class AcademyWebViewClient extends WebViewClient {
    /**
     * May be null; each callback skips reporting while it is.
     */
    public PageListener listener;
    public final Activity activity;
    /**
     * Extra request headers sent with every in-app load, including the delayed home load.
     */
    public final HashMap<String, String> headers;

    public static abstract interface PageListener {
        public abstract void onPageError(String url);

        public abstract void onPageFinished(String url);

        public abstract void onPageStarted(String url);
    }

    public AcademyWebViewClient(Activity activity, HashMap<String, String> headers) {
        super();
        this.activity = activity;
        this.headers = headers;
    }

    /**
     * Matches the shop domain itself or any subdomain, ignoring case. A host that only ends with
     * the same letters without the dot returns false, and so does a URL with no host.
     */
    private static boolean isShopHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String lower = host.toLowerCase(Locale.ROOT);
        return lower.equals("shop.example") || lower.endsWith(".shop.example");
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; nothing happens when the view has no
     * context.
     */
    public final void openExternalLink(View view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Context context = view.getContext();
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        PageListener pageListener = this.listener;
        if (pageListener != null) {
            // Reports the web view's current URL rather than the url argument, so it may be null.
            pageListener.onPageFinished(webView == null ? null : webView.getUrl());
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        PageListener pageListener = this.listener;
        if (pageListener != null) {
            pageListener.onPageStarted(webView == null ? null : webView.getUrl());
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Only timeout, connect and host-lookup failures reach the listener; all other error codes
        // are ignored.
        if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP) {
            if (webView != null) {
                PageListener pageListener = this.listener;
                if (pageListener != null) {
                    pageListener.onPageError(webView.getUrl());
                }
            } else {
                return;
            }
        }
    }

    /**
     * Returns true for every non-null URL, so the web view never follows a link by itself and each
     * target is loaded or opened below. A null URL returns false, which leaves it to the web view.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url == null) {
            return false;
        }
        // Upgrade every "http://" occurrence to "https://"
        if (StringsKt.startsWith(url, "http://", false)) {
            int index = StringsKt.indexOf(url, "http://", 0, false);
            if (index >= 0) {
                // Capacity is the URL length plus one, which is room for one replacement; the
                // builder grows if more replacements are made.
                int length = (url.length() - 7) + 8;
                if (length >= 0) {
                    StringBuilder sb = new StringBuilder(length);
                    int start = 0;
                    do {
                        sb.append(url, start, index);
                        sb.append("https://");
                        start = index + 7;
                        if (index >= url.length()) {
                            break;
                        }
                        index = StringsKt.indexOf(url, "http://", index + 7, false);
                    } while (index > 0);
                    sb.append(url, start, url.length());
                    String replaced = sb.toString();
                    url = replaced;
                } else {
                    throw new OutOfMemoryError();
                }
            }
        }
        // Only https URLs are routed by host; any other scheme goes to the ACTION_VIEW branch.
        if (StringsKt.startsWith(url, "https://", false)) {
            // Take the host of the URL to decide where it is shown
            boolean shopHost = isShopHost(url);
            // Discovery paths open outside the app whatever the host, because this check does not
            // use shopHost.
            if (StringsKt.contains(url, "shop.example/discovery/", false)) {
                if (webView != null) {
                    openExternalLink(webView, url);
                }
                return true;
            } else if (shopHost && StringsKt.contains(url, "shop.example/logout", false)) {
                if (webView != null) {
                    webView.loadUrl(url, this.headers);
                }
                // After one second the home page is loaded on the main looper with the same
                // headers.
                new Handler(this.activity.getMainLooper()).postDelayed(new HomeUrlLoader(webView, this), 1000);
                return true;
            } else if (shopHost) {
                if (webView != null) {
                    webView.loadUrl(url, this.headers);
                }
            } else if (webView != null) {
                openExternalLink(webView, url);
            }
        } else {
            // A failure to start an activity, such as no app for the scheme, is swallowed, so the
            // tap does nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (webView != null) {
                    Context context = webView.getContext();
                    if (context != null) {
                        context.startActivity(intent);
                    }
                }
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
