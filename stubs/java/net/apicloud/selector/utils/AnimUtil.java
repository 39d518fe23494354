package net.apicloud.selector.utils;

import android.support.v7.widget.RecyclerView;

/** Selector library stand-in: the stand-in grid has no change animation to remove. */
public class AnimUtil {

    public static void removeChangeAnim(RecyclerView recyclerView) {}
}
