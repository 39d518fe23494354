package net.apicloud.selector.data;

import java.util.List;

/** Selector library stand-in: answers of MediaManager. */
public interface MediaCallback {

    void mediaFolderCallback(List<MediaFolder> mediaFolders);
    void mediasCallback(long bucketId, int page, List<Media> medias);
}
