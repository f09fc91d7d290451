/*
 * Gson model of a user's grade: diamond counts, a level, a list of GradeLevel entries and many
 * ImageModel icons, all filled from JSON keys. getBadgeIcon and getLevelIcon each pick one icon by
 * a fixed fallback order. equals and hashCode use the same twenty fields, so a field added to one
 * must be added to the other to keep equal objects hashing alike. score and every field declared
 * after it are ignored by both. Each of the two methods asks PatchProxy first and returns its
 * result when supported.
 */
package app.user.model2;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.GradeBuffInfo;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import app.live.model.base.BaseEvent;

public class GradeDetail implements BaseEvent {

    public GradeDetail() {
    }

    @SerializedName("diamond_icon")
    public ImageModel diamondIcon;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("next_icon")
    public ImageModel nextIcon;
    @SerializedName("next_name")
    public String nextName;
    @SerializedName("name")
    public String name;
    @SerializedName("total_diamond_count")
    public long totalDiamondCount;
    @SerializedName("now_diamond")
    public long nowDiamond;
    @SerializedName("next_diamond")
    public long nextDiamond;
    @SerializedName("im_icon")
    public ImageModel imIcon;
    @SerializedName("im_icon_with_level")
    public ImageModel imIconWithLevel;
    @SerializedName("new_im_icon_with_level")
    public ImageModel newImIconWithLevel;
    @SerializedName("live_icon")
    public ImageModel liveIcon;
    @SerializedName("new_live_icon")
    public ImageModel newLiveIcon;

    @SerializedName("level")
    public int level;

    /**
     * Compared and hashed through List.equals and List.hashCode, which walk the elements in order
     * and call GradeLevel.equals and GradeLevel.hashCode. The same levels in a different order
     * therefore make two objects unequal.
     */
    @SerializedName("grade_icon_list")
    public List<GradeLevel> gradeIconList;
    @SerializedName("grade_describe")
    public String gradeDescribe;

    @SerializedName("this_grade_max_diamond")
    public long thisGradeMaxDiamond;
    @SerializedName("this_grade_min_diamond")
    public long thisGradeMinDiamond;
    @SerializedName("background")
    public ImageModel background;
    @SerializedName("background_back")
    public ImageModel backgroundBack;

    @SerializedName("score")
    public long score;

    @SerializedName("buff_info")
    public GradeBuffInfo buffInfo;

    @SerializedName("screen_chat_type")
    public long screenChatType;

    /**
     * Fallback order: the buff badge when buffInfo and its buffBadge are both set, else
     * newImIconWithLevel, else imIconWithLevel. It returns null when all three are missing, so
     * callers must check. For example, with buffInfo null and newImIconWithLevel null, the result
     * is imIconWithLevel.
     */
    public ImageModel getBadgeIcon() {
        return buffInfo != null && buffInfo.buffBadge != null ? buffInfo.buffBadge : newImIconWithLevel != null ? newImIconWithLevel : imIconWithLevel;
    }

    /**
     * Same as getBadgeIcon without the buff step, so it never returns the buff badge even when one
     * is set.
     */
    public ImageModel getLevelIcon(){
        return newImIconWithLevel != null ? newImIconWithLevel : imIconWithLevel;
    }

    @SerializedName("upgrade_need_consume")
    public long upgradeNeedConsume;

    @SerializedName("grade_banner")
    public String gradeBanner;

    @SerializedName("pay_diamond_bak")
    public long payDiamondBak;

    @SerializedName("next_privileges")
    public String nextPrivileges;

