/*
 * Wraps one MicSeat reference in a mutable public field.
 */
package app.live.events;

import app.live.model3.MicSeat;

public class ItemHolder {
    public MicSeat item;
    public ItemHolder(MicSeat item) {
        this.item = item;
    }
}
