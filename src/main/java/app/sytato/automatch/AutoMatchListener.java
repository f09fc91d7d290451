package app.sytato.automatch;

import app.sytato.model.MatchResultData;
import app.loading.ApiException;

/**
 * Listeners are called in registration order, and a true return stops delivery of that event to
 * every listener after it.
 */
public interface AutoMatchListener {

    /**
     * when auto match start
     *
     * @return If true, the callback is intercepted, and subsequent callbacks are not executed
     */
    boolean onStart();

    /**
     * when auto match fail
     *
     * @param apiException apiException
     * @return If true, the callback is intercepted, and subsequent callbacks are not executed
     */
    boolean onFailed(ApiException apiException);

    /**
     * when auto match cancel
     *
     * @return If true, the callback is intercepted, and subsequent callbacks are not executed
     */
    boolean onCancelled();

    /**
     * when auto match timeout
     *
     * @return If true, the callback is intercepted, and subsequent callbacks are not executed
     */
    boolean onMatchTimeout();


    /**
     * Called on each poll while no rival room has been matched yet
     *
     * @param anchorData    The match data
     * @param isFirstSearch Whether this is the first poll
     * @return If true, the callback is intercepted, and subsequent callbacks are not executed
     */
    boolean onAnchorFound(MatchResultData anchorData, boolean isFirstSearch);


    /**
     * A rival room has been matched
     *
     * @param linkerApplyResponse the match result
     * @return If true, the callback is intercepted, and subsequent callbacks are not executed
     */
    boolean onLinkEstablished(MatchResultData linkerApplyResponse);
}
