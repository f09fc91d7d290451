package app.live.linkmode;

/**
 * How the user entered the current live room from the merged feed: "click" for a tap on the live
 * button, any other value for a slide. Set by the code that opens the room.
 */
public final class LinkConstants {
    private LinkConstants() {
    }

    public static String enterAction = "";
}
