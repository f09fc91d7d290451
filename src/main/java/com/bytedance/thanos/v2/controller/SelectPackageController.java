/*
 * Adds a chosen upgrade package to the interactive controller. A local instance stores the
 * UpgradeInfo passed to selectUpgradeInfo. A copy rebuilt from a Parcel forwards the selection
 * over the binder to the original, where getSelectedUpgradeInfo reads it.
 */
package com.bytedance.thanos.v2.controller;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.bytedance.thanos.v2.info.UpgradeInfo;

public class SelectPackageController extends InteractiveController implements Parcelable {
    /**
     * Volatile because it is written outside mLock, for example on a binder thread, and must still
     * be visible to readers on other threads.
     */
    public volatile UpgradeInfo mSelectedUpgradeInfo = null;

    public SelectPackageController() {
    }

    public SelectPackageController(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SelectPackageController> CREATOR = new Parcelable.Creator<SelectPackageController>() {
        @Override
        public SelectPackageController createFromParcel(Parcel in) {
            return new SelectPackageController(in);
        }

        @Override
        public SelectPackageController[] newArray(int size) {
            return new SelectPackageController[size];
        }
    };

    public UpgradeInfo getSelectedUpgradeInfo() {
        if (mRemote == null) {
            return mSelectedUpgradeInfo;
        }
        // A remote copy never holds the selection, so it returns null.
        return null;
    }

    @Override
    public void selectUpgradeInfo(UpgradeInfo upgradeInfo) throws RemoteException {
        if (mRemote != null) {
            // 远程调用
            mRemote.selectUpgradeInfo(upgradeInfo);
        } else {
            // 本地调用
            mSelectedUpgradeInfo = upgradeInfo;
        }
    }

}
