/*
 * Factory for LocalCache and BigList instances whose keys and values must be Serializable, sized
 * by a hint and optionally typed by key and value classes.
 */
package scripting.cache;

import java.io.Serializable;

public interface LocalCacheManager {

    public <K extends Serializable, V extends Serializable> LocalCache<K, V> createCache(Integer expectedSize);

    public <K extends Serializable, V extends Serializable> LocalCache<K, V> createCache(Integer expectedSize, Class<K> keyclass, Class<V> valueclass);

    public <K extends Serializable> BigList<K> createBigList(Long expectedSize);
}
