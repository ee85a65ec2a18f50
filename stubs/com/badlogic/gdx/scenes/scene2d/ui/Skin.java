// Stand-in for the game engine: a skin, the fonts and styles of a JSON file and the drawables of an atlas.
// The JSON is keyed by class name, then by resource name:
// BitmapFont {"scaledSize": line height}, Label$LabelStyle and TextButton$TextButtonStyle {"font": name}.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public final class Skin {
    private final Map<Class<?>, Map<String, Object>> resources = new HashMap<>();
    private final TextureAtlas atlas;

    public Skin(FileHandle file, TextureAtlas atlas) {
        this.atlas = atlas;
        JsonObject json = JsonParser.parseString(file.readString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> font : entries(json, BitmapFont.class)) {
            // Built from scaledSize alone; libGDX's Skin loads the font file and scales it to
            // scaledSize.
            add(BitmapFont.class, font.getKey(), new BitmapFont(field(font, "scaledSize").getAsFloat()));
        }
        for (Map.Entry<String, JsonElement> style : entries(json, Label.LabelStyle.class)) {
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            // Only font is read, so fontColor stays null; libGDX's Skin fills every field the JSON
            // gives.
            labelStyle.font = get(field(style, "font").getAsString(), BitmapFont.class);
            add(Label.LabelStyle.class, style.getKey(), labelStyle);
        }
        for (Map.Entry<String, JsonElement> style : entries(json, TextButton.TextButtonStyle.class)) {
            TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
            buttonStyle.font = get(field(style, "font").getAsString(), BitmapFont.class);
            add(TextButton.TextButtonStyle.class, style.getKey(), buttonStyle);
        }
    }

    private static Iterable<Map.Entry<String, JsonElement>> entries(JsonObject json, Class<?> type) {
        return json.has(type.getName()) ? json.getAsJsonObject(type.getName()).entrySet() : java.util.Set.of();
    }

    private static JsonElement field(Map.Entry<String, JsonElement> entry, String name) {
        return entry.getValue().getAsJsonObject().get(name);
    }

    private void add(Class<?> type, String name, Object resource) {
        resources.computeIfAbsent(type, key -> new HashMap<>()).put(name, resource);
    }

    /** The font or style of the type with the name; an unknown name fails. */
    public <T> T get(String name, Class<T> type) {
        Object resource = resources.getOrDefault(type, Map.of()).get(name);
        if (resource == null) {
            // libGDX throws GdxRuntimeException here, not IllegalArgumentException.
            throw new IllegalArgumentException("No " + type.getName() + " registered with name: " + name);
        }
        return type.cast(resource);
    }

    /** The drawable of the atlas region with the name; an unknown name fails. */
    public Drawable getDrawable(String name) {
        TextureRegion region = atlas.findRegion(name);
        if (region == null) {
            throw new IllegalArgumentException("No drawable registered with name: " + name);
        }
        // A new Drawable on each call; libGDX's Skin caches the drawable under its name.
        return new Drawable(name, region);
    }

    /** Dispose: disposes the atlas and forgets the fonts and styles. */
    public void dispose() {
        atlas.dispose();
        resources.clear();
    }
}
