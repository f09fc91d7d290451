/*
 * Gson model mapping integer type codes to forbidden reasons and to element priorities. The nested
 * LuckyBoxType enum names the known codes and resolves a raw code back to a constant through
 * getByTypeId.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class LuckyBoxConfig {
    public static class ElementInfo {
        @SerializedName("type")
        public int type;
        @SerializedName("priority")
        public int priority;
    }

    public static class ForbiddenType {
        @SerializedName("type")
        public int type;
        @SerializedName("reason")
        public String reason;
    }


    /**
     * Ids are not contiguous (11, 13–21 and 23–26 are absent), so from PortalInvitation on,
     * ordinal differs from typeId: ordinal 11 but typeId 12. Always go through typeId.
     */
    public enum LuckyBoxType {
        Unknown(0),
        CNYALuckyBox(1),
        DTaskLuckyBox(2),
        OfficialInteractiveLuckyBox(3),
        RegularLuckyBox(4),
        PortalLuckyBox(5),
        GiftVote(6),
        Lottery(7),
        CommerceRaffleTicket(8),
        Portal(9),
        PopularCard(10),
        PortalInvitation(12),
        LiveTC(22),
        CommerceLottery(27);

        public static ChangeQuickRedirect changeQuickRedirect;
        public final int typeId;

        LuckyBoxType(int typeId) {
            this.typeId = typeId;
        }

        /**
         * Scans values() in order; e.g. 22 returns LiveTC, 0 returns Unknown, and an absent id
         * such as 11 returns null rather than Unknown, so callers must handle null.
         */
        public static LuckyBoxType getByTypeId(int typeId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(typeId)}, null,
                    changeQuickRedirect, true, 89176);
            if (result.isSupported) {
                return (LuckyBoxType) result.result;
            }
            for (LuckyBoxType type : values()) {
                if (type.typeId == typeId) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Gson parses the JSON property names into Integer keys, e.g. "7" becomes 7; a non-numeric
     * name makes parsing fail.
     */
    @SerializedName("forbidden_types_map")
    public Map<Integer, ForbiddenType> forbiddenTypesMap;

    @SerializedName("elements")
    public Map<Integer, ElementInfo> elements;
}
