/*
 * Wraps a list of UpgradeInfo so it travels as one Parcelable, writing and reading it as a typed
 * list through UpgradeInfo.CREATOR.
 */
package com.bytedance.thanos.v2.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class UpgradeInfoListCarrier implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final List<UpgradeInfo> mUpgradeInfoList;

    /**
     * Copies the passed list, so later changes to the caller's list do not show here; a null
     * argument throws NullPointerException.
     */
    public UpgradeInfoListCarrier(List<UpgradeInfo> mUpgradeInfoList) {
        this.mUpgradeInfoList = new ArrayList<>(mUpgradeInfoList);
    }

    /**
     * Returns the held list itself, not a copy, so callers share it and can modify it.
     */
    public List<UpgradeInfo> getCustomRuleUpgradeInfoList() {
        return mUpgradeInfoList;
    }

    /**
     * Reads the list written by writeToParcel, with each element rebuilt by UpgradeInfo.CREATOR.
     */
    public UpgradeInfoListCarrier(Parcel in) {
        this.mUpgradeInfoList = in.createTypedArrayList(UpgradeInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 119703).isSupported) {
            return;
        }
        // Writes the element count and then each element, the layout createTypedArrayList expects.
        dest.writeTypedList(mUpgradeInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpgradeInfoListCarrier> CREATOR = new Creator<UpgradeInfoListCarrier>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UpgradeInfoListCarrier createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 119702);
            if (result.isSupported) {
                return (UpgradeInfoListCarrier) result.result;
            }
            return new UpgradeInfoListCarrier(source);
        }

        @Override
        public UpgradeInfoListCarrier[] newArray(int size) {
            return new UpgradeInfoListCarrier[size];
        }
    };
}
