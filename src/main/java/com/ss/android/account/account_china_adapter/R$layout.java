package com.ss.android.account.account_china_adapter;

/**
 * Wrapper class for accessing resources.
 */
public final class R$layout {

  /**
   * @layout/activity_show_dialog
   */
  public static final int activity_show_dialog = 2131623983;

}
