/*
 * Loads GNSS collection settings, first from the last stored copy and then, when fetching at start
 * is allowed, from the server, and publishes them through the GnssSetting singleton. fetchSettings
 * moves the work onto the disk executor, where fetchSettingsInternal applies the stored string and
 * then queues a network task. That task parses the server reply, applies it and replaces the
 * stored row. updateCurrentSetting copies each reply field into the singleton and
 * IndexEvaluateUtils, and getGnssSettings reads the result.
 */
package com.bytedance.bdlocation.gnss;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.evaluate.IndexEvaluateUtils;
import com.bytedance.bdlocation.log.Logger;
import com.bytedance.bdlocation.netwok.ServerApi;
import com.bytedance.bdlocation.netwok.model.gnss.GnssSettingResp;
import com.bytedance.bdlocation.store.db.LocationRepository;
import com.bytedance.bdlocation.store.db.entity.GnssSettingEntity;
import com.bytedance.bdlocation.store.db.repository.GnssSettingRepository;
import com.bytedance.bdlocation.utils.AppExecutors;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class GnssSettingManager {

    public Context mContext;
    public AppExecutors mAppExecutors;

    /**
     * Null until updateCurrentSetting applies a non-empty string; from then on it refers to the
     * GnssSetting singleton.
     */
    public GnssSetting mCurrentSettings;
    public static ChangeQuickRedirect changeQuickRedirect;

    public GnssSettingManager(Context context) {
        mContext = context;
        mAppExecutors = AppExecutors.getInstance();
    }

    private void fetchSettingsInternal() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 96537).isSupported) {
            return;
        }
        try {
            final GnssSettingRepository gnssSettingRepository = LocationRepository.getGnssSettingRepo(mContext);
            final GnssSettingEntity lastSetting = gnssSettingRepository.getLastSetting();
            // Applying the stored string first makes settings available before any network reply;
            // with no stored row the defaults stay in place.
            if (lastSetting != null) {
                updateCurrentSetting(lastSetting.setting);
            }

            if (BDLocationConfig.isAllowFetchConfigAtStart()) {
                mAppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[]{lastSetting, gnssSettingRepository}, GnssSettingManager.this, changeQuickRedirect, false, 96535).isSupported) {
                            return;
                        }
                        try {
                            // Seeds the singleton with IndexEvaluateUtils' current values before
                            // the request, so these remain if the request or parsing below fails.
                            GnssSetting.getInstance().setIndexEvaluateTotalTimes(IndexEvaluateUtils.getInstance().getIndexEvaluateTotalTimes());
                            GnssSetting.getInstance().setIndexEvaluateInterval(IndexEvaluateUtils.getInstance().getIndexEvaluateInterval());
                            String gnssSettingResult = ServerApi.getGnssSettingResult();
                            JSONObject jsonObject = new JSONObject(gnssSettingResult);
                            String data = jsonObject.getString("data");
                            // This parse only gates storing; the raw data string is what gets
                            // applied and saved, so updateCurrentSetting unpacks and parses it
                            // again.
                            GnssSettingResp resp = Util.sGson.fromJson(ServerApi.unpackFingerprint(data), GnssSettingResp.class);
                            if (resp != null) {
                                updateCurrentSetting(data);
                                // The row read at start is deleted before the new string is
                                // inserted, so the next start loads the newest reply.
                                if (lastSetting != null) {
                                    gnssSettingRepository.deleteSetting(lastSetting);
                                }
                                gnssSettingRepository.insert(data);
                            }
                        } catch (Exception e) {
                            Logger.e("GnssSettingManager:parse gnss setting response error", e);
                        }
                    }
                });
            }

        } catch (Exception e) {
            Logger.e("GnssSettingManager:get gnss setting response error", e);
        }
    }

    private void updateCurrentSetting(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 96540).isSupported) {
            return;
        }
        // A null or empty string changes nothing, so mCurrentSettings keeps its previous value.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        GnssSettingResp resp = Util.sGson.fromJson(ServerApi.unpackFingerprint(data), GnssSettingResp.class);
        GnssSetting.getInstance().setDeviceBrand(resp.generalModels);
        GnssSetting.getInstance().setEnableGnssDetectWork(resp.isWork);
        GnssSetting.getInstance().setEnableGnssMonitor(resp.gnssSwitch);
        GnssSetting.getInstance().setGnssCollectNum(resp.collFreq);
        // collTime is scaled by 1000, so 5 becomes 5000; the long literal makes the product a long
        // rather than an int.
        GnssSetting.getInstance().setGnssInterval(resp.collTime * 1000L);
        GnssSetting.getInstance().setIndexEvaluateTotalTimes(resp.indexEvaluateTimesDay);
        GnssSetting.getInstance().setIndexEvaluateInterval(resp.indexEvaluateInterval);
        // Keeps IndexEvaluateUtils in step with the same two values, which the network task reads
        // back before its next request.
        IndexEvaluateUtils.getInstance().updateSettings(resp.indexEvaluateTimesDay, resp.indexEvaluateInterval);
        mCurrentSettings = GnssSetting.getInstance();
    }

    public void fetchSettings() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 96539).isSupported) {
            return;
        }
        // The database read runs off the caller's thread; the network step then hops again to the
        // network executor.
        mAppExecutors.diskIO().execute(() -> {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 96536).isSupported) {
                return;
            }
            fetchSettingsInternal();
        });
    }

    public GnssSetting getGnssSettings() {
        // When the PatchProxy call reports isSupported, its result is returned instead of the
        // field.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 96538);
        if (proxy.isSupported) {
            return (GnssSetting) proxy.result;
        }
        // mCurrentSettings is set to the singleton once a fetch applies settings. Before that,
        // each call returns a fresh default GnssSetting.
        return mCurrentSettings == null ? new GnssSetting() : mCurrentSettings;
    }
}
