/*
 * Declares a key-value cache with put, get and remove. It nests in-memory implementations of it
 * and of BigList, backed by a HashMap and an ArrayList. Neither adds synchronization, so
 * concurrent use needs outside locking.
 */
package scripting.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface LocalCache<K, V> {

    public void put(K key, V value);

    public V get(K key);

    public V remove(K key);

    /**
     * A cache held in this JVM's memory.
     */
    public static class MemoryBigMap<K, V> implements LocalCache<K, V> {

        /**
         * Null keys and values are allowed; get returns null both for a missing key and for one
         * mapped to null.
         */
        private final Map<K, V> map = new HashMap<>();

        @Override
        public void put(K key, V value) {
            map.put(key, value);
        }

        @Override
        public V get(K key) {
            return map.get(key);
        }

        @Override
        public V remove(K key) {
            return map.remove(key);
        }
    }

    /**
     * A list held in this JVM's memory.
     */
    public static class MemoryBigList<K> implements BigList<K> {

        private final List<K> list = new ArrayList<>();

        @Override
        public void add(K value) {
            list.add(value);
        }

        @Override
        public K get(int index) {
            // An index outside 0 to size()-1 throws IndexOutOfBoundsException.
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }
    }
}
