/*
 * Holds a Context and a name fixed at construction, plus a mutable version field that the
 * constructor leaves null.
 */
package g.a.patch;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchTarget {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public String version;

    public PatchTarget(Context context, String str) {
        this.context = context;
        this.name = str;
    }

    public final String name;
}
