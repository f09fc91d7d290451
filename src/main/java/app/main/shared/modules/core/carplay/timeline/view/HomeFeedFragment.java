package app.main.shared.modules.core.carplay.timeline.view;

import androidx.fragment.app.Fragment;

/**
 * The type of a home feed pane of the main screen: the menu treats a shown fragment of this type
 * (like CarPlayFragment) as "the feed is showing".
 */
public abstract class HomeFeedFragment extends Fragment {
}
