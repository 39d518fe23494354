package net.apicloud.selector.utils;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaFolder;
import net.apicloud.selector.uis.adapters.MediaAdapter;

/** Selector library stand-in: choose numbers 1, 2, ... in the order of choosing, kept by Uri. */
public class PSUtil {

    public static List<Media> generateNewList(MediaFolder folder, Map<Uri, Integer> choseMedias) {
        for (Media media : folder.getMedias()) {
            media.setNum(choseMedias.getOrDefault(media.getUri(), 0));
        }
        return new ArrayList<>(folder.getMedias());
    }

    public static void chooseItem(MediaAdapter adapter, Map<Uri, Integer> choseMedias, List<Media> choseMediaList, int position, int num) {
        Media media = adapter.getItems().get(position);
        media.setNum(num);
        choseMedias.put(media.getUri(), num);
        choseMediaList.add(media);
        adapter.notifyDataSetChanged();
    }

    /** Renumbers the choices after the cancelled one. */
    public static void cancelItem(MediaAdapter adapter, Map<Uri, Integer> choseMedias, List<Media> choseMediaList, int position) {
        Media media = adapter.getItems().get(position);
        choseMediaList.remove(choseMedias.remove(media.getUri()) - 1);
        media.setNum(0);
        for (int i = 0; i < choseMediaList.size(); i++) {
            choseMediaList.get(i).setNum(i + 1);
            choseMedias.put(choseMediaList.get(i).getUri(), i + 1);
        }
        adapter.notifyDataSetChanged();
    }
}