    /**
     * Static and shared by all instances; equals and hashCode pass it to PatchProxy on every call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean equals(Object o) {
        // If PatchProxy's result isSupported, that boxed Boolean is the answer and the field
        // checks below are skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { o }, this, changeQuickRedirect, false, 3196);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // Requires the exact class, so subclass instances never compare equal to a GradeDetail.
        if (o == null || GradeDetail.class != o.getClass()) {
            return false;
        }

        GradeDetail that = (GradeDetail) o;

        // The four primitive fields are checked first, so any mismatch returns false before any
        // object equals call runs.
        if (this.totalDiamondCount != that.totalDiamondCount) {
            return false;
        }
        if (this.nowDiamond != that.nowDiamond) {
            return false;
        }
        if (this.nextDiamond != that.nextDiamond) {
            return false;
        }
        if (this.level != that.level) {
            return false;
        }
        // Each nullable field follows one pattern: when this side is non-null, its equals decides;
        // otherwise the other side must also be null. Two nulls match, while null against non-null
        // does not.
        if (this.diamondIcon != null) {
            if (!this.diamondIcon.equals(that.diamondIcon)) {
                return false;
            }
        } else {
            if (that.diamondIcon != null) {
                return false;
            }
        }

        if (this.icon != null) {
            if (!this.icon.equals(that.icon)) {
                return false;
            }
        } else {
            if (that.icon != null) {
                return false;
            }
        }

        if (this.nextIcon != null) {
            if (!this.nextIcon.equals(that.nextIcon)) {
                return false;
            }
        } else {
            if (that.nextIcon != null) {
                return false;
            }
        }

        if (this.nextName != null) {
            if (!this.nextName.equals(that.nextName)) {
                return false;
            }
        } else {
            if (that.nextName != null) {
                return false;
            }
        }

        if (this.name != null) {
            if (!this.name.equals(that.name)) {
                return false;
            }
        } else {
            if (that.name != null) {
                return false;
            }
        }

        if (this.imIcon != null) {
            if (!this.imIcon.equals(that.imIcon)) {
                return false;
            }
        } else {
            if (that.imIcon != null) {
                return false;
            }
        }

        if (this.imIconWithLevel != null) {
            if (!this.imIconWithLevel.equals(that.imIconWithLevel)) {
                return false;
            }
        } else {
            if (that.imIconWithLevel != null) {
                return false;
            }
        }

        if (this.newImIconWithLevel != null) {
            if (!this.newImIconWithLevel.equals(that.newImIconWithLevel)) {
                return false;
            }
        } else {
            if (that.newImIconWithLevel != null) {
                return false;
            }
        }

        if (this.liveIcon != null) {
            if (!this.liveIcon.equals(that.liveIcon)) {
                return false;
            }
        } else {
            if (that.liveIcon != null) {
                return false;
            }
        }

        if (this.newLiveIcon != null) {
            if (!this.newLiveIcon.equals(that.newLiveIcon)) {
                return false;
            }
        } else {
            if (that.newLiveIcon != null) {
                return false;
            }
        }

        if (this.gradeIconList != null) {
            if (!this.gradeIconList.equals(that.gradeIconList)) {
                return false;
            }
        } else {
            if (that.gradeIconList != null) {
                return false;
            }
        }

        // The min and max bounds are compared as plain longs.
        if (thisGradeMinDiamond != that.thisGradeMinDiamond) {
            return false;
        }
        if (thisGradeMaxDiamond != that.thisGradeMaxDiamond) {
            return false;
        }

        if (this.background != null) {
            if (!this.background.equals(that.background)) {
                return false;
            }
        } else {
            if (that.background != null) {
                return false;
            }
        }

        if (this.backgroundBack != null) {
            if (!this.backgroundBack.equals(that.backgroundBack)) {
                return false;
            }
        } else {
            if (that.backgroundBack != null) {
                return false;
            }
        }

        // The last field's null-safe result is returned directly, so true here means all twenty
        // fields matched.
        return this.gradeDescribe != null ?
                this.gradeDescribe.equals(that.gradeDescribe) : that.gradeDescribe == null;
    }

    @Override
    public int hashCode() {
        // The proxy step mirrors equals: a supported result's boxed Integer is returned unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 3195);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        // Starts from diamondIcon and folds in each field as 31 * result + term, with null
        // contributing 0. With every covered field null or zero, the result is 0. int overflow
        // wraps silently and can give a negative hash.
        int result = this.diamondIcon != null ? this.diamondIcon.hashCode() : 0;
        result = 31 * result + (this.icon != null ? this.icon.hashCode() : 0);
        result = 31 * result + (this.nextIcon != null ? this.nextIcon.hashCode() : 0);
        result = 31 * result + (this.nextName != null ? this.nextName.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        // A long is folded to int by xoring its upper and lower halves: 0x100000003 gives
        // 0x100000002, which casts to 2.
        result = 31 * result + (int) (this.totalDiamondCount ^ this.totalDiamondCount >>> 32);
        result = 31 * result + (int) (this.nowDiamond ^ this.nowDiamond >>> 32);
        result = 31 * result + (int) (this.nextDiamond ^ this.nextDiamond >>> 32);
        result = 31 * result + (this.imIcon != null ? this.imIcon.hashCode() : 0);
        result = 31 * result + (this.imIconWithLevel != null ? this.imIconWithLevel.hashCode() : 0);
        result = 31 * result + (this.newImIconWithLevel != null ? this.newImIconWithLevel.hashCode() : 0);
        result = 31 * result + (this.liveIcon != null ? this.liveIcon.hashCode() : 0);
        result = 31 * result + (this.newLiveIcon != null ? this.newLiveIcon.hashCode() : 0);
        // level is already an int and is added directly.
        result = 31 * result + this.level;
        result = 31 * result + (this.gradeIconList != null ? this.gradeIconList.hashCode() : 0);
        result = 31 * result + (this.gradeDescribe != null ? this.gradeDescribe.hashCode() : 0);
        result = 31 * result + (int) (this.thisGradeMaxDiamond ^ this.thisGradeMaxDiamond >>> 32);
        result = 31 * result + (int) (this.thisGradeMinDiamond ^ this.thisGradeMinDiamond >>> 32);
        result = 31 * result + (this.background != null ? this.background.hashCode() : 0);
        result = 31 * result + (this.backgroundBack != null ? this.backgroundBack.hashCode() : 0);
        return result;
    }
}
