package com.bytedance.metasec;

/**
 * Generated string ids; values must match the compiled resource table.
 */
public final class R$string {
  public static final int app_name = 2131820681;

  public static final int hours_ago = 2131821180;

  public static final int just_now = 2131821256;

  public static final int minutes_ago = 2131821391;
}
