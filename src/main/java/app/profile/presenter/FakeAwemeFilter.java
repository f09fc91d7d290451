/*
 * Extends the profile aweme loader so deleted awemes are removed from each loaded page and tallied
 * in fakeCount. Kept awemes go through the same AwemeManager update and request-id recording as in
 * the parent. Entries are visited from the end so that removals do not shift unvisited ones. Null
 * entries are stripped afterwards.
 */
package app.profile.presenter;

import android.os.Build;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.AwemeManager;
import app.feed.ready.AwemeListResponse;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Drops deleted awemes from the loaded page and counts them.
 */
public class FakeAwemeFilter extends ProfileAwemeLoader {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Running count of dropped deleted awemes. It is reset only when requestType is 1, so it keeps
     * growing across later pages.
     */
    public int fakeCount = 0;

    @Override
    public AwemeListResponse processAwemes(AwemeListResponse response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 138266);
        if (proxy.isSupported) {
            return (AwemeListResponse) proxy.result;
        }
        if (requestType == 1) {
            fakeCount = 0;
        }
        List<Aweme> awemes = response.awemeList;
        if (awemes == null) {
            return response;
        }
        // Walks backwards, because removing the entry at index i leaves indices 0 to i-1 unchanged
        // for the rest of the loop.
        for (int index = awemes.size() - 1; index >= 0; index--) {
            Aweme aweme = (Aweme) response.awemeList.get(index);
            if (aweme.getStatus().isDelete()) {
                // Logs the count before this removal is added to it.
                Log.d("ProfileAwemeModel", "fakeAwemeCount:" + fakeCount);
                fakeCount++;
                response.awemeList.remove(aweme);
            } else {
                aweme = AwemeManager.getInstance().updateAweme(aweme);
                // The key adds listType + listType, so list types 0 and 1 contribute 0 and 2; the
                // parent class adds listType + pageCount instead.
                AwemeManager.getInstance().putRequestId(aweme.getAid() + (listType + listType), response.requestInfo, index);
                response.awemeList.set(index, aweme);
            }
        }
        // filter null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // removeIf needs API 24; older devices remove every null with removeAll over a
            // one-element set.
            response.awemeList.removeIf(Objects::isNull);
        } else {
            response.awemeList.removeAll(Collections.singleton(null));
        }
        return response;
    }
}
