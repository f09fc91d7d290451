package app.user.model;

/**
 * The user operations the host may forbid the signed-in user, by the name the host is asked with
 * (UserService2.interceptOperation and the host's user checks): mentioning (@), commenting, sending
 * gifts, recharging and guarding.
 */
public final class FeatureFlags {
    public static final String AT = "at";
    public static final String COMMENT = "comment";
    public static final String GIFT = "gift";
    public static final String RECHARGE = "recharge";
    public static final String GUARD = "guard";

    private FeatureFlags() {
    }
}
