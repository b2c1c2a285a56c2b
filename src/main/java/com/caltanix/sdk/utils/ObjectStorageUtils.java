/*
 * Keeps one serialized object per private app file. writeState writes the whole object and
 * readState reads it back whole. The typed read*State helpers go through readField instead.
 * readField deserializes the file and wraps the object in an ObjectInputStream.GetField that finds
 * serializable fields by name through reflection. These helpers return the caller's default when
 * the file is missing or unreadable, the field is absent, or its type differs. Each typed call
 * deserializes the whole file again.
 */
package com.caltanix.sdk.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class ObjectStorageUtils {

    /**
     * Returns false if the file did not exist or could not be deleted, and also for a null ctx,
     * because the exception is caught.
     */
    public static boolean deleteState(Context ctx, String filename) {
        try {
            return ctx.deleteFile(filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * For example, a stored boolean field named keyName holding true gives true. A field of
     * another type throws ClassCastException, and defaultValue comes back.
     */
    public static boolean readBooleanState(Context ctx, String filename, String keyName, boolean defaultValue) {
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
     * Returns null on any failure. The stored object is read whole and its serializable fields,
     * in its class or a superclass, are given by name.
     */
    private static ObjectInputStream.GetField readField(Context ctx, String filename) {
        ObjectInputStream.GetField getField = null;
        InputStream in = null;
        try {
            in = ctx.openFileInput(filename);
            in = new BufferedInputStream(in);
            ObjectInputStream ois = new ObjectInputStream(in);
            final Object model = ois.readObject();
            // Every get ignores its default argument. A missing field makes field() throw, and the
            // read*State callers catch that and return their own default. defaulted returns false
            // once the field is found.
            getField = new ObjectInputStream.GetField() {
                private Object field(String name) throws IOException {
                    // Walks from the runtime class up through its superclasses.
                    // ObjectStreamClass.lookup gives null for classes that are not Serializable,
                    // so those levels are skipped. The first class whose serial form lists the
                    // name wins.
                    for (Class<?> c = model.getClass(); c != null; c = c.getSuperclass()) {
                        ObjectStreamClass desc = ObjectStreamClass.lookup(c);
                        if (desc != null && desc.getField(name) != null) {
                            try {
                                Field f = c.getDeclaredField(name);
                                f.setAccessible(true);
                                // Reads the value held by the already deserialized object.
                                // setAccessible lets this reach private fields.
                                return f.get(model);
                            } catch (Exception e) {
                                // Reflection errors are wrapped in IOException so they fit the
                                // GetField signatures.
                                throw new IOException(e);
                            }
                        }
                    }
                    // Transient and static fields are not in the default serial form, so asking
                    // for one ends here.
                    throw new IllegalArgumentException("no such field " + name);
                }
                public ObjectStreamClass getObjectStreamClass() { return ObjectStreamClass.lookup(model.getClass()); }
                public boolean defaulted(String name) throws IOException { field(name); return false; }
                public boolean get(String name, boolean val) throws IOException { return (Boolean) field(name); }
                public byte get(String name, byte val) throws IOException { return (Byte) field(name); }
                public char get(String name, char val) throws IOException { return (Character) field(name); }
                public short get(String name, short val) throws IOException { return (Short) field(name); }
                public int get(String name, int val) throws IOException { return (Integer) field(name); }
                public long get(String name, long val) throws IOException { return (Long) field(name); }
                public float get(String name, float val) throws IOException { return (Float) field(name); }
                public double get(String name, double val) throws IOException { return (Double) field(name); }
                public Object get(String name, Object val) throws IOException { return field(name); }
            };
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream releases the file. model stays usable because it is
            // already in memory.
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

    /**
     * A field holding null gives null, not defaultValue, because get with an Object default
     * returns the value as is.
     */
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
     * Throws instead of returning a default, for example FileNotFoundException for a missing file.
     * The cast to T is unchecked, so a type mismatch shows up at the caller's assignment.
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
     * MODE_PRIVATE replaces any previous contents of the file. A model that is not Serializable
     * makes writeObject throw, and the exception reaches the caller after the stream is closed.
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
