/*
 * Pairs a bitmap with an integer index, starting as null and -1.
 */
package app.cache.bitmap;

import android.graphics.Bitmap;

public class BitmapSlot {
    public Bitmap bitmap = null;
    public int index = -1;
}
