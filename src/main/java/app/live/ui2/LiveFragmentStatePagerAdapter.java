/*
 * Pager adapter that hosts each page as a fragment, tagged by the container id and a key from the
 * subclass rather than by position. Between startUpdate and finishUpdate, instantiateItem and
 * destroyItem queue add, attach and remove operations on one shared transaction that is begun on
 * first need. finishUpdate then commits that transaction and executes it at once. setPrimaryItem
 * moves menu visibility and the user-visible hint to the current page.
 */
package app.live.ui2;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.logging.LogUtils;

public abstract class LiveFragmentStatePagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FragmentManager fragmentManager;
    /**
     * Shared by instantiateItem and destroyItem until finishUpdate commits it and resets it to
     * null.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * Compared by identity, so repeated calls naming the same page change nothing.
     */
    public Fragment currentPrimaryItem = null;

    public LiveFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (!PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 87282).isSupported) {
            // Fragment tags embed the container id, so a container without an id cannot host the
            // pages.
            if (container.getId() == View.NO_ID) {
                throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
            }
        }
    }

    @Override
    @SuppressLint("CommitTransaction")
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, Integer.valueOf(position)}, this, changeQuickRedirect, false, 87280);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        // With container id 5 and key "news" the tag is "android:switcher:5:news"; a stable key
        // lets the same fragment be found again after its position changes.
        String itemKey = getItemKey(position);

        String tag = makeFragmentName(container.getId(), itemKey);
        Fragment f = fragmentManager.findFragmentByTag(tag);

        if (f != null) {
            // re-attaches the fragment that is already known to the manager
            currentTransaction.attach(f);
        } else {
            // Only when no fragment with this tag exists in the manager does the subclass create
            // one.
            f = getItem(position);
            currentTransaction.add(container.getId(), f, makeFragmentName(container.getId(), itemKey));
        }
        // Newly added or re-attached pages start hidden unless they are already the primary item.
        if (f != currentPrimaryItem) {
            f.setMenuVisibility(false);
            f.setUserVisibleHint(false);
        }
        return f;
    }

    public abstract String getItemKey(int position);

    @Override
    @SuppressLint("CommitTransaction")
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 87277).isSupported) {
            if (this.currentTransaction == null) {
                this.currentTransaction = this.fragmentManager.beginTransaction();
            }
            // The fragment is removed rather than detached, so once the removal commits, a later
            // instantiateItem with the same key finds no tag and calls getItem again.
            this.currentTransaction.remove((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, 87278).isSupported) {
            Fragment fragment = (Fragment) object;
            if (fragment != this.currentPrimaryItem) {
                if (this.currentPrimaryItem != null) {
                    this.currentPrimaryItem.setMenuVisibility(false);
                    this.currentPrimaryItem.setUserVisibleHint(false);
                }
                if (fragment != null) {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                }
                this.currentPrimaryItem = fragment;
            }
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (!PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 87279).isSupported) {
            if (this.currentTransaction != null) {
                try {
                    // Allowing state loss lets the commit proceed after the host saved its state;
                    // executing pending transactions now means isViewFromObject can match fragment
                    // views right after this call.
                    this.currentTransaction.commitAllowingStateLoss();
                    this.fragmentManager.executePendingTransactions();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    LogUtils.errorThrowable("FragmentStatePagerAdapt", e);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    LogUtils.errorThrowable("FragmentStatePagerAdapt", e);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    LogUtils.errorThrowable("FragmentStatePagerAdapt", e);
                } catch (Exception e) {
                    LogUtils.errorThrowable("FragmentStatePagerAdapt", e);
                } finally {
                    // Reset even after a failure, so the next update begins a new transaction.
                    this.currentTransaction = null;
                }
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 87284);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A page's view is the fragment's own root view, matched by identity.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves nothing about the pages, and restoreState ignores whatever it is
        // given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public static String makeFragmentName(int viewId, String formatPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(viewId), formatPosition}, null, changeQuickRedirect, true, 87283);
        return proxy.isSupported ? (String) proxy.result : "android:switcher:" + viewId + ":" + formatPosition;
    }
}
