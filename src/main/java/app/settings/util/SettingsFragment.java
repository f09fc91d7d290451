/*
 * Shows a searchable, scrollable list of setting keys and lets the user edit each value in place.
 * The fragment inflates a layout holding a RecyclerView and a search box, passes its key list to
 * SettingAdapter, and attaches a KeywordFilterWatcher to the search box. The adapter picks a
 * holder for each key: boolean keys get a single switch, and other keys get a row that can expand
 * into text fields and switches. Every edit goes through BaseViewHolder.saveValue as a string, and
 * the expanded state for each key name lives in one map owned by the adapter and shared by its
 * holders. After a change, the adapter is told its whole data set changed, so every row re-binds
 * from the keys' current values.
 */
package app.settings.util;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.livesdk.projectmode.R;
import com.bytedance.common.utility.Logger;
import com.google.gson.annotations.SerializedName;

import app.ui.util.KeyboardUtil;
import app.common.util.ScreenUtils2;
import app.common.activity.BaseFragment;
import app.monitor.ErrorReporter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SettingsFragment extends BaseFragment {
    /**
     * Set only through newInstance. initView copies this same reference into the adapter, and a
     * null list makes the adapter report zero rows.
     */
    public List<SettingKey> settingKeys;
    public EditText searchInput;
    public SettingAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * The key list is kept in a plain field, not in the arguments bundle, so callers must create
     * the fragment through this method.
     */
    public static SettingsFragment newInstance(List<SettingKey> settingKeys) {
        SettingsFragment instance = new SettingsFragment();
        instance.settingKeys = settingKeys;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.garvinia_fragment_setting, container, false);
        recyclerView =  root.findViewById(R.id.rv_settings);
        searchInput = root.findViewById(R.id.et_search);
        return root;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Runs after onCreateView, so the RecyclerView and search box found there are non-null
        // here.
        initView();
        initListener();
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is given getContext() so it can inflate its item layouts.
        adapter = new SettingAdapter(getContext());
        adapter.settingKeys = settingKeys;
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        searchInput.addTextChangedListener(new KeywordFilterWatcher(this));
    }

    /**
     * Declared as an inner class because the NormalViewHolder instances it creates need the
     * enclosing fragment for getContext() and its adapter field.
     */
    public class SettingAdapter extends RecyclerView.Adapter {

        public List<SettingKey> settingKeys;
        public Context context;
        // expanded/collapsed state per setting name, shared by all holders
        public HashMap<String, Boolean> enabledStates = new HashMap();

        public SettingAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            if (settingKeys != null) {
                return settingKeys.size();
            }
            return 0;
        }

        /**
         * Boxed and primitive boolean keys return view type 1 and get a SwitchViewHolder. Any
         * other type returns 0 and gets a NormalViewHolder. For example, a key typed boolean.class
         * maps to 1.
         */
        @Override
        public int getItemViewType(int position) {
            final SettingKey key = settingKeys.get(position);
            if (key.getType() == Boolean.class || key.getType() == boolean.class) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder only builds BaseViewHolder subclasses for
            // the two view types returned by getItemViewType.
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            holder.bind(settingKeys.get(i));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            BaseViewHolder holder = null;
            switch (i) {
                case 0:
                    holder = new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.garvinia_normal_item_performance_test, viewGroup, false), enabledStates);
                    break;
                case 1:
                    holder = new SwitchViewHolder(LayoutInflater.from(context).inflate(R.layout.garvinia_switch_item_performance_test, viewGroup, false), enabledStates);
                    break;
                // getItemViewType only returns 0 or 1, so this adapter never reaches this branch.
                default:
                    break;
            }
            // Diagnostic only. An item view inflated with attachToRoot false should have no
            // parent, so if it does, the holder class, parent class and view type are logged and
            // reported. Exceptions are caught so this check cannot stop the holder from being
            // returned.
            try {
                if (holder.itemView.getParent() != null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("onCreateViewHolder getParent() != null crash hook,")
                            .append(" holder ").append(holder.getClass().getName())
                            .append(" parent ").append(viewGroup.getClass().getName())
                            .append(" viewType ").append(i);
                    Logger.w("findViewHolderCrash", buffer.toString());
                    ErrorReporter.report(buffer.toString());
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return holder;
        }

    }

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        public abstract void bind(SettingKey settingKey);

        /**
         * All edits are passed on as strings, whatever the key's declared type.
         */
        public void saveValue(SettingKey settingKey, String value) {
            SettingsStore.setValue(settingKey, value);
        }
    }

    /**
     * Declared static because it uses only its own views and the key it is bound to.
     */
    public static class SwitchViewHolder extends BaseViewHolder {
        public SettingKey settingKey;
        public TextView describeView;
        public TextView keyView;
        public Switch switchView;
        public HashMap<String, Boolean> enabledStates;

        public SwitchViewHolder(View itemView, HashMap<String, Boolean> enabledStates) {
            super(itemView);
            this.enabledStates = enabledStates;
            describeView = itemView.findViewById(R.id.discribe);
            keyView = itemView.findViewById(R.id.key);
            switchView = itemView.findViewById(R.id.local_switch);
            // Registered once in the constructor. It reads the settingKey field, so it always acts
            // on whichever key was bound last. Calling bind after saving refreshes the label from
            // the key's value, and setChecked with the same state does not fire this listener
            // again.
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                saveValue(settingKey, String.valueOf(isChecked));
                bind(settingKey);
            });
        }

        @Override
        public void bind(SettingKey key) {
            settingKey = key;
            describeView.setText(key.getDescription());
            // Requires getValue to return a non-null Boolean, because it is unboxed here and on
            // the next line.
            keyView.setText(key.getName() + "  |  " + (((Boolean)key.getValue()) ? "True" : "False"));
            switchView.setChecked((Boolean) key.getValue());
        }
    }

    public class NormalViewHolder extends BaseViewHolder {
        public SettingKey settingKey;
        public TextView describeView;
        public TextView keyView;
        public LinearLayout contentLayout;
        public Switch switchView;

        public HashMap<String, Boolean> enabledStates;
        /**
         * Rebuilt on each bind. For object-typed keys it holds the bound value's instance fields,
         * keyed by their serialized names. The editor rows change it and then save it whole as a
         * JSON string.
         */
        public JSONObject jsonValues;

        public NormalViewHolder(View itemView, HashMap<String, Boolean> enabledStates) {
            super(itemView);
            this.enabledStates = enabledStates;
            describeView = itemView.findViewById(R.id.discribe);
            keyView = itemView.findViewById(R.id.key);
            contentLayout = itemView.findViewById(R.id.content);
            switchView = itemView.findViewById(R.id.local_switch);
        }

        @Override
        public void bind(SettingKey key) {
            settingKey = key;
            describeView.setText(key.getDescription());
            String keyValue = key.getName() + "  |  " + (key.getValue() == null ? "null" : key.getValue().toString());
            keyView.setText(keyValue);

            jsonValues = new JSONObject();
            // For simple types, the expanded state is worked out only the first time a name is
            // seen. A row starts expanded when the value or the default is null, or when their
            // strings differ. For example, a value of 5 with a default of 3 starts expanded, and 3
            // with a default of 3 starts collapsed.
            if (isSimpleType(settingKey.getType())) {
                // initially expanded unless the value equals the default
                if (!enabledStates.containsKey(settingKey.getName())) {
                    enabledStates.put(settingKey.getName(), key.getValue() == null || key.getDefaultValue() == null || !key.getValue().toString().equals(key.getDefaultValue().toString()));
                }
            } else {
                try {
                    for (Field field : ((Class<?>)key.getType()).getDeclaredFields()) {
                        if(Modifier.isStatic(field.getModifiers())) {
                            continue;
                        }
                        final SerializedName annotation = field.getAnnotation(SerializedName.class);
                        String fieldName = annotation != null ? annotation.value() : field.getName();
                        jsonValues.put(fieldName, field.get(settingKey.getValue()));
                    }
                    // For object types, the state is overwritten on every bind from the object's
                    // "enable" field. If that field is missing or is not a boolean, getBoolean
                    // throws, and the previous map entry stays.
                    enabledStates.put(settingKey.getName(), jsonValues.getBoolean("enable"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The listener is detached first so that the setChecked calls below do not save
            // anything. Old rows are removed because a recycled holder may still show another
            // key's fields.
            switchView.setOnCheckedChangeListener(null);
            contentLayout.removeAllViews();
            // A missing map entry counts as collapsed.
            if (enabledStates.get(settingKey.getName()) != null && enabledStates.get(settingKey.getName())) {
                contentLayout.setVisibility(View.VISIBLE);
                switchView.setChecked(true);
                if (isSimpleType(settingKey.getType())) {
                    // An expanded simple-type key shows a single editable row, labelled with the
                    // key name.
                    addStringField(settingKey.getName(), settingKey.getValue().toString());
                } else {
                    addNestedFields();
                }
            } else {
                contentLayout.setVisibility(View.GONE);
                switchView.setChecked(false);
            }
            // For simple types, turning the switch off resets the key to its default, and turning
            // it on only expands the row without saving. For object types, the new state is
            // written into "enable" and the whole object is saved. Exceptions are ignored, so the
            // map is still updated and every row still re-binds.
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                try {
                    if (isSimpleType(settingKey.getType())) {
                        if (!isChecked) {
                            saveValue(settingKey, settingKey.getDefaultValue().toString());
                        }
                    } else {
                        jsonValues.put("enable", isChecked);
                        saveValue(settingKey, jsonValues.toString());
                    }
                } catch (Exception e) {

                }
                enabledStates.put(settingKey.getName(), isChecked);
                adapter.notifyDataSetChanged();
            });
        }

        /**
         * Adds one row for each key in jsonValues except "enable", which the header switch already
         * controls. Boolean values get a switch, and any other value gets a text field showing its
         * toString.
         */
        private void addNestedFields() {
            try {
                Iterator<String> keys = jsonValues.keys();
                while (keys.hasNext()) {
                    String nextKey = keys.next();
                    Object value = jsonValues.get(nextKey);
                    if ("enable".equals(nextKey)) {
                        continue;
                    }
                    if (value instanceof Boolean) {
                        addBooleanField(nextKey, (Boolean) value);
                    } else {
                        addStringField(nextKey, value.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds a 38dp row with the label on the left and a switch on the right. Toggling the
         * switch updates only this field in jsonValues, saves the whole object string, and
         * re-binds every row.
         */
        public final void addBooleanField(String fieldName, boolean value) {
            RelativeLayout container = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams containerLayoutParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPxInt(38));

            TextView textView = new TextView(getContext());
            textView.setText(fieldName);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            container.addView(textView, textParams);

            Switch inputView = new Switch(getContext());
            inputView.setChecked(value);
            inputView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    try {
                        jsonValues.put(fieldName, isChecked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    saveValue(settingKey, jsonValues.toString());
                    adapter.notifyDataSetChanged();
                }
            });
            RelativeLayout.LayoutParams subContentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            subContentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            subContentParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            container.addView(inputView, subContentParams);

            contentLayout.addView(container, containerLayoutParam);
        }

        /**
         * Builds a 38dp row with the label on the left and a text field on the right. The text
         * field's 64dp right margin leaves room for the 44dp "ok" button, which is also aligned to
         * the right.
         */
        public final void addStringField(final String fieldName, String fieldValue) {
            RelativeLayout container = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams containerLayoutParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPxInt(38));

            TextView textView = new TextView(getContext());
            textView.setText(fieldName);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            container.addView(textView, textParams);

            EditText inputView = new EditText(getContext());
            inputView.setText(fieldValue);
            inputView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RelativeLayout.LayoutParams subContentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            subContentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            subContentParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            subContentParams.rightMargin = ScreenUtils2.dpToPxInt(64);
            container.addView(inputView, subContentParams);

            Button confirmButton = new Button(getContext());
            confirmButton.setText("ok");
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Simple types save the raw input text as the key's value.
                    if (isSimpleType(settingKey.getType())) {
                        saveValue(settingKey, inputView.getText().toString());
                    } else {
                        // Parsing uses the old value's class, so an Integer field set to "12" is
                        // stored as the int 12. Only Integer, Long, Double and Float values are
                        // written back here. A parse failure is caught, and the object is then
                        // saved with this field unchanged.
                        Object oldValue = jsonValues.opt(fieldName);
                        String newValue = inputView.getText().toString();
                        try {
                            // unchanged input: only close the keyboard
                            if (oldValue.toString().equals(newValue)) {
                                KeyboardUtil.hideSoftKeyboard(inputView.getContext(), inputView);
                                return;
                            }
                            if (oldValue instanceof Integer) {
                                jsonValues.put(fieldName, Integer.parseInt(newValue));
                            } else if (oldValue instanceof Long) {
                                jsonValues.put(fieldName, Long.parseLong(newValue));
                            } else if (oldValue instanceof Double) {
                                jsonValues.put(fieldName, Double.parseDouble(newValue));
                            } else if (oldValue instanceof Float) {
                                jsonValues.put(fieldName, Float.parseFloat(newValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        saveValue(settingKey, jsonValues.toString());
                    }
                    // The text field and keyboard are reached through inputView, which the click
                    // listener captures from this call's scope.
                    adapter.notifyDataSetChanged();
                    KeyboardUtil.hideSoftKeyboard(inputView.getContext(), inputView);
                }
            });
            RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(
                    ScreenUtils2.dpToPxInt(44), ScreenUtils2.dpToPxInt(44));
            buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            buttonParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            container.addView(confirmButton, buttonParam);

            contentLayout.addView(container, containerLayoutParam);
        }

        /**
         * Boolean types are left out because getItemViewType already sends them to
         * SwitchViewHolder. For example, int.class and String.class count as simple, while any
         * custom class is handled through reflection in bind.
         */
        public final boolean isSimpleType(Type type) {
            return type == String.class
                    || type == Integer.class
                    || type == int.class
                    || type == Long.class
                    || type == long.class
                    || type == Double.class
                    || type == double.class
                    || type == Float.class
                    || type == float.class;
        }
    }
}
