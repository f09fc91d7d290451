package com.service.middleware.applog;

/**
 * Wrapper class for accessing resources.
 */
public final class R$string {

  /**
   * @string/app_name
   */
  public static final int app_name = 2131820681;

}
