/*
 * Gives each plurals resource a fixed int id, the kind a quantity-string lookup takes together
 * with a count to pick the matching form. The values rise strictly, so each id is unique.
 */
package com.bytedance.android.live.profit.api;

public final class R$plurals {
    public static final int garvinia_core_days_ago = 2131755011;
    public static final int garvinia_core_hour = 2131755012;
    public static final int garvinia_core_hours_ago = 2131755013;
    public static final int garvinia_core_minute = 2131755014;
    public static final int garvinia_core_minutes_ago = 2131755015;
    public static final int garvinia_core_time_day = 2131755016;
    public static final int garvinia_core_time_hour = 2131755017;
    public static final int garvinia_core_time_minute = 2131755018;
    public static final int garvinia_core_time_month = 2131755019;
    public static final int garvinia_core_time_second = 2131755020;
    public static final int garvinia_core_time_week = 2131755021;
    public static final int garvinia_core_years_ago = 2131755022;
    /**
     * 2131755023 and 2131755024 are skipped after garvinia_core_years_ago, so these ids are not
     * one unbroken run.
     */
    public static final int garvinia_live_interact_link_minutes = 2131755025;
    public static final int garvinia_live_interact_wait_minutes = 2131755026;

    public R$plurals() {
    }
}
