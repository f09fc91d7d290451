/*
 * Models one entry in a rank entrance list as Gson reads it: a list of RankEntrancePage items, a
 * position code and an icon. The position defaults to 0, which equals PositionGlobal.
 */
package com.bytedance.android.livesdk.rank;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Keep
public class RankEntranceSingleInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("pages")
    public List<RankEntrancePage> pages;

    /**
     * Has no getter or setter; compare it with PositionGlobal and PositionVertical below.
     */
    @SerializedName("position")
    public int position = 0;

    @SerializedName("icon")
    public ImageModel icon;

    public List<RankEntrancePage> getPages() {
        return pages;
    }

    public void setPages(List<RankEntrancePage> pages) {
        this.pages = pages;
    }

    /**
     * Codes for position; 0 is also the field default, so an entry without a "position" key counts
     * as PositionGlobal.
     */
    public static final int PositionGlobal = 0;
    public static final int PositionVertical = 1;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83603);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Leaves out icon; pages print through RankEntrancePage.toString.
        return "RankEntranceSingleInfo{" +
                "pages=" + pages +
                ", position=" + position +
                '}';
    }
}
