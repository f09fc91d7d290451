package app.settings;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Vector;

/**
 * Vector gives synchronized access to the pending items.
 */
public abstract class PendingItemsBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Vector<Object> items = new Vector<>();
}
