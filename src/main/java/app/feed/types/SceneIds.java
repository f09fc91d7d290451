/*
 * Static initializer gives firstId 1 and secondId 2, leaving counter at 3.
 */
package app.feed.types;

public class SceneIds {
    public static int counter;

    public static final int firstId;

    public static final int secondId;

    static {
        counter = 0;
        counter = 0 + 1;
        firstId = counter;
        counter++;
        secondId = counter;
        counter++;
    }
}
