package com.bytedance.metasec;

/**
 * Generated layout id; the value must match the compiled resource table.
 */
public final class R$layout {
  public static final int network_melveren_inner_debug_activity = 2131624308;
}
