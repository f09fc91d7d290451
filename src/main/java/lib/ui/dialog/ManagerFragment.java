package lib.ui.dialog;

import androidx.fragment.app.Fragment;

/**
 * The page that manages a group (its members and settings), opened by the host.
 */
public abstract class ManagerFragment extends Fragment {
}
