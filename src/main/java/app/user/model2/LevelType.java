/*
 * Value model of a type and level pair; equals and hashCode both use exactly these two longs.
 */
package app.user.model2;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LevelType {
    @SerializedName("type")
    public long type;
    @SerializedName("level")
    public long level;

    public LevelType() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { obj }, this, changeQuickRedirect, false, 3118);
        // One expression: a supported PatchProxy result wins, then identity, then an exact-class
        // match with equal level and type.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this == obj ? true : obj != null && LevelType.class == obj.getClass() && this.level == ((LevelType) obj).level && this.type == ((LevelType) obj).type;
    }

    @Override
    public int hashCode() {
        // There is no proxy step here. Each long is folded to int by a high-low xor; for example,
        // level 2 and type 3 give 2*31 + 3 = 65.
        return ((int) (this.level ^ this.level >>> 32)) * 31 + ((int) (this.type ^ this.type >>> 32));
    }
}
