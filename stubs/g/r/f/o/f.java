// Stand-in for Lynx's page context (renamed g.r.f.o.f; Lynx is not served): the Android context a
// Lynx page's elements are created with, its event emitter m and its UI state n.
package g.r.f.o;

import android.content.Context;
import android.content.ContextWrapper;

public class f extends ContextWrapper {
    /** The page's event emitter, through which elements send their custom events. */
    public final g.r.f.a m = new g.r.f.a();

    /** The page's UI state; an element that becomes visible sets its flag k (nothing reads it here). */
    public UiState n = new UiState();

    /** The page's UI state (k: an element of the page has become visible since the last layout). */
    public static class UiState {
        public boolean k;
    }

    public f(Context base) {
        super(base);
    }

    /** Sends a global event to the page's script; no page script runs here, so nobody receives it. */
    public void sendGlobalEvent(String name, com.lynx.react.bridge.JavaOnlyArray params) {
    }
}
