package com.huawei.upload.util;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** File helpers for uploads. */
public class FileUtil {
    /** The Base64 MD5 of the stream's bytes (the Content-MD5 header's form); closes the stream. */
    public static String computeContentMd5Value(InputStream in) throws IOException, NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        try {
            byte[] buf = new byte[8192];
            // Reads to the end of the stream, so the digest covers every remaining byte.
            for (int n; (n = in.read(buf)) > 0; ) {
                md5.update(buf, 0, n);
            }
        } finally {
            // Closed even when reading fails.
            in.close();
        }
        // NO_WRAP keeps line breaks out, so the value fits in a header.
        return Base64.encodeToString(md5.digest(), Base64.NO_WRAP);
    }
}
