// Stand-in for the game engine: a list and its size.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Array<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();
    public int size;

    public void add(T item) {
        items.add(item);
        size = items.size();
    }

    public void remove(T item) {
        items.remove(item);
        size = items.size();
    }

    public void clear() {
        items.clear();
        size = 0;
    }

    public T get(int index) {
        return items.get(index);
    }

    /** Goes over a copy, so items may be added or removed meanwhile. */
    @Override
    public Iterator<T> iterator() {
        // libGDX's Array iterates its live items, without a copy.
        return new ArrayList<>(items).iterator();
    }
}
