/*
 * Loads the UTF-8 resource strings.properties into a Properties table on the first getInstance
 * call and keeps that one instance for later calls, which answer every lookup from the table.
 */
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
public final class Texts {
    private static Texts instance;
    private final Properties texts = new Properties();

    private Texts() {
        // A UTF-8 reader is used because Properties.load on a bare stream would decode as
        // ISO-8859-1. A read error leaves as UncheckedIOException, so getInstance throws no
        // checked exception.
        try (Reader in = new InputStreamReader(Texts.class.getResourceAsStream("/strings.properties"), StandardCharsets.UTF_8)) {
            texts.load(in);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** The shared instance. */
    public static Texts getInstance() {
        if (instance == null) {
            instance = new Texts();
        }
        return instance;
    }

    public String getText(final String key) {
        return texts.getProperty(key, key);
    }
}
