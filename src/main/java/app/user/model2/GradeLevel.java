/*
 * Gson model of one entry in a grade list, holding a level, iconDeamond, a label and an icon.
 * equals and hashCode cover all four fields, which lets GradeDetail compare and hash its list of
 * these by value. Both methods defer to PatchProxy when it reports support.
 */
package app.user.model2;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GradeLevel {
    public GradeLevel() {
    }

    @SerializedName("level")
    public int level;
    /**
     * Read from icon_diamond. The Java name is spelled iconDeamond, and both equals and hashCode
     * refer to it under that name.
     */
    @SerializedName("icon_diamond")
    public int iconDeamond;
    @SerializedName("level_str")
    public String levelStr;
    @SerializedName("icon")
    public ImageModel icon;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean equals(Object o) {
        // A supported proxy result is returned straight away as a boxed Boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3147);
        if(proxy.isSupported){
            return ((Boolean) proxy.result).booleanValue();
        }
        if(this == o) return true;
        // Requires the exact class, so subclass instances never compare equal.
        if(o == null || GradeLevel.class != o.getClass()) return false;
        GradeLevel gradeLevel = (GradeLevel) o;
        // The int fields are checked first, then levelStr and icon null-safely, where two nulls
        // match.
        if(this.iconDeamond != gradeLevel.iconDeamond) return false;
        if(this.level != gradeLevel.level) return false;
        if(this.levelStr != null){
            if(!this.levelStr.equals(gradeLevel.levelStr)) return false;
        }else{
            if(gradeLevel.levelStr != null) return false;
        }

        return this.icon != null ? this.icon.equals(gradeLevel.icon) : gradeLevel.icon == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3146);
        if(proxy.isSupported){
            return ((Integer) proxy.result).intValue();
        }
        // Fields fold in the order levelStr, iconDeamond, icon, level. For example, null levelStr
        // and icon with iconDeamond 2 and level 1 give 0, 2, 62, then 31*62 + 1 = 1923.
        int result = this.levelStr != null ? this.levelStr.hashCode() : 0;
        result = 31 * result + this.iconDeamond;
        result = 31 * result + (this.icon != null ? this.icon.hashCode() : 0);
        return 31 * result + this.level;
    }
}
