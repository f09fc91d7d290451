/*
 * Static holders for name and channel; the getters return null until something assigns the public
 * fields.
 */
package app.core2;

public class AppSettings {

    public static String appName;
    public static String channel;

    public static String getAppName() {
        return appName;
    }

    public static String getChannel() {
        return channel;
    }
}
