package app.sdk.account.lib.info;

import app.account.model.UserData;

/**
 * The account user that a passport answer carries (the request's result hands it on as its user).
 */
public class UserAccountInfo extends UserData {
}
