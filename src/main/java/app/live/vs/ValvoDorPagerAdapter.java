/*
 * Builds each page of the room pager. RoomPagerAdapter creates the page item, and this class then
 * writes into the page fragment's arguments the entry source, merge and method strings, a creation
 * timestamp, and flags taken from the hosting VSFragment. It also wires that fragment's callbacks
 * onto the page. The fragment's prefetch position is consumed once: the page whose index matches
 * it gets the prefetch flag, and the field is reset to -1. After the data set changes, a posted
 * task re-reports the current page to the page-change callback and notifies the fragment.
 */
package app.live.vs;

import android.os.Bundle;
import android.view.ViewGroup;

import app.common.util.StatusBarUtils;
import app.live.common2.EpisodeListProvider;
import app.live.room.pager.item.LivePage;
import app.live.room.callback.DialogManager;
import app.live.room.pager.item.TopAwarePage;
import app.live.vs.pager.RoomPagerAdapter;

import com.bytedance.android.livesdk.chatroom.vs.VSFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ValvoDorPagerAdapter extends RoomPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VSFragment fragment;
    public final String enterFromMerge;
    public final String enterMethod;
    public final int initialPosition;
    public final Bundle extras;
    public final String enterLiveSource;

    public ValvoDorPagerAdapter(
            VSFragment fragment,
            androidx.fragment.app.FragmentManager fragmentManager,
            EpisodeListProvider provider,
            String enterLiveSource,
            String enterFromMerge,
            String enterMethod,
            int dataPosition,
            Bundle extras) {
        super(fragmentManager, provider);
        this.fragment = fragment;
        this.enterLiveSource = enterLiveSource;
        this.enterFromMerge = enterFromMerge;
        this.enterMethod = enterMethod;
        this.initialPosition = dataPosition;
        this.extras = extras;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                                                   changeQuickRedirect, false, 47827);
        if (result.isSupported) {
            return result.result;
        }
        // Taken before super creates the page, so the stored creation time includes that work.
        long mCreateFragmentTs = System.currentTimeMillis();
        final DialogManager pageItem = (DialogManager) super.instantiateItem(container, position);
        // A page item without a fragment is returned unconfigured.
        if (pageItem.getFragment() != null) {
            pageItem.getFragment().getArguments().putString("live.intent.extra.ENTER_LIVE_SOURCE", this.enterLiveSource);
            pageItem.getFragment().getArguments().putString("enter_from_merge", this.enterFromMerge);
            pageItem.getFragment().getArguments().putString("enter_method", this.enterMethod);
            pageItem.getFragment().getArguments().putLong("live.intent.extra.EXTRA_LIVE_PLAY_FRAGMENT_CREATE", mCreateFragmentTs);

            if (VSFragment.shouldSetSceneId(fragment)) {
                pageItem.getFragment().getArguments().putString("scene_id", "1005");
            }

            // Only the position the adapter was built with is marked as the first room entered;
            // built with dataPosition 3, page 3 gets first_enter_room whenever it is instantiated,
            // and no other page does.
            if (this.initialPosition == position) {
                pageItem.getFragment().getArguments().putBoolean("first_enter_room", true);
            }

            // Resetting to -1 hands the prefetch flag to a single instantiation; if page 5 is
            // marked and created, it gets the flag, and a later re-creation of page 5 does not.
            if (this.fragment.prefetchPosition == position) {
                this.fragment.prefetchPosition = -1;
                pageItem.getFragment().getArguments().putBoolean("extra_need_prefetch_room_info", true);
            }
            pageItem.getFragment().getArguments().putBundle("live.intent.extra.ENTER_LIVE_EXTRA", this.extras);
            // Copies the host fragment's flag, defaulting to false when the host has no arguments
            // or lacks the key.
            pageItem.getFragment().getArguments().putBoolean("adapting_bottom",
                    this.fragment.getArguments() != null && this.fragment.getArguments().getBoolean("adapting_bottom", false));
            pageItem.setPageItemCallback(this.fragment.pageItemCallback);
            pageItem.setRoomListener(this.fragment.pageItemListener);

            // -1 stands for no desired height, both when the host has no arguments and when the
            // key is absent.
            int desiredTopSpaceHeight = this.fragment.getArguments() != null
                    ? this.fragment.getArguments().getInt("live.intent.extra.DESIRED_TOP_SPACE_HEIGHT", -1)
                    : -1;
            if (desiredTopSpaceHeight == -1) {
                // hasFlagSet is static, so the page instantiated last decides its value for every
                // reader.
                StatusBarUtils.hasFlagSet = false;
            } else {
                StatusBarUtils.hasFlagSet = true;
                pageItem.getFragment().getArguments().putInt("live.intent.extra.DESIRED_TOP_SPACE_HEIGHT", desiredTopSpaceHeight);
            }
            pageItem.getFragment().getArguments().putBoolean("extra_from_live_room_fragment", true);

            // TopAwarePage is checked first, so a page that is both types receives only the
            // top-aware callback.
            if (pageItem instanceof TopAwarePage) {
                ((TopAwarePage) pageItem).setTopAwareCallback(this.fragment.topAwareCallback);
            } else if (pageItem instanceof LivePage) {
                ((LivePage) pageItem).setLivePageCallback(this.fragment.livePageCallback);
            }
        }
        return pageItem;
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47826).isSupported) {
            return;
        }
        super.notifyDataSetChanged();
        // Posting to the view pager's queue defers this work until after the current message,
        // letting the pager process the data change before getCurrentItem is read.
        this.fragment.viewPager.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47825).isSupported) {
                    return;
                }
                // Does nothing once the activity is gone or finishing.
                if (ValvoDorPagerAdapter.this.fragment.getActivity() != null && !ValvoDorPagerAdapter.this.fragment.getActivity().isFinishing()) {
                    // The current item is re-announced only when page data exists and a
                    // page-change callback is set.
                    if (VSFragment.getPageData(ValvoDorPagerAdapter.this.fragment) != null) {
                        VSFragment.PageChangeCallback callback = ValvoDorPagerAdapter.this.fragment.pageChangeCallback;
                        if (callback != null) {
                            callback.onPageSelected(ValvoDorPagerAdapter.this.fragment.viewPager.getCurrentItem());
                        }
                    }

                    // Runs whenever the activity is alive, even when there is no page data or
                    // callback.
                    VSFragment.onDataSetChanged(ValvoDorPagerAdapter.this.fragment);
                }
            }
        });
    }
}
