/* Stand-in for AndroidVideoCache's file naming (com.danikula.videocache.file.Md5FileNameGenerator), which no registry serves. */
package com.danikula.videocache.file;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    /** The MD5 of the url in hex, keeping the url's short file extension: ".../a.mp4" gives "&lt;md5&gt;.mp4". */
    public String generate(String url) {
        String extension = "";
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        if (dot != -1 && dot > slash && dot + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            extension = url.substring(dot + 1);
        }
        String name = md5(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
