/*
 * An adapter that shows SettingKey rows and lets the user change a value by tapping one. A tap
 * opens a single-choice dialog when SettingsStore lists options for the key, or a
 * SettingEditDialog for free text when it does not. Both routes end in
 * SettingListFragment.applySetting on the owning fragment. Rows are filled on attach with the
 * display name, the checked value and a description built by the fragment.
 */
package app.setting.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.lifecycle.holder.BaseViewHolder;
import app.settings.util.SettingsStore;

import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.livesdk.projectmode.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SettingItemAdapter extends BaseSettingAdapter<SettingKey>{
    /**
     * The owning fragment supplies the dialog context and the fragment manager, and it receives
     * the values that get applied.
     */
    private final SettingListFragment fragment;

    public SettingItemAdapter(SettingListFragment fragment, Context context, List<SettingKey> list) {
        super(context, list);
        this.fragment = fragment;
    }

    private static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onItemClick(BaseViewHolder vh, SettingKey data, int index) {
        if (PatchProxy.proxy(new Object[]{vh, data, new Integer(index)}, this, changeQuickRedirect, false, 83354).isSupported) {
            return;
        }
        String[] options = SettingsStore.getOptions(data);
        if (options != null && options.length > 0) {
            // The labels come from the fragment and carry one extra clear entry after the options.
            // Passing -1 as the checked item leaves nothing preselected.
            new AlertDialog.Builder(fragment.getContext()).setTitle(SettingsStore.getDescription(data))
                    .setSingleChoiceItems(SettingListFragment.getOptionLabels(fragment, data), -1,
                            (dialog, which) -> onOptionSelected(options, data, index, dialog, which)).create().show();
        } else {
            // Settings without predefined options are edited in a free-text dialog
            SettingEditDialog editDialog = SettingEditDialog.newInstance();
            // Free-text edits go through onSettingChosen, which applies with isAlert false, so
            // only the fragment's listener hears of them.
            editDialog.valueChangeListener = (items, key, value) -> onSettingChosen(items, key, value);
            editDialog.settingKey = data;
            editDialog.position = index;
            // The dialog reports the row's position back so that only that row is redrawn.
            editDialog.itemChangedListener = position -> notifyItemChanged(position);
            editDialog.showDialog(fragment.getFragmentManager());
        }
    }

    @Override
    public void onUploadComponentStatus(BaseViewHolder vh, SettingKey data, int index) {
        if (PatchProxy.proxy(new Object[]{vh, data, new Integer(index)}, this, changeQuickRedirect, false, 83355).isSupported) {
            return;
        }
        vh.setCheckedText(R.id.title, SettingsStore.getDisplayName(data), data.getCheckedValue());
        vh.setText(R.id.description, SettingListFragment.buildDescription(data));
    }

    public void onOptionSelected(String[] options, SettingKey data, int index, DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{options, data, new Integer(index), dialog, new Integer(which)}, this, changeQuickRedirect, false, 83357).isSupported) {
            return;
        }
        // Only a non-negative which, the index of a tapped entry, applies a value. Otherwise the
        // dialog is just dismissed.
        if (which >= 0) {
            // The entry after the last option clears the value
            if (which == options.length) {
                SettingListFragment.applySetting(fragment, data, null, true);
            } else {
                // Only the text before the first colon is stored. An option "1:on" saves "1", and
                // an option without a colon is saved whole.
                String newValue = options[which].split(":")[0];
                SettingListFragment.applySetting(fragment, data, newValue, true);
            }
            // Redraws the row so its description shows the new local value.
            notifyItemChanged(index);
        }
        dialog.dismiss();
    }

    public void onSettingChosen(List<SettingKey> items, SettingKey item, String newSD) {
        if (PatchProxy.proxy(new Object[]{items, item, newSD}, this, changeQuickRedirect, false, 83356).isSupported) {
            return;
        }
        SettingListFragment.applySetting(fragment, item, newSD, false);
    }

}
