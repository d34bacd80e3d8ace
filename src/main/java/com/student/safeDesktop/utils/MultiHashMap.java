/*
 * A HashMap from each key to an ArrayList of values, with a one-call append and a clone whose
 * lists are copied.
 */
package com.student.safeDesktop.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MultiHashMap<K,V> extends HashMap<K,ArrayList<V>> {

    public MultiHashMap() {
        super();
    }
    public MultiHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public void addToList(K key, V value) {
        // The first value for a key creates and stores its list; later values append, so
        // duplicates are kept in insertion order.
        ArrayList<V> list = get(key);
        if (list == null) {
            list = new ArrayList<V>();
            list.add(value);
            put(key, list);
        } else {
            list.add(value);
        }
    }

    @Override
    public MultiHashMap<K, V> clone() {
        // Each list is copied, so adding to the clone's lists leaves the original's lists
        // unchanged, though the value objects themselves are shared.
        final MultiHashMap<K, V> clone = new MultiHashMap<K, V>(size());
        for (Map.Entry<K,ArrayList<V>> entry : entrySet()) {
            clone.put(entry.getKey(), new ArrayList<V>(entry.getValue()));
        }
        return clone;
    }
}
