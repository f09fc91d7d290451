/*
 * Contract for an asset store. It looks up AssetsModel entries by id and by index, reports
 * download state and file paths, starts downloads with a DownloadCallback and a priority, and
 * notifies registered ResultCallback listeners with asset lists.
 */
package app.live.assets;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.bytedance.android.live.core.resources.AssetsModel;

import java.util.List;

public interface AssetsManager2 {

    public interface ResultCallback {
        void onResult(List<AssetsModel> list);
    }

    void addListener(ResultCallback listener);

    void clear();

    AssetsModel findById(long id);

    LiveData<List<Pair<AssetsModel, Boolean>>> getAssetsLiveData();

    String getDirPath();

    String getFilePath(long id);

    boolean isDownloaded(AssetsModel assetsModel);

    boolean isDownloading(long id);

    boolean isReady(AssetsModel assetsModel);

    void refreshFile(String path);

    void removeAt(int index);

    void removeListener(ResultCallback listener);

    void reset();

    void setSelected(int index, boolean selected);

    void updateState(int index, boolean state, long time);

    boolean download(long assetId, DownloadCallback callback, int priority);
}
