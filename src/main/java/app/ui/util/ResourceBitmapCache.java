package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.WeakHashMap;

public class ResourceBitmapCache {
    /**
     * Keys are boxed resource ids held weakly, so an entry can vanish once its Integer key is no
     * longer strongly reachable, and the next call for that id decodes again.
     */
    public static WeakHashMap<Integer, Bitmap> bitmapCache;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ResourceBitmapCache() {
    }

    public static Bitmap loadScaledBitmap(Context context, int resId, int reqWidth, int reqHeight, boolean resOverScale) {
        // The boolean travels to the proxy as a Byte of 1 or 0; the other arguments are passed as
        // given.
        Object[] objects = new Object[]{context, resId, reqWidth, reqHeight, Byte.valueOf((byte)(resOverScale?1:0))};
        // The target is null because the method is static.
        PatchProxyResult result = PatchProxy.proxy(objects, (Object)null, changeQuickRedirect, true, 85906);
        // When the proxy reports support, its result is returned and the caching body is skipped.
        if(result.isSupported) {
            return (Bitmap)result.result;
        } else {
            // Cached per resource id; reused only when it has the requested size
            Bitmap cachedBitmap = bitmapCache.get(Integer.valueOf(resId));
            // Recycled or differently sized bitmaps are decoded and scaled again, and the cache entry is replaced.
            if(cachedBitmap != null && !cachedBitmap.isRecycled()
                    && cachedBitmap.getWidth() == reqWidth && cachedBitmap.getHeight() == reqHeight) {
                return cachedBitmap;
            } else {
                // The resource is decoded at full size before scaling.
                Bitmap srcBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                if(srcBitmap == null) {
                    return null;
                } else {
                    // Non-positive sizes fall back to the source size when resOverScale is set
                    if(reqWidth <= 0 && resOverScale) {
                        reqWidth = srcBitmap.getWidth();
                    }

                    if(reqHeight <= 0 && resOverScale) {
                        reqHeight = srcBitmap.getHeight();
                    }

                    // With filter set to false the scaling uses no bilinear smoothing.
                    Bitmap newBitmap = Bitmap.createScaledBitmap(srcBitmap, reqWidth, reqHeight, false);
                    if(newBitmap == null) {
                        return null;
                    } else {
                        // Only one size is kept per id, so a call with another size overwrites the
                        // earlier entry.
                        bitmapCache.put(Integer.valueOf(resId), newBitmap);
                        return newBitmap;
                    }
                }
            }
        }
    }

    static {
        bitmapCache = new WeakHashMap<>();
    }
}
