/*
 * Converts objects into SettingKey instances and compares them. An object that is already a
 * SettingKey is returned as is. Any other object is copied field by field through reflection.
 * compareSettingKeys orders keys by the values SettingKeyHelper.getSortKey returns.
 */
package app.settings.util;

import com.bytedance.android.live.core.setting.SettingKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class SettingKeyConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds a setting key from an object of another class by reading its fields reflectively.
     */
    public static SettingKey toSettingKey(Object settingKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{settingKey}, null, changeQuickRedirect, true, 8244);
        if (result.isSupported) {
            return (SettingKey) result.result;
        }

        // A SettingKey is returned itself, not copied.
        if (settingKey instanceof SettingKey) {
            return (SettingKey) settingKey;
        }

        try {
            // getDeclaredField looks only at fields declared on this exact class, so a field
            // inherited from a superclass causes NoSuchFieldException and the method returns null.
            Class<?> clazz = settingKey.getClass();


            Field nameField = clazz.getDeclaredField("name");
            nameField.setAccessible(true);
            String name = (String) nameField.get(settingKey);


            Field descriptionField = clazz.getDeclaredField("description");
            descriptionField.setAccessible(true);
            String description = (String) descriptionField.get(settingKey);

            Field defaultValueField = clazz.getDeclaredField("defaultValue");
            defaultValueField.setAccessible(true);
            Object defaultValue = defaultValueField.get(settingKey);

            SettingKey newSettingKey;


            // A non-null default selects the value constructor with the option array; a null
            // default falls back to the constructor that takes a type, read from the field named
            // type.
            if (defaultValue != null) {
                Field optionField = clazz.getDeclaredField("option");
                optionField.setAccessible(true);
                String[] option = (String[]) optionField.get(settingKey);

                newSettingKey = new SettingKey(name, defaultValue, description, option);
            } else {
                Field typeField = clazz.getDeclaredField("type");
                typeField.setAccessible(true);
                Class<?> type = (Class<?>) typeField.get(settingKey);

                newSettingKey = new SettingKey(name, type, description);
            }

            return newSettingKey;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Returns a negative, zero or positive int according to compareTo on the two sort keys, so
     * keys sort in the natural order of those values.
     */
    public static int compareSettingKeys(SettingKey p1, SettingKey p2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2}, null, changeQuickRedirect, true, 8247);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return SettingKeyHelper.getSortKey(p1).compareTo(SettingKeyHelper.getSortKey(p2));
    }

}
