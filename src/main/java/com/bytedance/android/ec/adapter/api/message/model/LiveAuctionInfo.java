/*
 * Holds an auction message parsed by Gson and turns it into app models: toECPromotionAuctionInfo
 * copies its scalar fields into a new CastStateObserver and, when a current user is present, uses
 * LiveAuctionUserInfo.toCurrentUser to build a BidPanel with an ECUrlModel picture. Both
 * conversions first offer the call to PatchProxy through the shared static changeQuickRedirect.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.bytedance.android.ec.model.ECUrlModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.model.goods.BidPanel;
import app.model.goods.CastStateObserver;

import java.io.Serializable;
import java.util.List;

@Keep
public class LiveAuctionInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public static class LiveAuctionImg {
        @SerializedName("height")
        public int height;
        @SerializedName("width")
        public int width;
        @SerializedName("url_list")
        public List<String> urlList;
    }

    @Keep
    public static class LiveAuctionUserInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("user_name")
        public String userName;
        @SerializedName("user_pic")
        public LiveAuctionImg userPic;

        /**
         * The name is set even when it is null, but the picture is set only when userPic is
         * present, so a message without user_pic yields a panel with no picture.
         */
        public BidPanel toCurrentUser() {
            // When PatchProxy reports isSupported, its result is returned and the body below is
            // skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2253);
            if (proxy.isSupported) {
                return (BidPanel) proxy.result;
            }
            BidPanel bidderInfo = new BidPanel();
            bidderInfo.setUserName(userName);
            if (userPic != null) {
                ECUrlModel userPicModel = new ECUrlModel();
                userPicModel.setWidth(userPic.width);
                userPicModel.setHeight(userPic.height);
                userPicModel.setUrlList(userPic.urlList);
                bidderInfo.setUserPic(userPicModel);
            }
            return bidderInfo;
        }
    }

    /**
     * Neither conversion method reads this type or incrPriceList.
     */
    @Keep
    public static class LiveAuctionIncrPrice {
        @SerializedName("price")
        public long price;
        @SerializedName("range")
        public long range;
    }

    @SerializedName("product_id")
    public String productId;
    @SerializedName("price")
    public long price;
    @SerializedName("price_label")
    public String priceLabel;
    @SerializedName("status")
    public int status;
    @SerializedName("jump_url")
    public String jumpUrl;
    @SerializedName("current_user_info")
    public LiveAuctionUserInfo currentUserInfo;
    @SerializedName("button_label")
    public String buttonLabel;
    @SerializedName("incr_price_lists")
    public List<LiveAuctionIncrPrice> incrPriceList;

    /**
     * Builds a fresh observer on each call; for example, price 100, status 2 and no
     * current_user_info give an observer with those values and no current user set.
     */
    public CastStateObserver toECPromotionAuctionInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2254);
        if (proxy.isSupported) {
            return (CastStateObserver) proxy.result;
        }
        CastStateObserver castStateObserver = new CastStateObserver();
        castStateObserver.setPrice(price);
        castStateObserver.setPriceLabel(priceLabel);
        castStateObserver.setStatus(status);
        castStateObserver.setJumpUrl(jumpUrl);
        // Reading the field once keeps the null check and the conversion on the same reference.
        LiveAuctionUserInfo userInfo = currentUserInfo;
        if (userInfo != null) {
            castStateObserver.setCurrentUserInfo(userInfo.toCurrentUser());
        }
        castStateObserver.setButtonLabel(buttonLabel);
        castStateObserver.setProductId(productId);
        return castStateObserver;
    }
}
