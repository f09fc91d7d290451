package app.account.model;

/**
 * The account user that a user-info request returns and the account manager saves.
 */
public class UserData {
    public long userId;
    public String screenName;
    public String avatarUrl;
}
