/*
 * Holds one static entry point that boxes its boolean as byte 1 or 0 and passes it, with the
 * context, to PatchProxy, doing nothing else with them.
 */
package ad.player;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerFlags {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setPlayerEnabled(Context context, boolean enabled){
        boolean isSupported = PatchProxy.proxy(new Object[]{context, new Byte(enabled ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 128776).isSupported;
    }
}
