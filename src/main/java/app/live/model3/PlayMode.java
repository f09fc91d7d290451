/*
 * Play modes whose int type equals their ordinal, UNKNOWN 0 through CLOUD 4; no int-to-constant
 * lookup is provided.
 */
package app.live.model3;

import com.meituan.robust.ChangeQuickRedirect;

public enum PlayMode {
    UNKNOWN(0),
    EFFECT(1),
    WMINI(2),
    WGAMEX(3),
    CLOUD(4);

    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;

    PlayMode(int type) {
        this.type = type;
    }
}
