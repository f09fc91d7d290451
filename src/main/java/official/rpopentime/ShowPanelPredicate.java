/*
 * Stateless Rx predicate that passes only TaskCountData values whose showPanel is true. Other
 * types throw ClassCastException.
 */
package official.rpopentime;

import io.reactivex.functions.Predicate;

public final class ShowPanelPredicate implements Predicate {

    public static final ShowPanelPredicate INSTANCE = new ShowPanelPredicate();

    private ShowPanelPredicate() {
    }

    @Override
    public final boolean test(final Object v) {
        return ((TaskCountData)v).showPanel;
    }
}
