/*
 * Runnable posted after a logout link that loads a fixed home page into the web view with the
 * client's request headers. It does nothing when the web view is null.
 */
package app.web;

import android.webkit.WebView;

public final class HomeUrlLoader implements Runnable {
    public final WebView webView;
    public final AcademyWebViewClient client;

    @Override
    public final void run() {
        WebView webView = this.webView;
        AcademyWebViewClient client = this.client;
        if (webView != null) {
            webView.loadUrl("https://portal.shop.example/", client.headers);
        }
    }

    public HomeUrlLoader(WebView webView, AcademyWebViewClient client) {
        this.webView = webView;
        this.client = client;
    }
}
