package live.sdk.core.base.interaction;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * The room's interaction layer (comments, gifts, toolbar ...) as the play page sees it: it is handed
 * the room, told of the pager's scroll state, and released and removed when the room is left.
 */
public interface IInteractionFragment {
    Fragment getFragment();

    void bindRoomData(Room room);

    void onPageScrollStateChanged(int state);

    void release();

    void onRemoved();
}
