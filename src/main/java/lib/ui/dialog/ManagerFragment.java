package lib.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The page that manages a group (its members and settings), opened by the host and shown as a dialog.
 */
public abstract class ManagerFragment extends DialogFragment {
}
