/*
 * Holds int resource identifiers for plural strings, passed to Resources.getQuantityString(id,
 * quantity) to pick wording by count.
 */
package com.ss.android.ugc.aweme.base;

public final class R$plurals {
    public static final int exo_controls_fastforward_by_amount_description = 0x7f100000;
    public static final int exo_controls_rewind_by_amount_description = 0x7f100001;
    public static final int mtrl_badge_content_description = 0x7f100002;

    public R$plurals() {
    }
}
