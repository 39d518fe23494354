package android.support.v7.widget;

/** Plain stand-in for the support library's LinearLayoutManager, read off the RecyclerView's grid. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public int findFirstVisibleItemPosition() { return recyclerView.getChildCount() == 0 ? -1 : recyclerView.getFirstVisiblePosition(); }
    public int findLastVisibleItemPosition() { return recyclerView.getLastVisiblePosition(); }
    public int getItemCount() { return recyclerView.getCount(); }
}
