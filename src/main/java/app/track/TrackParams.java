package app.track;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The log parameters of one follow (or unfollow) event: who is followed ({@link #toUserId}), from
 * which card type ({@link #enterFrom}, e.g. "live_audience_c_anchor"), from which entrance
 * ({@link #source}) and whether the followed user is an anchor of the room ({@link #anchorFlag}).
 * Handed to the event tracker as an extra, whose filter for this class adds the set values
 * ({@link #fill}); values left unset are left out of the log. {@link Builder} collects the
 * parameters of other tracking events.
 */
public final class TrackParams {
    public String enterFrom;

    public long toUserId;

    /** The entrance of the follow ("right_anchor", a guest list, ...); null when there is none. */
    public String source;

    /** 1 when the followed user is an anchor of the room, 0 when not; -1 while unset. */
    public int anchorFlag = -1;

    public TrackParams(String enterFrom, long toUserId) {
        this.enterFrom = enterFrom;
        this.toUserId = toUserId;
    }

    /** Writes the set values under their log keys; a key already in {@code map} is kept. */
    public void fill(Map<String, String> map) {
        if (enterFrom != null && !enterFrom.isEmpty()) {
            map.putIfAbsent("enter_from", enterFrom);
        }
        if (toUserId != 0L) {
            map.putIfAbsent("to_user_id", String.valueOf(toUserId));
        }
        if (source != null) {
            map.putIfAbsent("source", source);
        }
        if (anchorFlag >= 0) {
            map.putIfAbsent("is_anchor", String.valueOf(anchorFlag));
        }
    }

    /** Collects the parameters; put returns the builder for chaining. */
    public static final class Builder {
        public final Map<String, Object> params = new LinkedHashMap<>();

        public Builder put(String key, int value) {
            params.put(key, value);
            return this;
        }
    }
}
