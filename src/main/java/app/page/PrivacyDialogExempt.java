package app.page;

/**
 * Marks an activity over which the privacy policy dialog is not shown (PrivacyPolicyHelper skips it).
 */
public interface PrivacyDialogExempt {
}
