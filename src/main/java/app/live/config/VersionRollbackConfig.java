/*
 * Gson-mapped rules for version rollback handling, enabled by default, with limits of 5 fatal
 * rollbacks and 10 zero versions and monitoring of both on. Intercepting every old version, using
 * the join channel list and consuming timer pushes all default to off.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class VersionRollbackConfig {

    @SerializedName("enable")
    public boolean enabled = true;

    @SerializedName("intercept_all_old_version")
    public boolean interceptAllOldVersion = false;

    @SerializedName("fatal_rollback_limit")
    public int fatalRollbackLimit = 5;

    @SerializedName("zero_version_limit")
    public int zeroVersionLimit = 10;

    @SerializedName("monitor_version_rollback")
    public boolean monitorVersionRollback = true;

    @SerializedName("monitor_zero_version")
    public boolean monitorZeroVersion = true;

    @SerializedName("use_join_channel_list")
    public boolean useJoinChannelList = false;

    @SerializedName("consume_timer_push")
    public boolean consumeTimerPush = false;
}
