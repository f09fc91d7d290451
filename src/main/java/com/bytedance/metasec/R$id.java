package com.bytedance.metasec;

/**
 * Generated resource ids; values must match the compiled resource table.
 */
public final class R$id {
  public static final int log_switcher = 2131430838;

  public static final int x86_support = 2131434318;
}
