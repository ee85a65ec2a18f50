// Stand-in for the game engine: a named store of settings, kept in a file so it outlives a run.
package com.badlogic.gdx;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Properties;

public final class Preferences {
    private final File file;
    private final Properties values = new Properties();

    /**
     * libGDX's Preferences is an interface that Gdx.app.getPreferences hands out; this stub is a
     * class that reads its whole file as soon as it is built.
     */
    public Preferences(File file) {
        this.file = file;
        if (file.exists()) {
            try (Reader in = new FileReader(file)) {
                values.load(in);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }

    /**
     * Put methods return nothing here, unlike libGDX, where they return the Preferences so calls
     * can be chained.
     */
    public void putBoolean(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void putInteger(String key, int value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void putFloat(String key, float value) {
        values.setProperty(key, String.valueOf(value));
    }

    /** The int under key, 0 if there is none. */
    public int getInteger(String key) {
        return getInteger(key, 0);
    }

    /** The float under key, 0 if there is none. */
    public float getFloat(String key) {
        String value = values.getProperty(key);
        return value == null ? 0f : Float.parseFloat(value);
    }

    public int getInteger(String key, int defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** Removes every value. */
    public void clear() {
        values.clear();
    }

    /** Writes the values to the file. */
    public void flush() {
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file)) {
            values.store(out, null);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
