/*
 * Holds one banner entry whose fields Gson fills from the JSON names given, and exposes it through
 * ContentItem with its id, title and a null author. getImage builds an ImageModel from uri and
 * urlList on first use and keeps it in the image field. isSameAs compares the entry field by
 * field. Each non-trivial method first asks Robust's PatchProxy whether a patch handles the call,
 * and returns the patch's result if so.
 */
package app.banner.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.base.model.ContentItem;
import app.user.model2.UserInfo;

import java.util.List;

public class BannerItem implements ContentItem {

    /**
     * Passed to every PatchProxy.proxy call below, together with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    public long bannerId;
    @SerializedName("title")
    public String title;

    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("schema_url")
    public String schemaUrl;
    @SerializedName("text")
    public String text;
    @SerializedName("extra")
    public String extra;
    @SerializedName("avg_color")
    public String avgColor;

    @SerializedName("banner_type")
    public int bannerType;

    /**
     * Cache for getImage; it stays null until getImage runs while both uri and urlList are
     * present.
     */
    public ImageModel image;

    public boolean isSameAs(BannerItem item) {
        // When a patch takes the call, its boxed result replaces the whole comparison.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 2997);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == item) {
            return true;
        }
        if (item == null) {
            return false;
        }
        if (this.bannerId != item.bannerId) {
            return false;
        }
        if (!StringUtils.equal(this.title, item.title)) {
            return false;
        }
        if (!StringUtils.equal(this.uri, item.uri)) {
            return false;
        }
        if (!StringUtils.equal(this.schemaUrl, item.schemaUrl)) {
            return false;
        }
        if (!StringUtils.equal(this.text, item.text)) {
            return false;
        }
        if (this.width != item.width) {
            return false;
        }
        if (this.height != item.height) {
            return false;
        }
        // These two checks reject a list that is null on only one side, so the size check and loop
        // below only ever see two non-null lists.
        if (this.urlList == null && item.urlList != null) {
            return false;
        }
        if (this.urlList != null && item.urlList == null) {
            return false;
        }
        // both url lists missing: only extra is left to compare
        if (this.urlList == null && item.urlList == null) {
            return StringUtils.equal(this.extra, item.extra);
        }
        if (this.urlList.size() != item.urlList.size()) {
            return false;
        }
        // Order matters: ["a","b"] against ["b","a"] fails at index 0.
        for (int i = 0; i < this.urlList.size(); i++) {
            if (!StringUtils.equal(this.urlList.get(i), item.urlList.get(i))) {
                return false;
            }
        }
        // avgColor, bannerType and image are never compared, so items that differ only there count
        // as the same.
        return StringUtils.equal(this.extra, item.extra);
    }

    public ImageModel getImage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2996);
        if (proxy.isSupported) {
            return (ImageModel) proxy.result;
        }
        // Built at most once: after image is set, later changes to uri or urlList do not rebuild
        // it.
        if (image == null && urlList != null && uri != null) {
            image = new ImageModel(uri, urlList);
        }
        return image;
    }

    @Override
    public long getId() {
        return bannerId;
    }

    @Override
    public String getMixId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2995);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The decimal form of the id, so id 42 gives "42".
        return String.valueOf(this.bannerId);
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public UserInfo author() {
        return null;
    }
}
