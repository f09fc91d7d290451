/*
 * Lists named int constants that all carry their values inline, so each is a compile-time constant
 * copied into any class that reads it. The values share the upper 16 bits 0x7f0c and rise from
 * 0x7f0c0000 to 0x7f0c0029 down the list.
 */
package com.bytedance.ies.android.rifle.impl.core;

public final class R$integer
{

	public static final int abc_config_activityDefaultDur = 0x7f0c0000;
	public static final int abc_config_activityShortDur = 0x7f0c0001;
	public static final int cancel_button_image_alpha = 0x7f0c0005;
	public static final int config_tooltipAnimTime = 0x7f0c000c;
	public static final int cpv_default_anim_duration = 0x7f0c000d;
	public static final int cpv_default_anim_steps = 0x7f0c000e;
	public static final int cpv_default_anim_swoop_duration = 0x7f0c000f;
	public static final int cpv_default_anim_sync_duration = 0x7f0c0010;
	public static final int cpv_default_max_progress = 0x7f0c0011;
	public static final int cpv_default_progress = 0x7f0c0012;
	public static final int cpv_default_start_angle = 0x7f0c0013;
	public static final int status_bar_notification_info_maxnum = 0x7f0c0029;
}
