package app.identity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The patch slot of the APK identity computation (ApkFileDigest.computeIdentity); holds only the
 * static patch redirect field.
 */
public class ApkIdentity {

    public static ChangeQuickRedirect changeQuickRedirect;

}
