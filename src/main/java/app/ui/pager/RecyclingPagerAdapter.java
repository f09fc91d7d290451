/*
 * PagerAdapter whose page objects are the page views themselves. Views removed from the pager are
 * kept in a pool and offered back to getView when a new page is instantiated, so subclasses can
 * rebind a view rather than inflate one.
 */
package app.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Unbounded pool, with one entry for each destroyed page not yet reused.
     */
    public final LinkedList<View> recycledViews = new LinkedList<>();

    public RecyclingPagerAdapter(Context context, LayoutInflater inflater) {
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 33557).isSupported || obj == null) {
            return;
        }
        View view = (View) obj;
        viewGroup.removeView(view);
        // The view is removed from its parent before pooling, so a reused view can be added to the
        // container again; unbindView then lets subclasses release page state.
        this.recycledViews.add(view);
        unbindView(view);
    }

    public abstract View getView(int i, View view, ViewGroup viewGroup);

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 33558);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Takes the oldest pooled view, or null when the pool is empty, in which case getView must
        // create one.
        View recyledView = !this.recycledViews.isEmpty() ? this.recycledViews.removeFirst() : null;
        View view = getView(position, recyledView, container);
        container.addView(view);
        return view;
    }

    public void unbindView(View view) {
    }
}
