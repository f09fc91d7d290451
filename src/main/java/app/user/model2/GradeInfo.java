/*
 * Gson model of a grade's experience range and its task window, plus four dialog and icon images.
 * equals compares every declared instance field: nine primitive fields, then four ImageModel
 * fields. hashCode covers the same thirteen, entering smallIcon twice, so equal objects still hash
 * alike. Both methods hand the call to PatchProxy first and return its result when it is
 * supported.
 */
package app.user.model2;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model.base.BaseApi;

public class GradeInfo implements BaseApi {
    public GradeInfo() {
    }

    @SerializedName("level")
    public int level;
    @SerializedName("experience")
    public long experience;
    @SerializedName("lowest_experience_this_level")
    public long lowestExperienceThisLevel;
    @SerializedName("highest_experience_this_level")
    public long highestExperienceThisLevel;
    @SerializedName("task_start_experience")
    public long taskStartExperience;
    @SerializedName("task_target_experience")
    public long taskTargetExperience;
    @SerializedName("task_start_time")
    public long taskStartTime;
    @SerializedName("task_end_time")
    public long taskEndTime;
    @SerializedName("task_decrease_experience")
    public long taskDecreaseExperience;
    @SerializedName("profile_dialog_bg")
    public ImageModel profileDialogBg;
    @SerializedName("profile_dialog_bg_back")
    public ImageModel profileDialogBgBack;
    @SerializedName("stage_level")
    public ImageModel stageLevel;
    @SerializedName("small_icon")
    public ImageModel smallIcon;

    /**
     * Shared by all instances and passed to PatchProxy on each equals and hashCode call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean equals(Object obj) {
        // A supported proxy result ends the call with its boxed Boolean, and none of the field
        // checks run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { obj }, this, changeQuickRedirect, false, 3121);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // getClass must match exactly, so a subclass instance is never equal to a GradeInfo.
        if (obj == null || GradeInfo.class != obj.getClass()) {
            return false;
        }

        GradeInfo gradeInfo = (GradeInfo) obj;

        // The nine primitive fields are compared first. The order differs from the declaration
        // order, but any mismatch returns false either way.
        if (this.level != gradeInfo.level) {
            return false;
        }
        if (this.experience != gradeInfo.experience) {
            return false;
        }
        if (this.lowestExperienceThisLevel != gradeInfo.lowestExperienceThisLevel) {
            return false;
        }
        if (this.highestExperienceThisLevel != gradeInfo.highestExperienceThisLevel) {
            return false;
        }
        if (this.taskStartExperience != gradeInfo.taskStartExperience) {
            return false;
        }
        if (this.taskStartTime != gradeInfo.taskStartTime) {
            return false;
        }
        if (this.taskDecreaseExperience != gradeInfo.taskDecreaseExperience) {
            return false;
        }
        if (this.taskTargetExperience != gradeInfo.taskTargetExperience) {
            return false;
        }
        if (this.taskEndTime != gradeInfo.taskEndTime) {
            return false;
        }
        // Each ImageModel is compared null-safely: a non-null side defers to its equals, and a
        // null side matches only another null.
        if (this.profileDialogBg != null) {
            if (!this.profileDialogBg.equals(gradeInfo.profileDialogBg)) {
                return false;
            }
        } else if (gradeInfo.profileDialogBg != null) {
            return false;
        }
        if (this.profileDialogBgBack != null) {
            if (!this.profileDialogBgBack.equals(gradeInfo.profileDialogBgBack)) {
                return false;
            }
        } else if (gradeInfo.profileDialogBgBack != null) {
            return false;
        }
        if (this.stageLevel != null) {
            if (!this.stageLevel.equals(gradeInfo.stageLevel)) {
                return false;
            }
        } else if (gradeInfo.stageLevel != null) {
            return false;
        }

        // smallIcon is the last check, and its result is returned as is.
        return this.smallIcon != null ?
                this.smallIcon.equals(gradeInfo.smallIcon) : gradeInfo.smallIcon == null;

    }

    @Override
    public int hashCode() {
        // The proxy step works as in equals: a supported result's boxed Integer is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3120);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // smallIcon contributes both first and last
        int result = this.smallIcon != null ? this.smallIcon.hashCode() : 0;
        // Trace with smallIcon null, level 2 and experience 5: result goes 0, 0, 2, 62, 67. Each
        // of the eleven later steps multiplies by 31 again before adding its term.
        result = 31 * result;
        result += this.level;
        result = 31 * result;
        // Each long is folded to int by xoring its high and low 32 bits, so two values that differ
        // only above bit 31 still produce different terms.
        result += (int) (this.experience ^ this.experience >>> 32);
        result = 31 * result;
        result += (int) (this.lowestExperienceThisLevel ^ this.lowestExperienceThisLevel >>> 32);
        // From here each step is written as one expression, with the same result as the split
        // steps above.
        result = 31 * result + (int)(this.highestExperienceThisLevel ^ this.highestExperienceThisLevel >>> 32);
        result = 31 * result + (int)(this.taskStartExperience ^ this.taskStartExperience >>> 32);
        result = 31 * result + (int)(this.taskStartTime ^ this.taskStartTime >>> 32);
        result = 31 * result + (int)(this.taskDecreaseExperience ^ this.taskDecreaseExperience >>> 32);
        result = 31 * result + (int)(this.taskTargetExperience ^ this.taskTargetExperience >>> 32);
        result = 31 * result + (int)(this.taskEndTime ^ this.taskEndTime >>> 32);
        result = 31 * result + (this.profileDialogBg != null ? this.profileDialogBg.hashCode() : 0);
        result = 31 * result + (this.profileDialogBgBack != null ? this.profileDialogBgBack.hashCode() : 0);
        result = 31 * result + (this.stageLevel != null ? this.stageLevel.hashCode() : 0);
        // int arithmetic overflows and wraps without error, so the hash can be negative.
        result = 31 * result + (this.smallIcon != null ? this.smallIcon.hashCode() : 0);
        return result;
    }
}
