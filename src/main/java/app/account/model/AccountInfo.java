package app.account.model;

/**
 * The account user that a passport account-info answer carries.
 */
public class AccountInfo extends UserData {
}
