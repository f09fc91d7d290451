/*
 * Event parameter that wraps a single mutable boolean, set at construction.
 */
package app.live.event;

/**
 * 事件参数：除一个boolean外，没有其它参数
 */
public class BoolParam {
    public boolean enabled;
    public BoolParam(boolean enabled) {
        this.enabled = enabled;
    }
}
