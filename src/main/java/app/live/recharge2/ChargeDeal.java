/*
 * Holds one wallet recharge offer as Gson reads it from the server, and lets it pass between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel walk the same
 * fields in the same order with the same types, so a field added to one must be added to the other
 * at the same spot. CREATOR calls that constructor to rebuild an offer. The getters hand back the
 * raw fields, except getDescribe, which turns null into an empty string.
 */
package app.live.recharge2;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One recharge offer of the wallet: its price, the diamonds it gives (with the reward), and the
 * prices in other currencies.
 */
public class ChargeDeal implements Parcelable {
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
    /**
     * May be null when the JSON has no such array; the parcel code keeps null apart from an empty
     * list.
     */
    @SerializedName("currency_price")
    public List<ChargeDealCurrencyPrice> mCurrencyPrice;
    /** The diamonds the deal gives in all: the panel sets it to diamondCount + rewardDiamondCount. */
    public int mTotalDiamond;

    public ChargeDeal() {
    }

    /** Read back in the order writeToParcel writes. */
    protected ChargeDeal(Parcel in) {
        mId = in.readLong();
        mPrice = in.readInt();
        mExchangePrice = in.readInt();
        mDiamondCount = in.readInt();
        mRewardDiamondCount = in.readInt();
        mDescribe = in.readString();
        mDiscountPrice = in.readInt();
        // Booleans travel as one byte, 1 or 0; any non-zero byte reads back as true.
        mHideGivingCount = in.readByte() != 0;
        mIsCustomizedDiamond = in.readByte() != 0;
        mIconImage = in.readParcelable(ImageModel.class.getClassLoader());
        // This is the length prefix from writeToParcel. A prefix of -1 stands for a null list, so
        // null comes back null; an empty list (0) comes back as an empty ArrayList, and a list of
        // 2 reads 6 strings.
        int n = in.readInt();
        if (n >= 0) {
            mCurrencyPrice = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                ChargeDealCurrencyPrice p = new ChargeDealCurrencyPrice();
                p.currency = in.readString();
                p.label = in.readString();
                p.price = in.readString();
                mCurrencyPrice.add(p);
            }
        }
        // Read last because it is written after the currency list; moving either side alone shifts
        // every later value.
        mTotalDiamond = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild offers from a Parcel; newArray backs
     * typed array reads.
     */
    public static final Creator<ChargeDeal> CREATOR = new Creator<ChargeDeal>() {
        @Override
        public ChargeDeal createFromParcel(Parcel in) {
            return new ChargeDeal(in);
        }

        @Override
        public ChargeDeal[] newArray(int size) {
            return new ChargeDeal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeInt(mPrice);
        dest.writeInt(mExchangePrice);
        dest.writeInt(mDiamondCount);
        dest.writeInt(mRewardDiamondCount);
        dest.writeString(mDescribe);
        dest.writeInt(mDiscountPrice);
        dest.writeByte((byte) (mHideGivingCount ? 1 : 0));
        dest.writeByte((byte) (mIsCustomizedDiamond ? 1 : 0));
        dest.writeParcelable(mIconImage, flags);
        // Writes -1 for null, else the size, so the reader knows how many entries follow.
        dest.writeInt(mCurrencyPrice == null ? -1 : mCurrencyPrice.size());
        if (mCurrencyPrice != null) {
            // Writes each entry's three strings in the order the reader reads them back: currency,
            // label, price.
            for (ChargeDealCurrencyPrice p : mCurrencyPrice) {
                dest.writeString(p.currency);
                dest.writeString(p.label);
                dest.writeString(p.price);
            }
        }
        dest.writeInt(mTotalDiamond);
    }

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

    /**
     * Sets only the base count; mTotalDiamond is not recomputed here and must be set on its own.
     */
    public void setDiamondCount(int diamondCount) {
        mDiamondCount = diamondCount;
    }

    public int getTotalDiamond() {
        return mTotalDiamond;
    }

    public void setTotalDiamond(int totalDiamond) {
        mTotalDiamond = totalDiamond;
    }

    public int getRewardDiamondCount() {
        return mRewardDiamondCount;
    }

    public String getDescribe() {
        // A null description comes back as an empty string.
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
