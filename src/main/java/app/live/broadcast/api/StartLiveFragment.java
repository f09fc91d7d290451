package app.live.broadcast.api;

import androidx.fragment.app.Fragment;

/** A page of the broadcast side that the live service hands out (the broadcast service makes it). */
public abstract class StartLiveFragment extends Fragment {
}
