package app.live.end;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.common.activity.BaseFragment;

/**
 * Base of the audience end pages (the live end page and the variety-show end pages): holds the
 * room that ended and the source the room was entered from, both handed in by the live play
 * fragment through loadRoom before the page is added.
 */
public class PairUserAdapter extends BaseFragment {
    /** The room that ended; null until loadRoom, and the pages show nothing without it. */
    public Room room;

    /** Where the room was entered from, passed on to the title widget for its logs. */
    public String enterSource;
}
