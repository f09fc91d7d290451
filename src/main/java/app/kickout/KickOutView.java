/*
 * Callbacks the presenter drives: load start and end, a loaded page or its error, and the outcome
 * of a kick or un-kick.
 */
package app.kickout;

import app.kickout.response.KickedOutResponse;

public interface KickOutView {
    void onLoadStart();

    void onLoadFinished();

    void onListLoaded(KickedOutResponse response, Exception e);

    void onActionSuccess(boolean isKickOut);

    void onActionError(boolean isKickOut, Exception e);
}
