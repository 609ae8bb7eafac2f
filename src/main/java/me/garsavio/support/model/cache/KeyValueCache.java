/*
 * Contract for a cache that stores objects by string key, with lookup and full clearing.
 */
package me.garsavio.support.model.cache;

public interface KeyValueCache {
	public Object fetch(String key);
	
	public void cache(String key, Object value);
	
	public void clear();
}
