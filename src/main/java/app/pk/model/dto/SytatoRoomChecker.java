/*
 * Static yes/no checks over lists of integer type codes and over a Room's play-mode lists, where
 * null input gives false. Most methods first call PatchProxy.proxy with the shared
 * changeQuickRedirect and their own numeric id, and return the proxy's result when it reports
 * isSupported. They run their own body only when it does not. isAnchorEditBlocked and isValidMode
 * skip that step, and isAnchorEditBlocked passes each mode to isValidMode.
 */
package app.pk.model.dto;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SytatoRoomChecker {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * contains compares by Integer equals, so duplicates or null elements in the list change
     * nothing; for example [4, 2] gives true and null gives false.
     */
    public static boolean hasType2(List<Integer> types) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{types}, null, changeQuickRedirect, true, 38713);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (types == null || !types.contains(2)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern as hasType2, only with code 4 and its own proxy id.
     */
    public static boolean hasType4(List<Integer> types) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{types}, null, changeQuickRedirect, true, 38716);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (types == null || !types.contains(4)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean hasType6(List<Integer> types) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{types}, null, changeQuickRedirect, true, 38711);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (types == null || !types.contains(6)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean hasType13(List<Integer> types) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{types}, null, changeQuickRedirect, true, 38712);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (types == null || !types.contains(13)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean hasType14(List<Integer> types) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{types}, null, changeQuickRedirect, true, 38718);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (types == null || !types.contains(14)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * linkInitResult wins whenever its playModes list is non-empty, and linkerDetail is read only
     * if that list is null or empty; for example playModes [26, 7] returns false even when
     * linkerPlayModes is [26].
     */
    public static boolean isRoomLinkable(Room room) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, null, changeQuickRedirect, true, 38709);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (room == null) {
            return false;
        } else {
            // true only when play mode 26 is present and mode 7 is not
            if (room.linkInitResult != null && !CollectionUtils.isEmpty(room.linkInitResult.playModes)) {
                if (!room.linkInitResult.playModes.contains(26) || room.linkInitResult.playModes.contains(7)) {
                    return false;
                }
                return true;
            } else if (room.linkerDetail == null || CollectionUtils.isEmpty(room.linkerDetail.linkerPlayModes)) {
                return false;
            } else {
                // The Long literals matter: contains uses equals, and an Integer never equals a
                // Long, so 26 without the L would match nothing in a list of Longs.
                if (!room.linkerDetail.linkerPlayModes.contains(26L) || room.linkerDetail.linkerPlayModes.contains(7L)) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * The anchor's seat can't be edited while the room runs one of the modes that isValidMode
     * rejects (7 or 24); no modes (null or empty) block nothing.
     */
    public static boolean isAnchorEditBlocked(java.util.List<Integer> playModes) {
        if (playModes == null) {
            return false;
        }
        for (Integer mode : playModes) {
            // The null check must come first because passing a null Integer to the int parameter
            // would unbox it and throw NullPointerException; for example [1, null, 24] skips the
            // null and returns true at 24.
            if (mode != null && !isValidMode(mode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every int except 7 and 24, including 0 and negatives.
     */
    public static boolean isValidMode(int mode) {
        if (mode == 7 || mode == 24) {
            return false;
        }
        return true;
    }
}
