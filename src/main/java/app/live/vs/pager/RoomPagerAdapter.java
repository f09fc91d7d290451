/*
 * Supplies a fragment-state pager with one room page per bundle in an EpisodeListProvider, picking
 * the fragment kind from each bundle's item type. The constructor registers a listener, so every
 * list change calls notifyDataSetChanged, and getItemPosition then drops pages whose arguments are
 * no longer in the list. instantiateItem and destroyItem keep fragmentCache keyed by each bundle's
 * list key, which lets getFragmentAt return the live page for a position; destroyItem also stops
 * the room first.
 */
package app.live.vs.pager;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdkapi.service.ICalraVioSDKService;

import app.live.room.LiveFirstShowFragment;
import app.live.vs.episode.observers.VSVideoFragment;
import app.live.ui2.LiveFragmentStatePagerAdapter;
import app.core.ServiceLocator;
import app.live.room.callback.DialogManager;
import app.live.common2.EpisodeListProvider;
import app.live.common2.ListChangeNotifier;

import java.util.Map;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;


public class RoomPagerAdapter extends LiveFragmentStatePagerAdapter {

    public final EpisodeListProvider roomList;
    /**
     * A bound method reference, so the listener added in the constructor calls
     * notifyDataSetChanged on this adapter.
     */
    public final ListChangeNotifier.Listener onDataChangedListener = this::notifyDataSetChanged;

    /** 缓存已实例化的Fragment */
    public final Map<String, DialogManager> fragmentCache = new ArrayMap<>();

    public RoomPagerAdapter(FragmentManager fragmentManager, EpisodeListProvider roomList) {
        super(fragmentManager);
        this.roomList = roomList;
        roomList.addListener(onDataChangedListener);
    }

    @Override public int getCount() { return roomList.size(); }

    @Override public Fragment getItem(final int position) {
        Bundle b = roomList.getItemBundle(position);
        DialogManager frag ;
        // A missing ITEM_TYPE defaults to 15 and therefore yields LiveFirstShowFragment; 1 goes to the
        // SDK fragment, and any other value gives VSVideoFragment.
        if (b.getInt("live.intent.extra.ITEM_TYPE", 15) == 15) {
            frag = new LiveFirstShowFragment();
        } else if (b.getInt("live.intent.extra.ITEM_TYPE",15) == 1) {
            frag = ServiceLocator.getService(ICalraVioSDKService.class).createLivePlayFragment(b);
        } else {
            frag = new VSVideoFragment();
        }
        // Arguments come from the list's bundle, so getItemPosition can later find this page with
        // indexOf on them.
        frag.getFragment().setArguments(roomList.getItemBundle(position));
        return frag.getFragment();
    }

    @Override public int getItemPosition(final Object object) {
        final Bundle args = ((Fragment)object).getArguments();
        final int index = roomList.indexOf(args);
        // POSITION_NONE makes the pager destroy the page once its bundle leaves the list;
        // otherwise the page moves to its bundle's new index.
        return index < 0 ? POSITION_NONE : index;
    }

    @Override public Object instantiateItem(final ViewGroup container, final int position) {
        // The cast requires the Fragment built by getItem to be a DialogManager itself, not only
        // to be returned by one.
        final DialogManager result = (DialogManager) super.instantiateItem(container, position);
        fragmentCache.put(getFragmentKey(position), result);
        return result;
    }

    @Override public void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (object instanceof DialogManager) {
            DialogManager fragment = (DialogManager) object;
            fragment.stopRoom();
            // The key comes from the fragment's own arguments, not the position, so the entry
            // matching this fragment is the one removed after the list has shifted.
            fragmentCache.remove(roomList.keyOf(fragment.getFragment().getArguments()));
        }
        super.destroyItem(container, position, object);
    }

    @Override public String getItemKey(final int position) {
        return roomList.keyOf(roomList.getItemBundle(position));
    }

    /**
     * 方法描述： 返回指定位置的Fragment实例
     *
     * @param position Fragment索引
     * @return Fragment实例，如果不存在返回 {@code null}
     */
    public DialogManager getFragmentAt(int position) {
        return fragmentCache.get(getFragmentKey(position));
    }

    /**
     * Gives the same key as getItemKey, so cache entries line up with the keys the base adapter
     * uses.
     */
    public final String getFragmentKey(int position) {
        return roomList.keyOf(roomList.getItemBundle(position));
    }

}
