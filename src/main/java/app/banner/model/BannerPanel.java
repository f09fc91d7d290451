/*
 * Describes a panel of banners parsed from JSON, with its display settings and its list of
 * BannerItem entries. hasValidBanners changes that list in place, so call it before reading
 * banners when zero-sized entries must be dropped.
 */
package app.banner.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

public class BannerPanel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("total")
    public int total;

    @SerializedName("banners_type")
    public int bannersType;

    @SerializedName("switch_type")
    public int switchType;

    @SerializedName("title")
    public String title;

    @SerializedName("background")
    public ImageModel background;

    @SerializedName("banners")
    public List<BannerItem> banners;

    /**
     * Removes banners without a positive width and height and returns whether any banner remains.
     */
    public boolean hasValidBanners() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2998);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // A null or empty list returns false and nothing is removed.
        if (banners == null || banners.isEmpty()) {
            return false;
        }
        Iterator<BannerItem> iterator = banners.iterator();
        while (iterator.hasNext()) {
            BannerItem banner = iterator.next();
            // Removal goes through the iterator so the list can shrink while being walked; a 300
            // by 0 banner is dropped, a 300 by 100 banner kept. The list must support remove.
            if (banner.width <= 0 || banner.height <= 0) {
                iterator.remove();
            }
        }
        return !banners.isEmpty();
    }
}
