package live.sdk.common.room.chat.widget;

import androidx.fragment.app.Fragment;

import live.sdk.core.base.interaction.IInteractionFragment;

/**
 * The room's interaction layer as a fragment. The play page tells it when the user starts dragging
 * the room pager (before the next room shows).
 */
public abstract class InteractionFragment extends Fragment implements IInteractionFragment {

    @Override
    public Fragment getFragment() {
        return this;
    }

    /** A drag of the room pager started; nothing to do by default. */
    public void onPageDragStarted() {
    }
}
