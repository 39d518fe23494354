package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

/** Plain stand-in for the engine's page web view; its context is the Activity it lives in. */
public class UZWebView extends WebView {

    public UZWebView(Context context) {
        super(context);
    }
}
