/*
 * List presenter over AwemeDataSource. Its bind step adds only a debug log, and only when the
 * bound view is a TeenLikeListFragment and view is a FavoriteListModel.
 */
package com.ss.android.ugc.aweme.teen.profile.presenter;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.log2.source.AwemeDataSource;
import app.teen.profile.list.TeenLikeListFragment;
import app.teen.profile.list2.FavoriteListModel;

/**
 * 青少年列表Presenter
 *
 */
public class TeenLikeAwemeListPresenter extends BaseListPresenter<AwemeDataSource> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onBindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140776).isSupported) {
            return;
        }
        // The base binding runs first, so it happens even when the type check below fails.
        super.onBindView();

        // Both type checks must pass. Otherwise the method returns with only the base binding
        // done.
        if(!(boundView instanceof TeenLikeListFragment
                && view instanceof FavoriteListModel)){
            return;
        }
        Logger.d("TeenLikeAwemeListPresenter", "TeenLikeAwemeListPresenter");
    }
}
