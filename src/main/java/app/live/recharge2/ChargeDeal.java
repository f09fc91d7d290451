package app.live.recharge2;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One recharge offer of the wallet: its price, the diamonds it gives (with the reward), and the
 * prices in other currencies.
 */
public class ChargeDeal {
    @SerializedName("id")
    public long mId;
    @SerializedName("price")
    public int mPrice;
    @SerializedName("exchange_price")
    public int mExchangePrice;
    @SerializedName("diamond_count")
    public int mDiamondCount;
    @SerializedName("reward_diamond_count")
    public int mRewardDiamondCount;
    @SerializedName("describe")
    public String mDescribe;
    @SerializedName("discount_price")
    public int mDiscountPrice;
    @SerializedName("hide_giving_count")
    public boolean mHideGivingCount;
    @SerializedName("is_customized_diamond")
    public boolean mIsCustomizedDiamond;
    @SerializedName("icon_image")
    public ImageModel mIconImage;
    @SerializedName("currency_price")
    public List<ChargeDealCurrencyPrice> mCurrencyPrice;

    public long getId() {
        return mId;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getExchangePrice() {
        return mExchangePrice;
    }

    public int getDiamondCount() {
        return mDiamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        mDiamondCount = diamondCount;
    }

    public int getRewardDiamondCount() {
        return mRewardDiamondCount;
    }

    public String getDescribe() {
        return mDescribe == null ? "" : mDescribe;
    }

    public int getDiscountPrice() {
        return mDiscountPrice;
    }

    public ImageModel getIconImage() {
        return mIconImage;
    }

    public boolean isCustomizedDiamond() {
        return mIsCustomizedDiamond;
    }

    /** The offer's price in one currency. */
    public static class ChargeDealCurrencyPrice {
        @SerializedName("currency")
        public String currency;
        @SerializedName("label")
        public String label;
        @SerializedName("price")
        public String price;
    }
}
