package net.apicloud.selector.data;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Selector library stand-in: the storage's images and videos, an album a folder (bucket id from its path); answers at once. */
public class MediaManager {

    public static final int PAGE_SIZE = 40;

    public static void loadFolder(Context context, MediaType mediaType, MediaCallback callback) {
        Map<Long, MediaFolder> folders = new LinkedHashMap<>();
        for (Media media : scan(Environment.getExternalStorageDirectory(), new ArrayList<>())) {
            folders.computeIfAbsent(bucketId(media), MediaFolder::new).count++;
        }
        callback.mediaFolderCallback(new ArrayList<>(folders.values()));
    }

    /** Gives the album's page, newest first. */
    public static void loadMedia(Context context, long bucketId, int page, SelectorParams params, MediaCallback callback) {
        List<Media> medias = scan(Environment.getExternalStorageDirectory(), new ArrayList<>());
        medias.removeIf(media -> bucketId(media) != bucketId);
        medias.sort((a, b) -> Long.compare(b.getDateTaken(), a.getDateTaken()));
        int from = Math.min(page * PAGE_SIZE, medias.size());
        callback.mediasCallback(bucketId, page, medias.subList(from, Math.min(from + PAGE_SIZE, medias.size())));
    }

    private static long bucketId(Media media) {
        return new File(media.getPath()).getParent().hashCode();
    }

    private static List<Media> scan(File dir, List<Media> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return out;
        }
        Arrays.sort(files);
        for (File file : files) {
            Media media = new Media(file);
            String mimeType = String.valueOf(media.getMimeType());
            if (file.isDirectory()) {
                scan(file, out);
            } else if (mimeType.startsWith("image/") || MediaType.isVideo(mimeType)) {
                out.add(media);
            }
        }
        return out;
    }
}
