package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

/** Plain stand-in for the engine's module base class, built from the page's web view. */
public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) { this.webView = webView; }
    public Activity activity() { return (Activity) webView.getContext(); }
    /** Puts a native view over the page. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) { activity().addContentView(view, params); }
    /**
     * Nothing calls this here, unlike the engine.
     */
    protected void onClean() {}
}
