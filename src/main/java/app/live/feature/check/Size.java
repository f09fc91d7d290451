/*
 * Mutable pair of integer width and height values.
 */
package app.live.feature.check;

public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
