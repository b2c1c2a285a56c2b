package com.caltanix.sdk.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Stores state as Java-serialized files in the app's private files directory.
 */
public class ObjectStorageUtils {

    public static boolean deleteState(Context ctx, String filename) {
        try {
            return ctx.deleteFile(filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean readBooleanState(Context ctx, String filename, String keyName, boolean defaultValue) {
        // Every read reopens and deserializes the whole file; a missing or unreadable file gives
        // the default.
        ObjectInputStream.GetField getField = readField(ctx, filename);
        if (getField != null) {
            try {
                return getField.get(keyName, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * Returns null on any failure. readFields only works when the file was written with named
     * fields via writeFields or default serialization.
     */
    private static ObjectInputStream.GetField readField(Context ctx, String filename) {
        ObjectInputStream.GetField getField = null;
        InputStream in = null;
        try {
            in = ctx.openFileInput(filename);
            in = new BufferedInputStream(in);
            ObjectInputStream ois = new ObjectInputStream(in);
            getField = ois.readFields();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return getField;
    }

    public static float readFloatState(Context ctx, String filename, String keyName, float defaultValue) {
        ObjectInputStream.GetField getField = readField(ctx, filename);
        if (getField != null) {
            try {
                return getField.get(keyName, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static int readIntState(Context ctx, String filename, String keyName, int defaultValue) {
        ObjectInputStream.GetField getField = readField(ctx, filename);
        if (getField != null) {
            try {
                return getField.get(keyName, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static long readLongState(Context ctx, String filename, String keyName, long defaultValue) {
        ObjectInputStream.GetField getField = readField(ctx, filename);
        if (getField != null) {
            try {
                return getField.get(keyName, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    private static <T> T readObjectState(Context ctx, String filename, String keyName, T defaultValue) {
        ObjectInputStream.GetField getField = readField(ctx, filename);
        if (getField != null) {
            try {
                return (T) getField.get(keyName, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * Unlike the field readers, failures reach the caller as exceptions.
     */
    public static <T> T readState(Context ctx, String filename) throws IOException, ClassNotFoundException {
        InputStream in = null;
        try {
            in = ctx.openFileInput(filename);
            in = new BufferedInputStream(in);
            ObjectInputStream ois = new ObjectInputStream(in);
            return (T) ois.readObject();
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    public static String readStringState(Context ctx, String filename, String keyName, String defaultValue) {
        return readObjectState(ctx, filename, keyName, defaultValue);
    }

    /**
     * The file is opened in MODE_PRIVATE, which replaces any previous contents.
     */
    public static <T extends Object> void writeState(T model, Context ctx, String filename) throws Exception {
        OutputStream out = null;
        try {
            out = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
            out = new BufferedOutputStream(out);
            ObjectOutputStream oos = new ObjectOutputStream(out);
            // close the object stream itself so its buffered data is flushed
            out = oos;
            oos.writeObject(model);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

}
