/*
 * Unlike the support library's RecyclerView, a ViewGroup that positions ViewHolders itself, this
 * stub is a GridView. Its layout manager only sets the column count, and its item decoration only
 * sets equal row and column spacing.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the support library's RecyclerView: a GridView of the adapter's holders. */
public class RecyclerView extends GridView implements AbsListView.OnScrollListener {

    /** AbsListView's SCROLL_STATE_IDLE and SCROLL_STATE_TOUCH_SCROLL. */
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;

    private LayoutManager layoutManager;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(this, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (OnScrollListener listener : scrollListeners) {
            // onScrolled always gets dx and dy of 0 here; the library passes the distance
            // scrolled.
            listener.onScrolled(this, 0, 0);
        }
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        layout.recyclerView = this;
        setNumColumns(layout.spanCount);
    }

    public LayoutManager getLayoutManager() { return layoutManager; }

    public void addItemDecoration(ItemDecoration decor) {
        setHorizontalSpacing(decor.getSpacing());
        setVerticalSpacing(decor.getSpacing());
    }

    public void addOnScrollListener(OnScrollListener listener) { scrollListeners.add(listener); }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        public abstract int getItemCount();
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        @Override public int getCount() { return getItemCount(); }
        @Override public Object getItem(int position) { return null; }
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder = convertView == null ? onCreateViewHolder(parent, 0) : (VH) convertView.getTag();
            holder.itemView.setTag(holder);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public ViewHolder(View itemView) { this.itemView = itemView; }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int spanCount = 1;
    }

    public abstract static class ItemDecoration {
        public abstract int getSpacing();
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }
}
