/*
 * Holds widgets whose async load has not yet resumed, plus a one-shot callback run once none
 * remain.
 */
package live.preload.interaction;

import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashSet;

public class SettingItem2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HashSet<Widget> pendingWidgets = new HashSet<>();
    public Runnable onAllLoaded = null;
}
