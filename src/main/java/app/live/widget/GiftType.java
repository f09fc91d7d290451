/*
 * Gift categories; ordinals follow declaration order, so inserting a constant shifts every later
 * one.
 */
package app.live.widget;

import com.meituan.robust.ChangeQuickRedirect;

public enum GiftType {
	UNKNOWN, NORMAL_GIFT, TASK_GIFT, STICKER_GIFT, MIDDLE_GIFT, SPECIAL_GIFT, FREE_CELL, GOLDEN_BEAN_CELL, GAME, BLIND_BOX, INTERACT_GIFT;

	public static ChangeQuickRedirect changeQuickRedirect;
}
