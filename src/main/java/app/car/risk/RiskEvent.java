package app.car.risk;

/**
 * Posted on the event bus when an aweme is found risky: the feed that shows it skips to the next
 * video.
 */
public class RiskEvent {
    public final String awemeId;
    public final boolean risk;

    public RiskEvent(String awemeId, boolean risk) {
        this.awemeId = awemeId;
        this.risk = risk;
    }
}
