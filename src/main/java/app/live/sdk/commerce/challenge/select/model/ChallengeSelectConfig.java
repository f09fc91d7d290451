package app.live.sdk.commerce.challenge.select.model;

import com.meituan.robust.ChangeQuickRedirect;

import app.live.challenge.ChallengeModel;

/**
 * What the hashtag (challenge) picker opens with: the room, the challenge shown as selected and
 * where the picker was opened from. Built through {@link Builder}; the two constructor positions
 * the builder never sets are taken as given and not kept.
 */
public class ChallengeSelectConfig {
    public final String roomId;
    public final ChallengeModel selectedChallenge;
    public final boolean showSelected;
    public final boolean fromTask;
    public final String enterFrom;
    public final int challengeType;
    public final String taskInfo;
    public final String categoryId;
    public final String logExtra;

    public ChallengeSelectConfig(String roomId, ChallengeModel selectedChallenge, Object unsetBefore,
                                 boolean showSelected, boolean fromTask, String enterFrom, int challengeType,
                                 String taskInfo, String categoryId, String logExtra, Object unsetAfter) {
        this.roomId = roomId;
        this.selectedChallenge = selectedChallenge;
        this.showSelected = showSelected;
        this.fromTask = fromTask;
        this.enterFrom = enterFrom;
        this.challengeType = challengeType;
        this.taskInfo = taskInfo;
        this.categoryId = categoryId;
        this.logExtra = logExtra;
    }

    /** Collects the picker's settings; fields left alone keep Java's defaults. */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String roomId;
        public ChallengeModel selectedChallenge;
        public boolean showSelected;
        public boolean fromTask;
        public String enterFrom;
        public int challengeType;
        public String taskInfo;
        public String categoryId;
        public String logExtra;
    }
}
