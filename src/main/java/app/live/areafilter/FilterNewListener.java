/*
 * Task callback that flips the new flag on one filter model: starting the task clears the flag,
 * and stopping it sets the flag again. Each hook skips its body if the patch redirect reports the
 * call as handled.
 */
package app.live.areafilter;

import com.bytedance.android.live.effect.model.FilterModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.effect.listener.TaskCallback;

/**
 * Updates the "new" flag of a filter
 */
public class FilterNewListener implements TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FilterModel filterModel;

    public FilterNewListener(FilterPanel filterPanel, FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10764).isSupported) {
            return;
        }
        filterModel.setNew(false);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10763).isSupported) {
            return;
        }
        filterModel.setNew(true);
    }
}
