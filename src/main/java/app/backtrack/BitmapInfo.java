/*
 * Holds a Bitmap together with its integer width and height.
 */
package app.backtrack;

import android.graphics.Bitmap;

public class BitmapInfo {
    public Bitmap bitmap;
    public int height;
    public int width;
}
