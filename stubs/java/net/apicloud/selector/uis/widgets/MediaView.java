package net.apicloud.selector.uis.widgets;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaType;

/** Selector library stand-in: a cell, its picture (a colour for a video) and a round mark, tap area 2, with the choose number. */
public class MediaView extends FrameLayout {

    public interface OnMediaViewClickListener {
        void onMediaViewClicked(View view, int area, Media media, int position);
    }

    private final ImageView picture = new ImageView(getContext());
    private final TextView mark = new TextView(getContext());
    private final GradientDrawable circle = new GradientDrawable();
    private Media media;
    private int position;
    private OnMediaViewClickListener listener;

    public MediaView(Context context) {
        super(context);
        addView(picture);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(2, Color.WHITE);
        mark.setBackground(circle);
        mark.setGravity(Gravity.CENTER);
        addView(mark, new LayoutParams(size, size, Gravity.END));
        setOnClickListener(v -> listener.onMediaViewClicked(this, 1, media, position));
        mark.setOnClickListener(v -> listener.onMediaViewClicked(this, 2, media, position));
    }

    public void setMedia(Media media, int position, OnMediaViewClickListener listener) {
        this.media = media;
        this.position = position;
        this.listener = listener;
        boolean video = MediaType.isVideo(media.getMimeType());
        picture.setImageBitmap(video ? null : BitmapFactory.decodeFile(media.getPath()));
        picture.setBackgroundColor(video ? Color.rgb(40, 60, 110) : Color.GRAY);
        circle.setColor(media.getNum() > 0 ? Color.rgb(50, 205, 50) : Color.argb(100, 0, 0, 0));
        mark.setText(media.getNum() > 0 ? String.valueOf(media.getNum()) : "");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
