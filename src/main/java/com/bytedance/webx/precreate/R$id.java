/*
 * Holds one generated Android resource ID constant, named webx_precreate_is_precreate.
 */
package com.bytedance.webx.precreate;

public final class R$id {
    public static final int webx_precreate_is_precreate = 2131434300;
}
