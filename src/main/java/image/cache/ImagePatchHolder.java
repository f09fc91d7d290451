/*
 * Holds the Robust redirect that BitmapCache's constructor uses for its size steps.
 */
package image.cache;

import com.meituan.robust.ChangeQuickRedirect;

public class ImagePatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
