// Stand-in for the game engine: a texture atlas read from a libGDX text atlas (pages and named regions).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.FileHandle;

import java.util.HashMap;
import java.util.Map;

public final class TextureAtlas {
    private final Map<String, TextureRegion> regions = new HashMap<>();

    public TextureAtlas(FileHandle file) {
        String folder = file.path.contains("/") ? file.path.substring(0, file.path.lastIndexOf('/') + 1) : "";
        String name = null;
        int[] xy = {0, 0};
        boolean page = true;
        for (String line : file.readString().split("\r?\n")) {
            String text = line.trim();
            if (text.isEmpty()) {
                page = true;
            } else if (page) {
                page = false;
                if (!new FileHandle(folder + text).exists()) {
                    throw new IllegalStateException("Atlas page not found: " + folder + text);
                }
            } else if (!text.contains(":")) {
                name = text;
            } else if (line.startsWith(" ") && text.startsWith("xy:")) {
                xy = numbers(text);
            } else if (line.startsWith(" ") && text.startsWith("size:")) {
                int[] size = numbers(text);
                // Regions get no texture here, unlike libGDX, which loads each page image and ties
                // its regions to it.
                regions.put(name, new TextureRegion(null, xy[0], xy[1], size[0], size[1]));
            }
        }
    }

    private static int[] numbers(String line) {
        String[] parts = line.substring(line.indexOf(':') + 1).split(",");
        return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    /** The region with the name, or null. */
    public TextureRegion findRegion(String name) {
        return regions.get(name);
    }

    public void dispose() {
        regions.clear();
    }
}
