// Stand-in for Facebook Keyframes' KeyframesDrawableBuilder (renamed g.j.l.d; the library is not
// served): holds the image and the frame rate that the drawable is built from.
package g.j.l;

import app.keyframes.model.KFImage;

public class d {
    /** The keyframes image to play. */
    public KFImage a;
    /** Frames per second. */
    public int b = 60;
}
