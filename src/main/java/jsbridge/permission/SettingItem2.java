package jsbridge.permission;

import java.lang.reflect.Type;

/**
 * The bridge's JSON codec: turns method results into JSON text and call parameters into objects.
 */
public interface SettingItem2 {
    <T> String serialize(T value);

    <T> T deserialize(String data, Type type);

    default String toJson(Object value) {
        return serialize(value);
    }
}
