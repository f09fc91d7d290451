/*
 * Gson model for a level badge that is compared by value: equals and hashCode both use level and
 * icon, so instances work as set members or map keys as long as those fields stay unchanged. Both
 * methods first offer the call to PatchProxy and use its result when it is supported.
 */
package app.user.model2;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GradeBadge {
    public GradeBadge() {
    }

    @SerializedName("level")
    public long level;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("thumb_icon")
    public ImageModel thumbIcon;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean equals(Object object) {
        // When PatchProxy reports isSupported, its boxed Boolean is returned and none of the
        // comparisons below run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { object }, this, changeQuickRedirect, false, 3131);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == object) {
            return true;
        }
        // The exact class must match, so a subclass instance never equals a GradeBadge.
        if (object == null || GradeBadge.class != object.getClass()) {
            return false;
        }
        GradeBadge badge = (GradeBadge) object;
        // thumbIcon is not compared. The icon check is null-safe, so two null icons count as
        // equal.
        return this.level == badge.level && (this.icon != null ? this.icon.equals(badge.icon) : badge.icon == null);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3130);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Using the same fields as equals keeps equal objects hashing alike. The long level is
        // folded by xoring its high and low 32 bits; for example, level 5 with a null icon gives
        // 31*0 + 5 = 5.
        int result = this.icon != null ? this.icon.hashCode() : 0;
        return 31 * result + (int) (this.level ^ this.level >>> 32);
    }
}
