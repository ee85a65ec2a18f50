// Stand-in for the game engine: an internal file, read from the class path.
package com.badlogic.gdx;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class FileHandle {
    public final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    public boolean exists() {
        // This stub looks only on the class path, while libGDX's desktop internal files look in
        // the working directory first.
        return FileHandle.class.getClassLoader().getResource(path) != null;
    }

    public InputStream read() {
        InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            // libGDX throws its GdxRuntimeException here, not IllegalStateException.
            throw new IllegalStateException("File not found: " + path + " (Internal)");
        }
        return in;
    }

    public String readString() {
        try (InputStream in = read()) {
            // This stub always decodes as UTF-8, while libGDX's readString without a charset uses
            // the platform default.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
