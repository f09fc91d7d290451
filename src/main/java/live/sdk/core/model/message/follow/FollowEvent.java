/*
 * Carries one FollowInfo2, fixed at construction and readable by field or getFollowInfo.
 */
package live.sdk.core.model.message.follow;

import follow.state.FollowInfo2;

public class FollowEvent {
    public final FollowInfo2 followInfo;

    public FollowEvent(FollowInfo2 followInfo) {
        this.followInfo = followInfo;
    }

    public FollowInfo2 getFollowInfo() {
        return followInfo;
    }
}
