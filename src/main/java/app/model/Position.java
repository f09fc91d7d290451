/*
 * Mutable pair of integer x and y coordinates.
 */
package app.model;

public class Position {
    public int x;
    public int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
