package com.evlevio.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One serializable object kept in a named file in the app's files folder. put/save write it,
 * get/load read it back (null when nothing is stored or the file can't be read).
 */
public class FileCache<T> {

    private final String name;

    public FileCache(String name) {
        this.name = name;
    }

    public synchronized void save(Context context, T data) {
        File file = new File(context.getFilesDir(), name);
        if (data == null) {
            file.delete();
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject((Serializable) data);
        } catch (Exception e) {
            file.delete();
        } finally {
            close(out);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized T load(Context context) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return (T) in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
            close(fileIn);
        }
    }

    public void put(Context context, T data) {
        save(context, data);
    }

    public T get(Context context) {
        return load(context);
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }
}
