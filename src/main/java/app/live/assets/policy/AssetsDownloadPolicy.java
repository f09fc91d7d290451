/*
 * Strategy that turns an asset list into downloads and exposes the per-asset results as LiveData.
 */
package app.live.assets.policy;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.bytedance.android.live.core.resources.AssetsModel;

import java.util.List;

public interface AssetsDownloadPolicy {
    LiveData<List<Pair<AssetsModel, Boolean>>> getAssetsLiveData();

    void updateAssets(List<AssetsModel> assets, int downloadPriority, boolean forceNew);
}
