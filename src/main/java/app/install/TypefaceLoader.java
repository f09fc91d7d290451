/*
 * Loads a Typeface from the application's assets, where the asset name is the value of a string
 * resource looked up by name. loadTypeface turns the resource name into an id, loadTypefaceById
 * reads the string, and loadTypefaceFromAssets normalises the suffix and consults a process-wide
 * cache. Each step returns null when resources, the id, the name or the asset is missing.
 */
package app.install;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;

import ext.sdk.thanos.common.util.ApkLog;

import java.util.HashMap;
import java.util.Map;

public class TypefaceLoader {

    /**
     * Keyed by the asset name including ".ttf"; every access is synchronized on the map itself.
     */
    public static final Map<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(Context context, String typefacePathResName) {
        Resources resources = context.getResources();
        if (resources == null) return null;
        // getIdentifier returns 0 when no string resource has that name, which loadTypefaceById
        // turns into null.
        int pathId = resources.getIdentifier(typefacePathResName, "string", context.getPackageName());
        return loadTypefaceById(context, pathId);
    }

    private static Typeface loadTypefaceById(Context context, int pathId) {
        Resources resources = context.getResources();
        if (resources == null) return null;
        if (pathId <= 0) return null;
        String path = resources.getString(pathId);
        return loadTypefaceFromAssets(context, path);
    }

    private static Typeface loadTypefaceFromAssets(Context context, final String typefaceName) {
        if (TextUtils.isEmpty(typefaceName)) return null;
        String localTypefaceName = typefaceName;
        // For example "fonts/Bold" becomes "fonts/Bold.ttf", so both spellings share one cache
        // entry.
        if (!localTypefaceName.endsWith(".ttf")) localTypefaceName += ".ttf";
        Typeface typeface = null;
        // The lock covers both lookup and creation, so two threads cannot each create and store
        // the same font.
        synchronized (typefaceCache) {
            if (typefaceCache.containsKey(localTypefaceName)) {
                typeface = typefaceCache.get(localTypefaceName);
            } else {
                AssetManager mgr = context.getApplicationContext().getAssets();
                if (mgr != null) {
                    try {
                        typeface = Typeface.createFromAsset(mgr, localTypefaceName);
                        if (typeface != null) {
                            typefaceCache.put(localTypefaceName, typeface);
                        }
                    } catch (Throwable e) {
                        ApkLog.error("typeface not found", e);
                    }
                }
            }
        }
        return typeface;
    }

}
