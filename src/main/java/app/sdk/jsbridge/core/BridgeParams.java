package app.sdk.jsbridge.core;

/** The parameters of one bridge call, read by key. */
public interface BridgeParams {
    boolean hasKey(String key);

    /** The value under key; its type is {@link BridgeType#NULL} when the key is absent. */
    BridgeValue get(String key);

    double getDouble(String key);

    int getInt(String key);

    /** All the parameters as a map of plain values (maps, lists, strings, numbers, booleans). */
    java.util.Map<String, Object> toJson();
}
