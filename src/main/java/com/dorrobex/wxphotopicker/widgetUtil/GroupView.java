/*
 * Hosts a four-column media grid inside a RelativeLayout and reports what happens in it to a
 * UZModuleContext as "show", "change", "select" and "cancel" events. After the view is attached, a
 * posted task requests the folder list. mediaFolderCallback then picks the folder whose bucket id
 * matches groupId, or the first folder, and shows it. Pages of media arrive in mediasCallback,
 * which caches them in their folder and refreshes the grid only for the current folder. Scrolling
 * to the last cell requests the next page, with isLoading keeping one request in flight. Clicks
 * toggle selection, which is tracked by Uri and capped at params.chooseSize.
 */
package com.dorrobex.wxphotopicker.widgetUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorrobex.wxphotopicker.Utils.MouleUtil;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.apicloud.selector.R;
import net.apicloud.selector.SelectorHelper;
import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaCallback;
import net.apicloud.selector.data.MediaFolder;
import net.apicloud.selector.data.MediaManager;
import net.apicloud.selector.data.MediaType;
import net.apicloud.selector.data.SelectorParams;
import net.apicloud.selector.uis.adapters.MediaAdapter;
import net.apicloud.selector.uis.widgets.GridDivider;
import net.apicloud.selector.uis.widgets.MediaView;
import net.apicloud.selector.utils.AnimUtil;
import net.apicloud.selector.utils.PSUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own MediaCallback, so MediaManager's folder and page results come back into this
 * view.
 */
public class GroupView extends RelativeLayout implements MediaCallback,MediaView.OnMediaViewClickListener {
    private Activity activity;
    private SelectorParams params;
    private RecyclerView mediaList;
    private MediaAdapter adapter;
    private Map<Uri, Integer> choseMedias;
    private ArrayList<Media> choseMediaList;
    /**
     * Running number of chosen items, checked against params.chooseSize; it is incremented before
     * PSUtil.chooseItem, which receives the new count.
     */
    private int choseCount = 0;
    private List<MediaFolder> folders;
    private MediaFolder currMediaFolder;
    private UZModuleContext uzModuleContext;
    private String groupId;

    public GroupView(Context context, SelectorParams params, String groupId, UZModuleContext uzModuleContext) {
        super(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.params = params;
        this.uzModuleContext = uzModuleContext;
        this.groupId = groupId;
        initParams();
        initView();
    }

    /**
     * With no params given, falls back to up to 9 choices, all media types and the default picker
     * style.
     */
    private void initParams() {
        if (params == null) {
            params = new SelectorParams();
            params.chooseSize = 9;
            params.mediaType = MediaType.ALL;
            params.style=R.style.PS_Default;
        }
    }

    /**
     * Set when a page request goes out and cleared when its result arrives or another folder is
     * shown, so repeated onScrolled calls near the end don't fire duplicate requests.
     */
    private boolean isLoading = false;

    private void initView() {
        mediaList = new RecyclerView(activity);
        mediaList.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mediaList, lp);


        // The scroll listener pages only when the manager is a GridLayoutManager; its casts to
        // LinearLayoutManager work because GridLayoutManager extends it.
        mediaList.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new MediaAdapter(activity, new ArrayList<Media>());
        adapter.setChooseSize(params.chooseSize);
        adapter.setOnMediaViewClickListener(this);
        AnimUtil.removeChangeAnim(mediaList);
        mediaList.setAdapter(adapter);
        mediaList.addItemDecoration(new GridDivider(activity.getResources().getDimensionPixelSize(R.dimen.dp_2)));

        mediaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                    // load the next page once the last item becomes visible
                    if (lastVisiblePosition == gridLayoutManager.getItemCount() - 1) {
                        if (!isLoading) {
                            // Only folders is null-checked: the folder callback that sets it
                            // also sets currMediaFolder.
                            if (folders != null && currMediaFolder.hasMore()) {
                                isLoading = true;
                                // The request uses the folder's stored page; mediasCallback
                                // advances it to page + 1 once results arrive.
                                MediaManager.loadMedia(activity, currMediaFolder.getBucketId(), currMediaFolder.getPage(), params, GroupView.this);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (null == layoutManager) {
                        return;
                    }
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    List<Media> items = adapter.getItems();
                    // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out.
                    if (firstVisiblePosition < 0) {
                        return;
                    }
                    Media m = items.get(firstVisiblePosition);
                    long dateTaken = m.getDateTaken();


                }
            }
        });


        choseMedias = new HashMap<>();
        choseMediaList = new ArrayList<>();

