package com.evlevio.bestpayclient.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Digest of an unpacked html app: MD5 over every file below the folder (MANIFEST.properties,
 * which carries the digest, left out), taken in order of relative path, as lowercase hex.
 */
public class MenefestWriter {

    public static String generate(String dir) {
        File root = new File(dir);
        List<String> names = new ArrayList<String>();
        list(root, "", names);
        Collections.sort(names);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (String name : names) {
                InputStream in = new FileInputStream(new File(root, name));
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        digest.update(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void list(File dir, String prefix, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = prefix + f.getName();
            if (f.isDirectory()) {
                list(f, name + "/", out);
            } else if (!"MANIFEST.properties".equals(name)) {
                out.add(name);
            }
        }
    }
}
