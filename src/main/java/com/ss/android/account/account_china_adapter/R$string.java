package com.ss.android.account.account_china_adapter;

/**
 * Wrapper class for accessing resources.
 */
public final class R$string {

  /**
   * @string/app_name
   */
  public static final int app_name = 2131820681;

  /**
   * @string/config_api_error
   */
  public static final int config_api_error = 2131820863;

  /**
   * @string/hours_ago
   */
  public static final int hours_ago = 2131821180;

  /**
   * @string/invoke_api_error
   */
  public static final int invoke_api_error = 2131821249;

  /**
   * @string/just_now
   */
  public static final int just_now = 2131821256;

  /**
   * @string/minutes_ago
   */
  public static final int minutes_ago = 2131821391;

  /**
   * @string/sdk_version_params_error
   */
  public static final int sdk_version_params_error = 2131821711;

  /**
   * @string/token_host_list_is_not_added
   */
  public static final int token_host_list_is_not_added = 2131822152;

}