        // Deferred to the UI queue, so the folder query and the "show" event happen after
        // construction returns.
        mediaList.post(new Runnable() {
            @Override
            public void run() {
                MediaManager.loadFolder(activity, params.mediaType, GroupView.this);
                // A groupId of -1 makes apiCallBack leave the groupId key out of the event.
                apiCallBack("show", -1, null);
            }
        });
    }


    /**
     * Shows a folder: if nothing is cached yet it requests the folder's current page, and the grid
     * is filled later by mediasCallback; otherwise it rebuilds the adapter list from the cache,
     * marking chosen items from choseMedias.
     */
    private void initMediaFolder(MediaFolder mediaFolder) {
        isLoading = false;
        currMediaFolder = mediaFolder;
        if (mediaFolder.getMedias().size() == 0) {
            MediaManager.loadMedia(activity, mediaFolder.getBucketId(), mediaFolder.getPage(), params, GroupView.this);
        } else {
            adapter.setData(adapter.getItems(), PSUtil.generateNewList(mediaFolder, choseMedias), true);
        }
    }


    /**
     * Matches the id as text against each bucket id; returns false without changes if none
     * matches or the folder list has not arrived yet.
     */
    public boolean changeFolder(String galleryId) {
        if (folders == null) {
            return false;
        }
        for (MediaFolder mediaFolder : folders) {
            // Bucket ids are compared as text, so a galleryId of "123" matches bucket id 123.
            String bucketId = String.valueOf(mediaFolder.getBucketId());
            if (TextUtils.equals(galleryId, bucketId)) {
                initMediaFolder(mediaFolder);
                apiCallBack("change", mediaFolder.getBucketId(), null);
                return true;
            }
        }
        return false;
    }

    @Override
    public void mediaFolderCallback(List<MediaFolder> mediaFolders) {
        Log.i("GroupView", "mediaFolderCallback -- " + (mediaFolders == null ? 0 : mediaFolders.size()));
        if (mediaFolders != null) {
            if (mediaFolders.size() != 0) {
                folders = mediaFolders;
                for (MediaFolder mediaFolder : mediaFolders) {
                    String bucketId = String.valueOf(mediaFolder.getBucketId());
                    if (TextUtils.equals(groupId, bucketId)) {
                        initMediaFolder(mediaFolder);
                        return;
                    }
                }
                initMediaFolder(mediaFolders.get(0));

            }
        }
    }

    @Override
    public void mediasCallback(long bucketId, int page, List<Media> medias) {
        Log.i("GroupView", "mediasCallback -- " + (medias == null ? 0 : medias.size()));
        isLoading = false;
        if (medias == null) {
            return;
        }
        MediaFolder mediaFolder = null;
        for (MediaFolder folder : folders) {
            if (folder.getBucketId() == bucketId) {
                mediaFolder = folder;

                if (folder.getPage() == 0) {
                    folder.getMedias().clear();
                }
                folder.setPage(page + 1);
                folder.getMedias().addAll(medias);
                break;
            }
        }
        // Results for a folder other than the one shown are only cached in that folder.
        if (mediaFolder != null && mediaFolder == currMediaFolder) {
            adapter.setData(adapter.getItems(), PSUtil.generateNewList(mediaFolder, choseMedias), true);
        }
    }


    @Override
    public void onMediaViewClicked(View view, int area, Media media, int position) {
        // only a click on area 2 toggles the selection
        if (area == 2) {
            itemSelect(media, position);
        }
    }


    /**
     * GIFs are reported under "gifImagePath"; videos and all other types are reported under
     * "path".
     */
    private void selectCallback(Media item, String type) {
        JSONObject target = new JSONObject();
        try {
            if (MediaType.isGif(item.getMimeType())) {
                target.put("gifImagePath", item.getPath());
            } else if (MediaType.isVideo(item.getMimeType())) {
                target.put("path", item.getPath());
            } else {
                target.put("path", item.getPath());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event carries the current folder's bucket id as groupId.
        apiCallBack(type, currMediaFolder.getBucketId(), target);

    }

    /**
     * Toggles one item. Adding is refused with a toast when the cap is reached: with chooseSize 9
     * and 9 already chosen, a tenth is rejected and false is returned. The event is sent before
     * the count and adapter state change.
     */
    private boolean itemSelect(Media mMedia, int position) {
        boolean isItemChose = isItemChose(mMedia);
        if (!isItemChose) {
            if (choseCount >= params.chooseSize) {
                String toast = SelectorHelper.textEngine.alreadyMaxCount(activity, params.chooseSize);
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
                return false;
            }
            selectCallback(mMedia, "select");
            ++choseCount;
            PSUtil.chooseItem(adapter, choseMedias, choseMediaList, position, choseCount);
        } else {
            selectCallback(mMedia, "cancel");
            choseCount--;
            PSUtil.cancelItem(adapter, choseMedias, choseMediaList, position);
        }
        return true;
    }


    /**
     * Selection is keyed by Uri, so the same media shows as chosen in every folder that contains
     * it.
     */
    public boolean isItemChose(Media media) {
        return choseMedias.containsKey(media.getUri());
    }


    /**
     * Does nothing without a module context. The groupId parameter hides the field of the same
     * name, and -1 means "omit".
     */
    public void apiCallBack(String eventType, long groupId, JSONObject target) {
        if (uzModuleContext == null) {
            return;
        }
        HashMap<String, Object> ret = new HashMap<String, Object>();
        ret.put("eventType", eventType);
        if (groupId != -1) {
            ret.put("groupId", String.valueOf(groupId));
        }
        if (target != null) {
            ret.put("target", target);
        }
        MouleUtil.succes(uzModuleContext, ret, false);
    }

}
