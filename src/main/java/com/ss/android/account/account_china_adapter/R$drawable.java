package com.ss.android.account.account_china_adapter;

/**
 * Wrapper class for accessing resources.
 */
public final class R$drawable {

  /**
   * @drawable/close_popup_textpage
   */
  public static final int close_popup_textpage = 2131231016;

}
