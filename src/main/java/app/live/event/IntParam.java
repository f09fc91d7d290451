/*
 * Event parameter that holds a single mutable int, set at construction.
 */
package app.live.event;

/**
 * 事件参数：除一个int外，没有其他参数
 */
public class IntParam {
    public int value;
    public IntParam(int value) {
        this.value = value;
    }
}
