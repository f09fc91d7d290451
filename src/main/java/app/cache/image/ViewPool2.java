/*
 * Holds views of type T in a LinkedList, as a ViewRecycler.
 */
package app.cache.image;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.keyframes.pool.ViewRecycler;

import java.util.LinkedList;

/** 保存待复用的 View
 */
public class ViewPool2<T extends View> implements ViewRecycler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinkedList<T> items;

    public ViewPool2() {
        this.items = new LinkedList<>();
    }

    @Override
    public void recycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127610).isSupported) {
            return;
        }
        LinkedList<T> linkedList = this.items;
        // Each recycle call removes and drops the oldest entry, one per call, and an empty list is
        // left as it is.
        if (linkedList != null && linkedList.size() > 0) {
            T first = this.items.removeFirst();
        }
    }
}
