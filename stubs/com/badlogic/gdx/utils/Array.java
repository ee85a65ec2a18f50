// Stand-in for the game engine: a list whose b is its size.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Array<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();
    public int b;

    public void add(T item) {
        items.add(item);
        b = items.size();
    }

    public void remove(T item) {
        items.remove(item);
        b = items.size();
    }

    public void clear() {
        items.clear();
        b = 0;
    }

    public T get(int index) {
        return items.get(index);
    }

    /** Goes over a copy, so items may be added or removed meanwhile. */
    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }
}
