/*
 * Holds shared bitmap settings: a static ARGB_8888 config, a static bitmap, and a per-instance
 * threshold.
 */
package app.cache.bitmap;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;

public class BitmapCache implements BitmapSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Bitmap.Config config = Bitmap.Config.ARGB_8888;

    public static Bitmap bitmap = null;

    public float threshold = 0.1f;

}
