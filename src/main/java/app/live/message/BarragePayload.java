/*
 * Plain holder of a barrage's name, action, suffix and count, with public fields and no message
 * header.
 */
package app.live.message;

public class BarragePayload {

    public String name;

    public String action;

    public String suffix;

    public long count;
}
