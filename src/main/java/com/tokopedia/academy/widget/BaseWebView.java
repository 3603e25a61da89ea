/*
 * Web view inflated from layout XML through the two-argument constructor, which turns JavaScript
 * on in its settings before anything is loaded.
 */
package com.tokopedia.academy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the main layout; JavaScript is on for the javascript: URLs and the "Android"
 * interface.
 */
public class BaseWebView extends WebView {
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
