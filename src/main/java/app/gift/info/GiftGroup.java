/*
 * A gift group pairs a count with its display text, read either from JSON through the Gson names
 * or from protobuf by GiftGroupDecoder. Groups sort by count ascending, and two groups are equal
 * only when both count and text match.
 */
package app.gift.info;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GiftGroup implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("group_count")
    public int groupCount;
    @SerializedName("group_text")
    public String groupText;

    @Override
    public int compareTo(Object o) {
        // Returns the raw difference of the counts: groups of 10 and 99 give -89, so sorting puts
        // the 10-group first. The cast throws ClassCastException if o is not a GiftGroup.
        return this.groupCount - ((GiftGroup) o).groupCount;
    }

    @Override
    public boolean equals(Object o) {
        // Hotfix dispatch: a patched implementation takes over when present
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 66143);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!(o instanceof GiftGroup)) {
            return false;
        }
        // TextUtils.equals treats two null texts as equal, so groups with the same count and no
        // text compare equal.
        if (((GiftGroup) o).groupCount != this.groupCount || !TextUtils.equals(((GiftGroup) o).groupText, this.groupText)) {
            return false;
        }
        return true;
    }
}
