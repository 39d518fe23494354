package net.apicloud.selector.data;

/** Selector library stand-in: the kinds of media to list. */
public enum MediaType {
    ALL;
    public static boolean isGif(String mimeType) { return "image/gif".equals(mimeType); }
    public static boolean isVideo(String mimeType) { return mimeType != null && mimeType.startsWith("video/"); }
}
