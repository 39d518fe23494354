package net.apicloud.selector.uis.widgets;

import android.support.v7.widget.RecyclerView;

/** Selector library stand-in: the spacing between the grid's cells. */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int space;
    public GridDivider(int space) { this.space = space; }

    @Override
    public int getSpacing() { return space; }
}
