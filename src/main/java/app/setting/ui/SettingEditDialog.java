package app.setting.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.settings.util.SettingsStore;

import com.bytedance.android.live.core.setting.SettingKey;

/**
 * The free-text editor of the project-mode setting list (SettingItemAdapter opens it for keys
 * without options): an edit field that starts with the key's local value; "OK" hands the text to
 * {@link #valueChangeListener} and refreshes the row at {@link #position}.
 */
public class SettingEditDialog extends DialogFragment {
    /** Told a row's value changed; SettingItemAdapter refreshes that row. */
    public interface OnItemChangedListener {
        void onItemChanged(int position);
    }

    public SettingListFragment.OnValueChangeListener valueChangeListener;
    public OnItemChangedListener itemChangedListener;
    public SettingKey settingKey;
    public int position;

    public static SettingEditDialog newInstance() {
        return new SettingEditDialog();
    }

    public void showDialog(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        show(manager, "SettingEditDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(getContext());
        if (settingKey != null) {
            input.setText(SettingsStore.getLocalValue(settingKey));
        }
        return new AlertDialog.Builder(getContext())
                .setTitle(settingKey != null ? SettingsStore.getDisplayName(settingKey) : null)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The dialog knows only its key, not the list it came from.
                    if (valueChangeListener != null) {
                        valueChangeListener.onValueChanged(null, settingKey, input.getText().toString());
                    }
                    if (itemChangedListener != null) {
                        itemChangedListener.onItemChanged(position);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
