/*
 * Parses SEI JSON from a video stream and routes each message to one of up to four listeners: ktv
 * messages, video_info, interact video SEI, or app_data grid layouts, which parseAppData turns
 * into GridSceneData. updateSei takes a raw string and handleSeiObject takes an already parsed
 * object. Both share lastTimestamp, so app_data updates with stale timestamps are dropped. The
 * timestamp only moves forward when listener.canHandle accepts the version. Each constructor fills
 * a different set of listeners, and a branch whose listener is null is skipped. A JSONException is
 * reported through InteractStatReporter with the offending text.
 */
package app.interact.audience;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.player.battle.BattleContract;
import app.live.room.config.GridCanvas;
import app.live.room.config.GridSceneData;
import app.live.room.config.LayoutConfig;
import app.live.room.config.VideoGrid;
import app.live.player.user.sei.InteractSeiParser;
import live.base.robust.link.LinkCrossRoomDataHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeiDispatcher implements BattleContract {
	/**
	 * When a Robust patch targets this class, each method passes this field to PatchProxy with its
	 * own id. It returns early once the patch reports isSupported.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Holds the timestamp of the last app_data update a listener accepted. Because it starts at 0,
	 * an app_data packet without a timestamp reads as 0 and updateSei drops it.
	 */
	public long lastTimestamp = 0L;
	public BattleListener listener;
	public BattleErrorHandler ktvListener;
	public BattleTag videoInfoListener;
	public BattleObserver interactVideoListener;

	public SeiDispatcher(BattleListener listener) {
		this.listener = listener;
	}

	public SeiDispatcher(BattleObserver interactVideoListener, BattleTag videoInfoListener) {
		// One object fills two roles here, so app_data updates and interact video SEI both reach
		// it. ktvListener stays null, so ktv messages fall through to the later checks.
		listener = interactVideoListener;
		this.interactVideoListener = interactVideoListener;
		this.videoInfoListener = videoInfoListener;
	}

	public SeiDispatcher( BattleListener listener, BattleErrorHandler ktvListener, BattleTag videoInfoListener, BattleObserver observer) {
		this.listener = listener;
		this.ktvListener = ktvListener;
		this.videoInfoListener = videoInfoListener;
		this.interactVideoListener = observer;
	}

	/**
	 * Checks run in a fixed order. The first matching key whose listener is set handles the
	 * message and returns, while a matching key with no listener falls through to the next check.
	 * Null or empty strings are ignored.
	 */
	public void updateSei(String sei) {
		if (PatchProxy.proxy(new Object[]{sei}, this, changeQuickRedirect, false, 13133).isSupported) {
			return;
		}
		Log.i("SeiLog", "updateSei: " + sei);
		if (!TextUtils.isEmpty(sei)) {
			try {
				JSONObject json = new JSONObject(sei);
				if (json.has("info") && json.has("source") && TextUtils.equals(json.optString("source"), "zego")) {
					json = (JSONObject) json.get("info");
				}

				if (json.has("ktv_sei") || json.has("ktv_hot_sei") || json.has("ktv_score_sei")) {
					if (ktvListener != null) {
						// The ktv listener receives the raw string, including any wrapper, not the
						// unwrapped object.
						ktvListener.onMessage(sei);
						return;
					}
				}

				if (json.has("video_info")) {
					if (videoInfoListener != null) {
						// Only the video_info sub-object is forwarded, serialized back to a
						// string.
						videoInfoListener.onVideoInfo(json.getJSONObject("video_info").toString());
						return;
					}
				}

				if (json.has("interact_video_sei") && interactVideoListener != null) {
					Log.d("interact_sei_debug", sei);

					// The parser is given the original string, so it sees any wrapper the
					// unwrapping step removed from json.
					InteractSeiParser parsedSeiInfo = InteractSeiParser.parse(sei);
					interactVideoListener.onSeiDataReceived(parsedSeiInfo);
					return;
				}

				if (json.has("app_data")) {
					/* sei版本 */
					int version;
					int style;
					// app_data carries JSON as an escaped string, and removing every backslash
					// lets it parse as an object. For example, {\"ver\":2} becomes {"ver":2}.
					String newSeiString = json.getString("app_data").replaceAll("\\\\", "");
					JSONObject appData = new JSONObject(newSeiString);
					long timestamp = appData.optLong("timestamp");
					// Drops stale and repeated packets. With lastTimestamp 100, a packet stamped
					// 90 or 100 returns here, and one stamped 101 continues.
					if (timestamp <= lastTimestamp) {
						return;
					}

					if (!appData.has("ver")) {
						return;
					}
					version = appData.optInt("ver");

					if (appData.has("style")) {
						style = appData.optInt("style");
					}

					// The timestamp is only recorded once the version is accepted. After a
					// rejection, a later packet with the same timestamp can still be handled.
					if (listener.canHandle(version)) {
						lastTimestamp = timestamp;
						GridSceneData data = parseAppData(appData);
						listener.onUpdate(data);
					}
				} else {
					// Outside the app_data case, only the three SDK source strings listed are
					// considered; any other source returns.
					if (!(TextUtils.equals(json.optString("source"), "GarviNiaSDK_Android")
							|| TextUtils.equals(json.optString("source"), "GarviNiaSDK_IOS")
							|| TextUtils.equals(json.optString("source"), "GarviNiaSDK_Windows"))) {
						return;
					}

					// A stream_type of 1 calls canHandle(-1), and any other or missing value calls
					// canHandle(0). The boolean result is discarded here.
					if (json.has("stream_type")
							&& json.getInt("stream_type") == 1) {
						listener.canHandle(-1);
					} else {
						listener.canHandle(0);
					}
				}
			} catch (JSONException e) {
				// Any JSON failure in the steps above is reported with the raw input string.
				InteractStatReporter.reportSeiError(LinkCrossRoomDataHolder.getInstance(), sei);
			}
		}
	}


	/**
	 * Handles an already parsed object. Unlike updateSei, it tests app_data before the ktv keys
	 * and has no video_info or interact branches. It also drops only a timestamp equal to
	 * lastTimestamp: with lastTimestamp 100, a packet stamped 90 still goes through.
	 */
	public void handleSeiObject(JSONObject json) {
		if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 13134).isSupported) {
			return;
		}
		try {
			if (json.has("info") && json.has("source") && TextUtils.equals(json.optString("source"), "zego")) {
				json = (JSONObject) json.get("info");
			}

			if (json.has("app_data")) {
				String newSei = json.getString("app_data").replaceAll("\\\\", "");
				JSONObject appData = new JSONObject(newSei);
				long timestamp = appData.optLong("timestamp");
				if (timestamp == lastTimestamp) {
					return;
				}

				if (!appData.has("ver")) {
					return;
				}

				int version = appData.optInt("ver");


				if (appData.has("style")) {
					appData.optInt("style");
				}

				if (listener.canHandle(version)) {
					lastTimestamp = timestamp;
					GridSceneData data = parseAppData(appData);
					listener.onUpdate(data);
				}
			} else if (json.has("ktv_sei") || json.has("ktv_hot_sei") || json.has("ktv_score_sei")) {
				if (ktvListener != null) {
					// The ktv listener gets the unwrapped object serialized to a string.
					ktvListener.onMessage(json.toString());
				}
			}
		} catch (JSONException e) {
			InteractStatReporter.reportSeiError(LinkCrossRoomDataHolder.getInstance(), json.toString());
		}
	}

	/**
	 * Builds GridSceneData from an app_data object, letting the opt getters supply 0 or empty
	 * defaults for missing keys. The grids string is parsed inside the try, so a missing or
	 * malformed grids value leaves grids unset. Anchor info set before that failure and the canvas
	 * parsed after the try are still filled in.
	 */
	public static GridSceneData parseAppData(JSONObject json) {
		GridSceneData sceneData;
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, (Object) null, changeQuickRedirect, true, 13131);
		if (proxy.isSupported) {
			return (GridSceneData) proxy.result;
		}

		sceneData = new GridSceneData();
		sceneData.timestamp = json.optLong("timestamp");
		sceneData.version = json.optInt("ver");
		sceneData.style = json.optInt("style");
		sceneData.vendor = json.optString("vendor");
		sceneData.channelId = json.optString("channel_id");
		sceneData.subScene = json.optInt("sub_scene");
		String data = json.optString("grids");
		sceneData.count = json.optLong("count", 0L);

		try {
			JSONObject anchor = json.optJSONObject("anchor_interact_info");
			LayoutConfig layoutConfig;
			if (anchor != null) {
				layoutConfig = new LayoutConfig();
				layoutConfig.setFocusId(anchor.optString("focus_id"));
				layoutConfig.setLayoutType(anchor.optInt("layout_type"));
				layoutConfig.setOwnerIndex(anchor.optInt("owner_index"));
				sceneData.anchorInteractInfo = layoutConfig;
			}

			// A missing grids key gives an empty string here, which JSONArray rejects, sending
			// control to the catch.
			JSONArray news = new JSONArray(data);
			int newsNum = news.length();
			ArrayList<VideoGrid> grids = new ArrayList<>();

			JSONObject object;
			for (int i = 0; i < newsNum; ++i) {
				// A non-object element makes this cast throw, which the catch absorbs.
				object = (JSONObject) news.opt(i);
				VideoGrid grid = new VideoGrid();
				grid.type = object.optInt("type");
				grid.x = object.optDouble("x");
				grid.y = object.optDouble("y");
				grid.w = object.optDouble("w");
				grid.height = object.optDouble("h");
				grid.account = object.optLong("account");
				// The optional keys are copied only when present, so absent ones keep the
				// VideoGrid field defaults.
				if (object.has("p")) {
					grid.priority = object.optInt("p");
				}

				if (object.has("uid")) {
					grid.uid = object.optInt("uid");
				}

				if (object.has("uid_str")) {
					grid.uidString = object.optString("uid_str");
				}

				if (object.has("talk")) {
					grid.talk = object.optInt("talk");
				}

				if (object.has("mute_audio")) {
					grid.muteAudio = object.optInt("mute_audio");
				}

				grid.stat = object.optInt("stat");
				grids.add(grid);
			}

			// Assigned only after every element has parsed, so one bad element leaves
			// sceneData.grids unassigned rather than partly filled.
			sceneData.grids = grids;
		} catch (Exception e) {
			e.printStackTrace();
		}

		JSONObject canvasJsonObject = json.optJSONObject("canvas");
		if (canvasJsonObject != null) {
			GridCanvas canvas = new GridCanvas();
			canvas.width = canvasJsonObject.optInt("width");
			canvas.height = canvasJsonObject.optInt("height");
			canvas.background = canvasJsonObject.optString("background");
			sceneData.canvas = canvas;
		}

		return sceneData;
	}

	/**
	 * Returns true only when app_data exists and its ver equals currentVer. A missing ver reads as
	 * 0, so it matches a currentVer of 0. Malformed app_data throws JSONException to the caller.
	 */
	public static boolean isVersionMatch(JSONObject json, int currentVer) throws JSONException {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, new Integer(currentVer)}, (Object) null, changeQuickRedirect, true, 13136);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}

		if (json.has("app_data")) {
			String newSei = json.getString("app_data").replaceAll("\\\\", "");
			JSONObject appData = new JSONObject(newSei);
			int version = appData.optInt("ver");
			return version == currentVer;
		} else {
			return false;
		}
	}

}
