/*
 * Holds two mutable ints, stored in argument order at construction.
 */
package app.live.events;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
