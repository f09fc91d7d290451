package activity.lifecycle;

/**
 * Receives a named event with its data, both passed as strings.
 */
public interface OnEventCallback {

    /**
     * @param name 名称
     * @param data 数据
     */
    void onEvent(String name, String data);
}
