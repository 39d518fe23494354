package net.apicloud.selector;

import android.content.Context;

/** Selector library stand-in: its texts. */
public class SelectorHelper {

    public static TextEngine textEngine = new TextEngine();

    public static class TextEngine {

        public String alreadyMaxCount(Context context, int max) { return context.getString(R.string.ps_already_max_count, max); }
    }
}
