/*
 * A ranking entry for one user, filled by Gson from the JSON keys named in the field annotations
 * and compared through Diffable. isItemSame treats two entries as the same slot when their users
 * share an id, while isContentSame defers to equals, which checks score, room id, rank, user and
 * gapDescription; hashCode mixes the same fields. Each of the six methods first asks PatchProxy,
 * using changeQuickRedirect, whether a replacement result is available, and returns that result
 * instead of running its own body when it is.
 */
package app.feedback.model;

import app.cyvalia.Diffable;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.util.List;

public class RankUserItem implements Diffable {
    /**
     * Passed to every PatchProxy.proxy call in this class; its value decides whether the method
     * bodies below run or are replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("city_code")
    public String cityCode;
    @SerializedName("contributor_text")
    public String contributorText;
    @SerializedName("delta")
    public long delta;
    @SerializedName("cyvalia_name")
    public String cyvaliaName;
    @SerializedName("fixed_footer_description")
    public String fixedFooterDescription;
    @SerializedName("gap_description")
    public String gapDescription;
    @SerializedName("gap_rich_description")
    public String gapRichDescription;
    @SerializedName("rank")
    public int rank;
    @SerializedName("rich_description")
    public String richDescription;
    @SerializedName("score")
    public long score;
    @SerializedName("shop_tags")
    public List<String> shopTags;
    @SerializedName("user")
    public User user;

    @Override
    public boolean isItemSame(Object iDiff) {
        // When result.isSupported is false, the cast and user-id checks below decide the answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iDiff}, this, changeQuickRedirect, false, 84037);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        RankUserItem rankUserItem = (RankUserItem) iDiff;
        // Items with a null user match only other items with a null user; the argument must also be a
        // RankUserItem or the cast fails.
        if (this.user == rankUserItem.user || (this.user != null && rankUserItem.user != null && this.user.getId() == rankUserItem.user.getId())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isContentSame(Object iDiff) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iDiff}, this, changeQuickRedirect, false, 84033);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null argument casts without error and then fails the instanceof test in equals, so it
        // yields false.
        return equals((RankUserItem) iDiff);
    }

    public long getRoomId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84039);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        User user2 = this.user;
        // Without a user there is no room, so 0 is used; two user-less entries therefore compare
        // equal on room id.
        if (user2 == null) {
            return 0;
        }
        return user2.getLiveRoomId();
    }


    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 84035);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof RankUserItem)) {
                return false;
            }
            RankUserItem rankUserItem = (RankUserItem) obj;
            // Room ids come from the users rather than from a field, so they follow whatever
            // getLiveRoomId returns at comparison time.
            long roomId = getRoomId();
            long roomId2 = rankUserItem.getRoomId();
            if (this.score != rankUserItem.score || roomId != roomId2 || this.rank != rankUserItem.rank || (this.user != rankUserItem.user && (this.user == null || !this.user.equals(rankUserItem.user)))) {
                return false;
            }
            // A reference check first lets two null descriptions match; otherwise a null on this
            // side, or unequal text, makes the items differ.
            if (this.gapDescription != rankUserItem.gapDescription) {
                String str = this.gapDescription;
                String str2 = rankUserItem.gapDescription;
                if (str == null || !str.equals(str2)) {
                    return false;
                }
            }
            return true;
        }
    }


    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84034);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The cast keeps only the low 32 bits of score; e.g. score 10, room 5, null user, rank 2,
        // no gap text gives 370, then (5+370)*37 = 13875, then 13875*37+2 = 513377.
        long scoreHash = (int) this.score * 37;
        int roomId = (int) (getRoomId() + scoreHash) * 37;
        // As in equals, a null user is allowed; it contributes 0.
        int hashCode = ((this.user != null ? this.user.hashCode() : 0) + roomId) * 37 + this.rank;
        String str = this.gapDescription;
        // A null gapDescription adds nothing, matching equals, where two nulls count as equal.
        return str != null ? hashCode * 37 + str.hashCode() : hashCode;
    }


    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84036);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With score 10, rank 2 and no user this produces
        // fanTicketCount=10&rank=2&name=null&id=null&footerDescription=null&icon_url=null.
        StringBuilder r = LiveUtils.newBuilder("fanTicketCount=");
        r.append(this.score);
        r.append("&rank=");
        r.append(this.rank);
        r.append("&name=");
        User user2 = this.user;
        String str = "null";
        r.append(user2 != null ? user2.getNickName() : str);
        r.append("&id=");
        User user3 = this.user;
        r.append(user3 != null ? Long.valueOf(user3.getId()) : str);
        r.append("&footerDescription=");
        r.append(this.fixedFooterDescription);
        r.append("&icon_url=");
        User user4 = this.user;
        // The avatar text stays "null" both when there is no user and when the user has no avatar
        // thumb.
        if (!(user4 == null || user4.getAvatarThumb() == null)) {
            str = this.user.getAvatarThumb().toString();
        }
        r.append(str);
        return r.toString();
    }
}
