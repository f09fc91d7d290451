/*
 * Tells memoryCache how much each cached value weighs: a casts the value to g.j.j.k.c and returns
 * its b() result unless a patch answers first. The BitmapCache passed to the constructor is not
 * kept.
 */
package image.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BitmapWeigher implements g.j.j.e.z {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BitmapWeigher(BitmapCache cache) {
    }

    @Override // g.j.j.e.z
    public int a(Object bitmapImage) {
        g.j.j.k.c image = (g.j.j.k.c) bitmapImage;
        Object[] args = {image};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 112975);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return image.b();
    }
}
