/*
 * Loads JSON documents from app assets by id and keeps their raw text in a process-wide LRU cache,
 * so repeated loads skip the asset read. Each call still parses a fresh JSONObject from the cached
 * string.
 */
package app.core;

import android.content.Context;
import android.util.LruCache;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ContentCache {
    private static LruCache<String, String> cache;
    private static int maxCacheSize = 1024 * 1024 * 4; // 4 MB;

    static {
        cache = new LruCache<String, String>(maxCacheSize);
    }

    public static String contentPath(String documentId) {
        return "contents/" + documentId.toUpperCase() + ".json";
    }

    public synchronized static JSONObject loadContent(Context context, String documentId) throws JSONException {
        String documentFullPath = ContentCache.contentPath(documentId);
        String content;

        content = cache.get(documentId);
        if (content == null) {
            // Cache miss
            content = AssetUtils.readAsset(context, documentFullPath);
            // The cache is keyed by the id as given while the path is upper-cased, so "ab" and
            // "AB" read the same asset into two entries.
            cache.put(documentId, content);
        }

        return new JSONObject(content);
    }
}
