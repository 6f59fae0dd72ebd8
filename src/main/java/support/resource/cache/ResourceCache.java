/*
 * Process-wide in-memory map from string keys to any object, reached through a lazily created
 * single instance; clearMemory empties it.
 */
package support.resource.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源的内存缓存
 */
public class ResourceCache {

    public static ResourceCache instance;

    public final Map<String, Object> memoryCache = new HashMap<>();

    public static ResourceCache get(Context context) {
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    public void clearMemory() {
        memoryCache.clear();
    }
}
