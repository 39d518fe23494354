package android.support.v7.widget;

import android.content.Context;

/** Plain stand-in for the support library's GridLayoutManager: spanCount columns. */
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) { this.spanCount = spanCount; }
}
