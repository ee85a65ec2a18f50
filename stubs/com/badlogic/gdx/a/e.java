// Stand-in for the game engine: the asset manager, which loads queued sounds and atlases.
package com.badlogic.gdx.a;

import com.badlogic.gdx.FileHandle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.b.b;
import com.badlogic.gdx.graphics.g2d.k;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class e {
    private final Map<String, Class<?>> queued = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    /** Queues the file for loading as the type. */
    public void b(String path, Class<?> type) {
        queued.put(path, type);
    }

    /** Loads what is queued; true once all is loaded. A missing file fails. */
    public boolean a() {
        for (Map.Entry<String, Class<?>> entry : queued.entrySet()) {
            FileHandle file = Gdx.files.b(entry.getKey());
            if (!file.exists()) {
                throw new IllegalStateException("Couldn't load asset: " + entry.getKey());
            }
            loaded.put(entry.getKey(), entry.getValue() == k.class ? new k(file) : new b(file));
        }
        queued.clear();
        return true;
    }

    /** A loaded asset. */
    public <T> T a(String path, Class<T> type) {
        Object asset = loaded.get(path);
        if (asset == null) {
            throw new IllegalStateException("Asset not loaded: " + path);
        }
        return type.cast(asset);
    }

    /** Dispose: disposes and forgets every loaded asset. */
    public void c() {
        for (Object asset : loaded.values()) {
            if (asset instanceof k) {
                ((k) asset).c();
            } else {
                ((b) asset).c();
            }
        }
        loaded.clear();
    }
}
