package net.apicloud.selector.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import net.apicloud.selector.data.Media;
import net.apicloud.selector.uis.widgets.MediaView;

/** Selector library stand-in: the grid's adapter, a MediaView per media. */
public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Media> items;
    private MediaView.OnMediaViewClickListener listener;

    public MediaAdapter(Context context, List<Media> items) { this.items = items; }
    public List<Media> getItems() { return items; }
    public void setChooseSize(int chooseSize) {}
    public void setOnMediaViewClickListener(MediaView.OnMediaViewClickListener listener) { this.listener = listener; }

    public void setData(List<Media> oldItems, List<Media> newItems, boolean refresh) {
        items = newItems;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override public int getItemCount() { return items.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new MediaView(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MediaView) holder.itemView).setMedia(items.get(position), position, listener);
    }
}
