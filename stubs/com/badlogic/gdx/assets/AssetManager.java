// Stand-in for the game engine: the asset manager, which loads queued sounds and atlases.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.FileHandle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AssetManager {
    private final Map<String, Class<?>> queued = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    /** Queues the file for loading as the type. */
    public void load(String path, Class<?> type) {
        queued.put(path, type);
    }

    /** Loads what is queued; true once all is loaded. A missing file fails. */
    public boolean update() {
        // The whole queue loads in one call, unlike libGDX, which loads a little each update and
        // returns false until all is done; any type but TextureAtlas becomes a Sound.
        for (Map.Entry<String, Class<?>> entry : queued.entrySet()) {
            FileHandle file = Gdx.files.internal(entry.getKey());
            if (!file.exists()) {
                throw new IllegalStateException("Couldn't load asset: " + entry.getKey());
            }
            loaded.put(entry.getKey(), entry.getValue() == TextureAtlas.class ? new TextureAtlas(file) : new Sound(file));
        }
        queued.clear();
        return true;
    }

    /** A loaded asset. */
    public <T> T get(String path, Class<T> type) {
        Object asset = loaded.get(path);
        if (asset == null) {
            throw new IllegalStateException("Asset not loaded: " + path);
        }
        return type.cast(asset);
    }

    /** Dispose: disposes and forgets every loaded asset. */
    public void dispose() {
        for (Object asset : loaded.values()) {
            if (asset instanceof TextureAtlas) {
                ((TextureAtlas) asset).dispose();
            } else {
                ((Sound) asset).dispose();
            }
        }
        loaded.clear();
    }
}
