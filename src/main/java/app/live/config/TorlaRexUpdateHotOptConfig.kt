/*
 * Tunes how public-screen messages are batched to the UI thread, scrolled and merged, with a floor
 * and an upper bound for each. getDefault gives a disabled baseline, and getAggressive gives an
 * enabled set with a shorter scroll interval and a wider merge range. isValid checks any instance,
 * such as one parsed from JSON, before it is used. equals, hashCode and toString are written out
 * by hand over all ten fields.
 */
package app.live.config

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

data class TorlaRexUpdateHotOptConfig(
//是否开启
		@field:SerializedName("enable") val enabled: Boolean,
		//每次 post 到 ui线程渲染的消息数量 下限
		@field:SerializedName("scroll_msg_count_floor") val scrollMsgCountFloor: Int,
		//每次 post 到 ui线程渲染的消息数量 上限
		@field:SerializedName("scroll_msg_count_upper") val scrollMsgCountUpper: Int,
		//公屏两次滚动消息时间间隔时间 下限
		@field:SerializedName("scroll_times_floor") val scrollTimesFloor: Int,
		//公屏两次滚动消息时间间隔时间 上限
		@field:SerializedName("scroll_times_upper") val scrollTimesUpper: Int,
		//两次公屏合并的时间间隔 下限ms
		@field:SerializedName("fold_times_floor") val foldTimesFloor: Int,
		//两次公屏合并的时间间隔 上限ms
		@field:SerializedName("fold_times_upper") val foldTimesUpper: Int,
		//是否丢弃过时消息
		@field:SerializedName("discard_delay_msg_enable") val discardDelayMsgEnable: Boolean,
		//判定为过时消息的时间阈值
		@field:SerializedName("discard_delay_msg_time_sec") val discardDelayMsgTimeSec: Int,
		//监控特征 用来区分不同监控
		@field:SerializedName("monitor_tag") val monitorTag: String
) {
		companion object {
				@JvmField
				var changeQuickRedirect: ChangeQuickRedirect? = null
				/**
				 * Disabled preset: 3 messages per post, a scroll interval of 2 and a fold interval
				 * of 3. It discards messages older than 10 s and uses the tag normal.
				 */
				fun getDefault(): TorlaRexUpdateHotOptConfig {
						return TorlaRexUpdateHotOptConfig(false, 3, 3, 2, 2, 3, 3, true, 10, "normal")
				}

				/**
				 * Enabled preset: 2 to 3 messages per post, a scroll interval of 1 and a fold
				 * interval of 3 to 5, with the same discard rule and tag.
				 */
				fun getAggressive(): TorlaRexUpdateHotOptConfig {
						return TorlaRexUpdateHotOptConfig(true, 2, 3, 1, 1, 3, 5, true, 10, "normal")
				}

				/**
				 * Each floor and upper pair must be positive with floor ≤ upper. The delay
				 * threshold must be positive only when discarding is on, and the tag must be
				 * non-empty. getDefault passes: 3≤3, 2≤2, 3≤3, 10>0 and the tag normal. A
				 * message-count floor of 4 with an upper of 3 fails at the first check.
				 */
				fun isValid(config: TorlaRexUpdateHotOptConfig): Boolean {
						if (config.scrollMsgCountFloor <= 0 || config.scrollMsgCountUpper <= 0 || config.scrollMsgCountFloor > config.scrollMsgCountUpper) return false
						if (config.scrollTimesFloor <= 0 || config.scrollTimesUpper <= 0 || config.scrollTimesFloor > config.scrollTimesUpper) return false
						if (config.foldTimesFloor <= 0 || config.foldTimesUpper <= 0 || config.foldTimesFloor > config.foldTimesUpper) return false
						// When discarding is off, any threshold, even 0, is accepted.
						if (config.discardDelayMsgEnable) if (config.discardDelayMsgTimeSec <= 0) return false
						// TextUtils.isEmpty is true for null or empty text, so a missing tag fails
						// the check.
						return if (TextUtils.isEmpty(config.monitorTag)) false else true
				}
		}

		/**
		 * Compares all ten fields in declaration order and returns false at the first difference.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is TorlaRexUpdateHotOptConfig) return false
			if (enabled != other.enabled) return false
			if (scrollMsgCountFloor != other.scrollMsgCountFloor) return false
			if (scrollMsgCountUpper != other.scrollMsgCountUpper) return false
			if (scrollTimesFloor != other.scrollTimesFloor) return false
			if (scrollTimesUpper != other.scrollTimesUpper) return false
			if (foldTimesFloor != other.foldTimesFloor) return false
			if (foldTimesUpper != other.foldTimesUpper) return false
			if (discardDelayMsgEnable != other.discardDelayMsgEnable) return false
			if (discardDelayMsgTimeSec != other.discardDelayMsgTimeSec) return false
			if (monitorTag != other.monitorTag) return false
			return true
		}

		override fun hashCode(): Int {
			// Starts at 1 or 0 for enabled, then folds each field in with a factor of 31. For
			// getDefault the first steps are 0, then 3, then 96, then 2978.
			var result = if (enabled) 1 else 0
			result = 31 * result + scrollMsgCountFloor
			result = 31 * result + scrollMsgCountUpper
			result = 31 * result + scrollTimesFloor
			result = 31 * result + scrollTimesUpper
			result = 31 * result + foldTimesFloor
			result = 31 * result + foldTimesUpper
			result = 31 * result + (if (discardDelayMsgEnable) 1 else 0)
			result = 31 * result + discardDelayMsgTimeSec
			// Treats a null tag as 0 instead of calling hashCode on it.
			result = 31 * result + (monitorTag?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			// Prints enabled under its JSON key, enable.
			return "TorlaRexUpdateHotOptConfig(enable=$enabled, scrollMsgCountFloor=$scrollMsgCountFloor, scrollMsgCountUpper=$scrollMsgCountUpper, scrollTimesFloor=$scrollTimesFloor, scrollTimesUpper=$scrollTimesUpper, foldTimesFloor=$foldTimesFloor, foldTimesUpper=$foldTimesUpper, discardDelayMsgEnable=$discardDelayMsgEnable, discardDelayMsgTimeSec=$discardDelayMsgTimeSec, monitorTag=$monitorTag)"
		}
}
