package net.apicloud.selector.data;

import android.net.Uri;

import java.io.File;
import java.net.URLConnection;

/** Selector library stand-in: a file of the storage and its choose number (0: not chosen). */
public class Media {

    private final File file;
    private int num;
    public Media(File file) { this.file = file; }
    public Uri getUri() { return Uri.fromFile(file); }
    public String getPath() { return file.getPath(); }
    public String getMimeType() { return URLConnection.guessContentTypeFromName(file.getName()); }
    public long getDateTaken() { return file.lastModified(); }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
}
