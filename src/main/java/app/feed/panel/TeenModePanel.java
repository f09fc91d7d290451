/*
 * Recommend feed panel that reports its feed type as teen and inherits everything else.
 */
package app.feed.panel;

public class TeenModePanel extends RecommendFeedPanel {

    public TeenModePanel(String enterFrom, int position) {
        super(enterFrom, position);
    }

    @Override
    public String getFeedType() {
        return "teen";
    }

}
