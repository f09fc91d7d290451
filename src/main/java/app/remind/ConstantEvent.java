/*
 * Layer event with no fields; the boolean argument is not stored.
 */
package app.remind;

import app.base.layer.LayerEvent;

public class ConstantEvent extends LayerEvent {
    public ConstantEvent(boolean value) {
    }
}
