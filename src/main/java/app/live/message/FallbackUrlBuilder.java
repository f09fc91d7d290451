/*
 * Outer holder of ActionListener, a text with start, end, style and color ints.
 */
package app.live.message;

public class FallbackUrlBuilder {

    public static class ActionListener {
        public int start;

        public int end;

        public int style;

        public int color;

        public String text;
    }
}
