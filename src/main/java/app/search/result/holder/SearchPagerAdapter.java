/*
 * Fragment pager for the search result tabs. The tab count comes from PageConfig and is handed to
 * the base adapter at construction. Titles for the user, music, challenge and video positions are
 * read from string resources. The fragment last made primary is kept in primaryItem.
 */
package app.search.result.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.search.model.SearchParam;
import app.search.hotspot.PageConfig;

import androidx.fragment.app.FragmentManager;

public class SearchPagerAdapter<T extends Fragment> extends CountedFragmentPagerAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first setPrimaryItem call, then holds the object passed to the latest
     * call.
     */
    public T primaryItem;
    public Context context;
    public SearchParam searchParam;

    public SearchPagerAdapter(FragmentManager fm, Context context) {
        // The count has to come from a static method because nothing can run on this instance
        // before the super call.
        super(fm, resolveTabCount());
        this.context = context;
    }

    // Tab count handed to the base adapter, patchable through Robust
    private static int resolveTabCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, SearchPatchHolder.changeQuickRedirect, true, 139676);
        return result.isSupported ? ((Integer) result.result).intValue() : PageConfig.getTabCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 138661);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else if (position == PageConfig.userTab) {
            return this.context.getString(R.string.user);
        } else {
            if (position == PageConfig.musicTab) {
                return this.context.getString(R.string.music);
            }
            if (position == PageConfig.challengeTab) {
                return this.context.getString(R.string.challenge);
            }
            if (position == PageConfig.videoTab) {
                return this.context.getString(R.string.video);
            }
            // Any position not matched by the four tab indices gets the base adapter's title.
            return super.getPageTitle(position);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 138659).isSupported) {
            // The cast to T is unchecked; a non-T object is only caught when primaryItem is later
            // used as a T.
            this.primaryItem = (T) object;
            super.setPrimaryItem(container, position, object);
        }
    }
}
