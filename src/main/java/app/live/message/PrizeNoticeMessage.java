/*
 * Gson-mapped prize notice carrying a landscape background image and text, a play priority, an
 * asset id and image placement info, plus a callback field. Its natural ordering sorts by
 * playPriority first and then by timestamp. The nested callback interface lets a holder report a
 * safe zone and video size, and its default methods do nothing.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class PrizeNoticeMessage extends BaseMessage implements Comparable {

	@SerializedName("landscape_bg_img")
	public ImageModel landscapeBgImg;

	@SerializedName("landscape_content")
	public String landscapeContent;

	@SerializedName("play_priority")
	public long playPriority;

	@SerializedName("asset_id")
	public long assetId;

	@SerializedName("image_info")
	public PrizeImageInfo imageInfo;

	public PrizeNoticeCallback callback = null;

	public PrizeNoticeMessage() {
		type = MessageType.PRIZE_NOTICE_MESSAGE;
	}

	/**
	 * The ordering compares playPriority first: with 5 against 3 the result is 2, so this sorts
	 * after the other. On a tie the timestamps are compared in reverse: if this has 200 and the
	 * other 100, the result is 100 - 200 = -100, so the newer notice sorts first.
	 */
	@Override
	public int compareTo(Object o) {
		// Passing anything other than a PrizeNoticeMessage throws ClassCastException here.
		PrizeNoticeMessage other = (PrizeNoticeMessage) o;
		long value1 = this.playPriority;
		long value2 = other.playPriority;
		if (value1 == value2) {
			value1 = other.getTimestamp();
			value2 = this.getTimestamp();
		}
		return (int) (value1 - value2);
	}

	public static class PrizeImageInfo {
		@SerializedName("img")
		public ImageModel img;

		@SerializedName("width")
		public long width;

		@SerializedName("height")
		public long height;

		@SerializedName("x")
		public long x;

		@SerializedName("y")
		public long y;

		@SerializedName("start")
		public long start;

		@SerializedName("duration")
		public long duration;

		@SerializedName("need_circle")
		public boolean needCircle;
	}

	public static class Bounds {
		public int left, right, top, bottom;
	}

	public interface PrizeNoticeCallback {
		/**
		 * By default every bounds value is rejected and the getters return 0, so an implementer
		 * overrides only the methods it needs.
		 */
		default boolean safeZone(Bounds bounds) {
			return false;
		}

		default int getVideoWidth() {
			return 0;
		}

		default void setVideoWidth(int width) {
		}

		default int getVideoHeight() {
			return 0;
		}

		default void setVideoHeight(int height) {
		}

		default void safeShow() {
		}
	}
}
