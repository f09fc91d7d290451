/*
 * Identifies one Activity instance by its class name and hash code, and round-trips that pair
 * through the text form "name,hash": toString writes it and parse reads it back. Each method first
 * asks PatchProxy.proxy and returns its result when isSupported.
 */
package app.foreground;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityKey {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String activityName;
    public final String activityHash;

    public ActivityKey(String activityName, String activityHash) {
        this.activityName = activityName;
        this.activityHash = activityHash;
    }

    public static ActivityKey of(final Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 95581);
        if (proxy.isSupported) {
            return (ActivityKey) proxy.result;
        } else if (activity != null) {
            // The hash code is kept as text, so two live instances of one class normally get
            // different keys; a null activity gives null.
            return new ActivityKey(activity.getClass().getName(), String.valueOf(activity.hashCode()));
        } else {
            return null;
        }
    }

    public static ActivityKey parse(final String string) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 95582);
        if (proxy.isSupported) {
            return (ActivityKey) proxy.result;
        } else {
            final String[] split = string.split(",");
            // split drops trailing empty strings, so "A," yields one part and returns null, while
            // ",5" yields two parts and keeps an empty name; a null string throws
            // NullPointerException.
            if (split.length == 2) {
                return new ActivityKey(split[0], split[1]);
            } else {
                return null;
            }
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95583);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            return activityName + "," + activityHash;
        }
    }

}
