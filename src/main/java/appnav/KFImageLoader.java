package appnav;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The loader of keyframes images from the assets; ImageCache offers each load to its patch hook
 * before reading the asset itself.
 */
public class KFImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
}
