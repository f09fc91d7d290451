/*
 * Singleton-shaped subclass of FlagRegistry that adds no behaviour of its own.
 */
package g.a.patch;

import com.meituan.robust.ChangeQuickRedirect;

import patch.FlagRegistry;

public class DiffPatcher extends FlagRegistry {
    public static volatile DiffPatcher instance;
    public static ChangeQuickRedirect changeQuickRedirect;
}
