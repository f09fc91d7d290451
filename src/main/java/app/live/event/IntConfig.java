/*
 * Event config that holds a single mutable int, set at construction.
 */
package app.live.event;

/**
 * 配置： 用作将一个int类型的参数作为事件的配置
 */
public class IntConfig {
    public int value;
    public IntConfig(int value) {
        this.value = value;
    }
}
