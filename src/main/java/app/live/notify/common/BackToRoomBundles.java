package app.live.notify.common;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder of the patch hook of the return-to-room bundles (the mic-room bundle, patch 70049, and the
 * room bundle, patch 70059); BackToRoomHandler builds both bundles inline and asks this hook first.
 */
public final class BackToRoomBundles {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BackToRoomBundles() {
    }
}
