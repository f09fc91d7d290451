/*
 * Carries one visibility flag; RecommendLiveFragment's timer posts it with true.
 */
package g.a.a.a.d3.a.model;

public class VisibilityEvent {
    public boolean visible = false;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
