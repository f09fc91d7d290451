/*
 * One shared instance, reached through Holder.INSTANCE, holds a public feed model.
 */
package app.config6;

import app.feed.model2.FeedModel;

public class AppConfig2 {
    public FeedModel feed;

    private AppConfig2() {

    }

    public static class Holder {
        public static final AppConfig2 INSTANCE = new AppConfig2();
    }
}
