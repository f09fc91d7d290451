/*
 * Generated constants that map string resource names to integer IDs for lookups. The other account
 * packages shown here carry identical copies with the same values.
 */
package com.bytedance.sdk.account.legacy;

public final class R$string {
    public static final int app_name = 2131820681;
    public static final int config_api_error = 2131820863;
    public static final int hours_ago = 2131821180;
    public static final int invoke_api_error = 2131821249;
    public static final int just_now = 2131821256;
    public static final int minutes_ago = 2131821391;
    public static final int sdk_version_params_error = 2131821711;
    public static final int token_host_list_is_not_added = 2131822152;
}
