/*
 * Tracks current and total ints; only current is set at construction, total starts at 0.
 */
package app.live.events;

public class ProgressHolder {
    public int total;
    public int current;

    public ProgressHolder(int current) {
        this.current = current;
    }
}
