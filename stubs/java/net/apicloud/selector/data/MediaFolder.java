package net.apicloud.selector.data;

import java.util.ArrayList;
import java.util.List;

/** Selector library stand-in: an album, its media loaded so far and the next page. */
public class MediaFolder {

    private final long bucketId;
    private final List<Media> medias = new ArrayList<>();
    private int page;
    int count;
    public MediaFolder(long bucketId) { this.bucketId = bucketId; }
    public long getBucketId() { return bucketId; }
    public List<Media> getMedias() { return medias; }
    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public boolean hasMore() { return medias.size() < count; }
}
