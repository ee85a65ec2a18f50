package com.a.a;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The game's texts, read once from strings.properties; a key with no text gives the key itself.
 */
public final class a {
    private static a instance;
    private final Properties texts = new Properties();

    private a() {
        try (Reader in = new InputStreamReader(a.class.getResourceAsStream("/strings.properties"), StandardCharsets.UTF_8)) {
            texts.load(in);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** The shared instance. */
    public static a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public String a(final String key) {
        return getText(key);
    }

    public String getText(final String key) {
        return texts.getProperty(key, key);
    }
}
