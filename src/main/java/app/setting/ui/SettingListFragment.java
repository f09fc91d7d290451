/*
 * Shows a searchable list of SettingKey entries and lets each entry be inspected or set to a new
 * value. onCreateView finds the list and search field, and onViewCreated must follow it to install
 * a SettingItemAdapter and a text watcher that refilters the list on every keystroke. Values
 * chosen by the user go through applySetting, which first tells the optional listener and then,
 * when asked, writes the value to the SettingsHandler service and to SettingsStore.
 * buildDescription turns the default, server and local values of a key into coloured text. Every
 * method first asks PatchProxy for a redirected result and returns it when supported.
 */
package app.setting.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annie.AnnieServices;
import app.common.activity.BaseFragment;
import app.common.util.ScreenUtils2;
import app.settings.util.SettingsStore;
import annie.settings.SettingsHandler;

import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.livesdk.projectmode.R;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SettingListFragment extends BaseFragment {
    private static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;
    private EditText searchField;
    /**
     * The full list passed to newInstance, also handed to the listener on each change.
     */
    private List<SettingKey> settingKeys;
    /**
     * Set to settingKeys once in onViewCreated and never reassigned, so every search filters that
     * same full list.
     */
    private List<SettingKey> filteredKeys;
    private BaseSettingAdapter<SettingKey> settingAdapter;
    /**
     * Holds the running filter pass so the next keystroke can cancel it.
     */
    private Disposable filterDisposable;
    /**
     * Optional; when null, applySetting skips the notification and still writes the value if
     * asked.
     */
    public OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChanged(List<SettingKey> settingKeys, SettingKey key, String value);
    }

    public static SettingListFragment newInstance(List<SettingKey> settingKeys) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{settingKeys}, null, changeQuickRedirect, true, 83365);
        if (result.isSupported) {
            return (SettingListFragment) result.result;
        }
        SettingListFragment fragment = new SettingListFragment();
        // The keys are stored in a field, not in the fragment's arguments bundle.
        fragment.settingKeys = settingKeys;
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 83363).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 83368);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The views are kept in fields here because onViewCreated uses them right after this
        // returns.
        View view = inflater.inflate(R.layout.garvinia_fragment_setting, container, false);
        recyclerView = view.findViewById(R.id.rv_settings);
        searchField = view.findViewById(R.id.et_search);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this,
                changeQuickRedirect, false, 83366).isSupported) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        filteredKeys = settingKeys;
        // The adapter receives this fragment and the same list object as filteredKeys, so it shows
        // every key until the first search.
        settingAdapter = new SettingItemAdapter(this, getContext(), filteredKeys);
        recyclerView.setAdapter(settingAdapter);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 83360).isSupported) {
                    return;
                }
                // Each keystroke starts a new filter pass on a computation thread and delivers the
                // result on the main thread. The previous pass is cancelled first, so only the
                // latest query delivers a result.
                if (filterDisposable != null) {
                    filterDisposable.dispose();
                }
                filterDisposable = Observable.fromIterable(filteredKeys)
                        .filter(settingKey -> {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{s, settingKey}, null, changeQuickRedirect, true, 83361);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // Matching is a case-insensitive substring test on the key name; an
                            // empty query matches every key, restoring the full list.
                            return settingKey.getName().toLowerCase().contains(s.toString().toLowerCase());
                        })
                        .toList().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::applyFilter, throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 83358).isSupported) {
                        return;
                    }
                    Logger.e(throwable.getMessage());
                });
            }

            private void applyFilter(List<SettingKey> keys) {
                if (PatchProxy.proxy(new Object[]{keys}, this, changeQuickRedirect, false, 83359).isSupported) {
                    return;
                }
                // Replaces the adapter's list with the matches, e.g. the query "live" keeps only
                // keys whose names contain "live" in any case.
                settingAdapter.update(keys);
                settingAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Static bridge that lets other classes reach the private getOptionLabels of a given fragment.
     */
    public static String[] getOptionLabels(SettingListFragment settingListFragment, SettingKey data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{settingListFragment, data}, null, changeQuickRedirect, true, 83369);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return settingListFragment.getOptionLabels(data);
    }

    /**
     * Static bridge to the private applySetting of the given fragment.
     */
    public static void applySetting(SettingListFragment listFragment,
        SettingKey key, String value, boolean isAlert) {
        if (PatchProxy.proxy(new Object[]{listFragment, key, value, new Byte(isAlert ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 83367).isSupported) {
            return;
        }
        listFragment.applySetting(key, value, isAlert);
    }

    private String[] getOptionLabels(SettingKey item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 83362);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] options = SettingsStore.getOptions(item);
        // Keys with no options, or an empty option array, return null rather than an array holding
        // only the clear entry.
        if (null == options || options.length == 0) {
            return null;
        }
        // The extra last entry clears the local value
        String[] labels = new String[options.length + 1];
        for (int i = 0; i < options.length; i++) {
            labels[i] = options[i];
        }
        labels[options.length] = ScreenUtils2.getString(R.string.garvinia_setting_label_clear);
        return labels;
    }

    private void applySetting(SettingKey item, String value, boolean isAlert) {
        if (PatchProxy.proxy(new Object[]{item, value, new Byte(isAlert ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 83364).isSupported) {
            return;
        }
        if (null != listener) {
            // The listener is told before anything is written, and even when isAlert is false, so
            // it sees every chosen value.
            listener.onValueChanged(settingKeys, item, value);
        }
        if (isAlert) {
            // Only when isAlert is true is the value pushed to the SettingsHandler service with
            // the key's value type and then saved as the local value.
            AnnieServices.INSTANCE.getService(SettingsHandler.class).setValue(getContext(),
                    item.getName(), value, SettingsStore.getValueType(item));
            SettingsStore.saveLocalValue(item, value);
        }
    }

    public static CharSequence buildDescription(SettingKey item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 83370);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        SpannableStringBuilder description = new SpannableStringBuilder();
        description.append("[ ");
        // Start index of the coloured span, which is 2, just after the opening "[ ".
        int color = description.length();
        String serverValue = SettingsStore.getServerValue(item);
        String localValue = SettingsStore.getLocalValue(item);
        String defaultValue = String.valueOf(SettingsStore.getDefaultValue(item));
        // With neither a local nor a server value only the default is shown, in grey.
        if (TextUtils.isEmpty(localValue) && TextUtils.isEmpty(serverValue)) {
            description.append(" default:")
                    .append(String.valueOf(SettingsStore.getDefaultValue(item)));
            description.setSpan(new ForegroundColorSpan(Color.GRAY), color, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (TextUtils.equals(localValue, serverValue) || TextUtils.isEmpty(localValue)) {
            description
                    .append(" default:").append(defaultValue)
                    .append(" server:").append(String.valueOf(serverValue));
            if (!TextUtils.equals(defaultValue, serverValue)) {
                description.setSpan(new ForegroundColorSpan(Color.RED), color, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Reached only with a non-empty local value that differs from the server value; both
            // are shown in red, and a null server value prints as "null".
            if (!TextUtils.isEmpty(localValue)) {
                description
                        .append(" local:").append(String.valueOf(localValue))
                        .append(" server:").append(String.valueOf(serverValue));
                description.setSpan(new ForegroundColorSpan(Color.RED), color, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        description.append(" ]\n");
        // After the bracketed line come the key's description, its forceDefault flag and then one
        // line per option, if the key has any.
        description.append(SettingsStore.getDescription(item))
                .append("--forceDefault: ")
                .append(String.valueOf(item.isForceDefaultValue()))
                .append("\n");
        String[] options = SettingsStore.getOptions(item);
        if (null != options) {
            for (String option : options) {
                description.append(option).append("\n");
            }
        }
        return description;
    }

}
