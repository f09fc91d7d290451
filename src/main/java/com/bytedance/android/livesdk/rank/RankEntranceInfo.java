/*
 * Holds one rank entrance payload as Gson maps it from JSON, with each field bound to a snake_case
 * key by @SerializedName. It carries several lists of RankEntranceSingleInfo, an icon, a
 * remaining-period count and two flags, exposed both as public fields and through plain getters
 * and setters. @Keep stops shrinking tools from renaming the fields, which reflective mapping by
 * name relies on.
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
public class RankEntranceInfo {
    /**
     * Static hook passed to PatchProxy.proxy in toString; when unset, the normal string is built.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays false when the JSON has no "hidden_enter" key, because the initializer runs before
     * Gson fills the fields.
     */
    @SerializedName("hidden_enter")
    public boolean hiddenEntrance = false;

    public boolean isHiddenEntrance() {
        return hiddenEntrance;
    }

    public void setHiddenEntrance(boolean hiddenEntrance) {
        this.hiddenEntrance = hiddenEntrance;
    }

    /**
     * None of the lists has an initializer, so each is null when its key is missing from the JSON;
     * callers must check for null before iterating.
     */
    @SerializedName("default_rank_infos")
    public List<RankEntranceSingleInfo> defaultPages;
    /**
     * Has no getter or setter and is left out of toString, so it is reached only through the
     * public field.
     */
    @SerializedName("customized_default_rank_infos")
    public List<RankEntranceSingleInfo> defaultPagesLiteHotsoon;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("rank_infos")
    public List<RankEntranceSingleInfo> rankPages;
    @SerializedName("rank_infos_without_shop")
    public List<RankEntranceSingleInfo> rankPagesNoShop;
    /**
     * The value comes from "period_remaining_second", so it counts seconds despite the name; a
     * payload of 90 leaves 90 here.
     */
    @SerializedName("period_remaining_second")
    public long deltaTime;
    @SerializedName("display_ktv_rank")
    public boolean displayKtv;

    public List<RankEntranceSingleInfo> getDefaultPages() {
        return defaultPages;
    }

    public void setDefaultPages(List<RankEntranceSingleInfo> defaultPages) {
        this.defaultPages = defaultPages;
    }

    public ImageModel getIcon() {
        return icon;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public List<RankEntranceSingleInfo> getRankPages() {
        return rankPages;
    }

    public void setRankPages(List<RankEntranceSingleInfo> rankPages) {
        this.rankPages = rankPages;
    }

    public long getDeltaTime() {
        return deltaTime;
    }

    public void setDeltaTime(long deltaTime) {
        this.deltaTime = deltaTime;
    }

    public List<RankEntranceSingleInfo> getRankPagesNoShop() {
        return rankPagesNoShop;
    }

    public void setRankPagesNoShop(List<RankEntranceSingleInfo> rankPagesNoShop) {
        this.rankPagesNoShop = rankPagesNoShop;
    }

    public boolean isDisplayKtv() {
        return displayKtv;
    }

    public void setDisplayKtv(boolean displayKtv) {
        this.displayKtv = displayKtv;
    }

    @Override
    public String toString() {
        // If PatchProxy reports the call as supported, its result is returned in place of the
        // string built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83601);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lists print through their own toString, which for each element is
        // RankEntranceSingleInfo.toString; icon and defaultPagesLiteHotsoon do not appear.
        return "RankEntranceInfo{" +
                "rankPages=" + rankPages +
                ", rankPagesNoShop=" + rankPagesNoShop +
                ", defaultPages=" + defaultPages +
                ", deltaTime=" + deltaTime +
                ", hiddenEntrance=" + hiddenEntrance +
                ", displayKtv=" + displayKtv +
                '}';
    }
}
