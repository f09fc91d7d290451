/*
 * Callbacks for auto-match events. Each returns a boolean: LinkAutoMatchManager offers an event to
 * its listeners in order and stops at the first one that returns true.
 */
package sytato.battle.automatch;

import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;

import app.loading.ApiException;

public interface AutoMatchListener {
    boolean onMatchCancelled(boolean userCancelled, String target);

    boolean onMatchSuccess(LinkAutoMatchModel linkAutoMatchModel, String target);

    boolean onMatchFailed(boolean isSpeed, boolean showTip);

    boolean onApiError(ApiException apiException, boolean isSpeed);

    boolean onMatchUpdate(LinkAutoMatchModel linkAutoMatchModel, boolean isFirst, boolean isSpeed, String target);

    boolean onStart();
}
