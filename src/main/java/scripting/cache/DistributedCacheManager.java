/*
 * Interface declaring no methods, unlike LocalCacheManager.
 */
package scripting.cache;

public interface DistributedCacheManager {
}
