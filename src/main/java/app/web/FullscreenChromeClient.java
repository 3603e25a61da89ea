package app.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import common.view.ViewExtensions;

/**
 * Shows HTML5 fullscreen video over the whole window in landscape, and reports when page progress
 * reaches 100.
 */
public class FullscreenChromeClient extends WebChromeClient {
    public final Activity activity;
    public ProgressListener progressListener;
    public View customView;
    public CustomViewCallback customViewCallback;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show request while one is active only closes the current view; the new view is
        // not added, and its callback is told so.
        if (this.customView != null) {
            onHideCustomView();
            callback.onCustomViewHidden();
            return;
        }
        this.customView = view;
        this.customViewCallback = callback;
        // onHideCustomView sets portrait again.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The decor view is cast to FrameLayout; MATCH_PARENT makes the custom view cover the
        // window.
        View decorView = this.activity.getWindow().getDecorView();
        ((FrameLayout) decorView).addView(this.customView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public static abstract interface ProgressListener {
        public abstract void onProgressDone();
    }

    public FullscreenChromeClient(Activity activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onHideCustomView() {
        ((FrameLayout) this.activity.getWindow().getDecorView()).removeView(this.customView);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The callback must be told the view is gone before both fields are cleared.
        CustomViewCallback customViewCallback = this.customViewCallback;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        this.customViewCallback = null;
        this.customView = null;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // onPageStarted makes the web view invisible; it is shown again only here, at 100.
        if (newProgress == 100) {
            ProgressListener progressListener = this.progressListener;
            if (progressListener != null) {
                progressListener.onProgressDone();
            }
            ViewExtensions.show(webView);
        }
        super.onProgressChanged(webView, newProgress);
    }
}
