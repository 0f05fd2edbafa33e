package com.huawei.upload.util;

import java.util.Locale;

/** Media type helpers for uploads. */
public class KitUtil {
    /** The file's type as the VOD service names it: its extension in capitals ("MP4", "JPG"), or "" without one. */
    public static String getFileType(String fileName) {
        // The last dot counts, e.g. "a.b.mp4" gives "MP4". Null, no dot, or a trailing dot as in
        // "a." all give "".
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // Locale.US keeps the upper-casing independent of the device's language.
        return dot < 0 ? "" : fileName.substring(dot + 1).toUpperCase(Locale.US);
    }

    /** The content type sent with the upload. */
    public static String getContentType(String fileName) {
        switch (getFileType(fileName)) {
            case "MP4":
                return "video/mp4";
            case "MOV":
                return "video/quicktime";
            case "FLV":
                return "video/x-flv";
            case "AVI":
                return "video/x-msvideo";
            case "JPG":
            case "JPEG":
                return "image/jpeg";
            case "PNG":
                return "image/png";
            default:
                // Unknown or missing extensions are sent as generic binary.
                return "application/octet-stream";
        }
    }
}
