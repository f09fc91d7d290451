/*
 * Holds size, max and min ints; the constructor sets only size.
 */
package app.live.events;

public class SizeHolder {
    public int size;
    public int max;
    public int min;
    public SizeHolder(int size) {
        this.size = size;
    }
}
