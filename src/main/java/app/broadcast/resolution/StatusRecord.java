/*
 * Plain holder grouping an int code, a text label and a Sticker source.
 */
package app.broadcast.resolution;

import app.live.recharge2.Sticker;

public class StatusRecord {
    public int code;
    public String label;
    public Sticker source;
}
