/*
 * Static initializer counts up from zero, giving firstId 3 and secondId 4 and leaving counter at
 * 5.
 */
package app.feed.types;

public class PageIds {
    public static int counter;

    public static final int firstId;

    public static final int secondId;

    static {
        counter = 0;
        counter = 0 + 1;
        counter++;
        counter++;
        firstId = counter;
        counter++;
        secondId = counter;
        counter++;
    }
}
