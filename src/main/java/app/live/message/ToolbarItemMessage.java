/*
 * Carries a toolbar item event from JSON along with the look of its bubble, and decides whether
 * that bubble may be shown. canShow accepts only action types 1 to 3 and, when behaviour params
 * are present, checks per-key counters kept in the TOOLBAR_ITEM_BUBBLE_RECORD setting: a counter
 * at or above its limit hides the bubble, otherwise the counters are bumped and saved before it
 * returns true. BubbleConfig supplies display defaults and hands out image models only when they
 * have URLs.
 */
package app.live.message;

import com.bytedance.android.live.base.model.FlexImageStruct;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CollectionUtils2;
import app.common.util.TimeUtils2;
import app.calnevio.BehaviourValues;
import app.calnevio.CounterKeys;
import app.calnevio.KeyedParams;
import app.prefs.LiveSettingKeys2;
import app.live.room.chat.RichText;
import message.type.MessageType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ToolbarItemMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("toolbar_item_id")
    public int toolbarItemId = 0;
    @SerializedName("action_type")
    public int actionType = 0;
    /**
     * messageType defaults to 1 and actionType to 0 unless the JSON sets them.
     */
    @SerializedName("message_type")
    public int messageType = 1;
    @SerializedName("extra")
    public Map<String, String> extra;
    @SerializedName("bubble_config")
    public BubbleConfig bubbleConfig = new BubbleConfig();

    @SerializedName("behaviour_params")
    public BehaviourParams behaviourParams;

    public ToolbarItemMessage() {
        type = MessageType.TOOLBAR_ITEM_MESSAGE;
    }

    /**
     * 气泡显示条件计算，逻辑：本地缓存次数记录
     *
     * @param userId 用户标识
     * @param roomId 直播间id
     * @return true显示气泡，false不显示气泡
     */
    public boolean canShow(long userId, long roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(userId), new Long(roomId)}, this, changeQuickRedirect,
                false, 80805);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any other action type, the default 0 included, returns false without reading or writing
        // the counters.
        if (this.actionType == 1 || this.actionType == 2 || this.actionType == 3) {
            // Without behaviour params nothing is counted and the bubble is shown.
            if (this.behaviourParams != null) {
                CounterKeys counterKeys = CounterKeys.INSTANCE;
                String userIdText = String.valueOf(userId);
                String roomIdText = String.valueOf(roomId);
                KeyedParams params = this.behaviourParams;
                // This check has its own patch hook on CounterKeys; a supported patch decides the
                // answer, and the counters are left unchanged.
                PatchProxyResult checkResult = PatchProxy.proxy(new Object[]{userIdText, roomIdText, params}, counterKeys,
                        CounterKeys.changeQuickRedirect, false, 80411);
                boolean canShowBubble;
                // The labeled block lets a reached limit jump out with canShowBubble false,
                // skipping both the counter update and the final assignment of true.
                check:
                {
                    if (checkResult.isSupported) {
                        canShowBubble = (Boolean) checkResult.result;
                    } else {
                        try {
                            // An empty params list shows the bubble without recording anything.
                            if (!CollectionUtils2.isListEmpty(params.getParams())) {
                                String key = params.getKey();
                                // Today's date, user and room are passed into every key built or
                                // incremented below.
                                String currentDate = TimeUtils2.getTodayDate();
                                Map<String, Map<String, Double>> map = LiveSettingKeys2.TOOLBAR_ITEM_BUBBLE_RECORD.getValue();
                                Map<String, Double> counts = map.get(key);
                                // The first time this key is seen, there is no limit to check:
                                // counters are started, saved and the bubble is shown.
                                if (counts == null) {
                                    HashMap<String, Double> newCounts = new HashMap<>();
                                    map.put(key, counterKeys.incrementCounters(newCounts, key, currentDate, userIdText, roomIdText));
                                    // The map is written back with setValue after each change so
                                    // that the record is stored through the setting.
                                    LiveSettingKeys2.TOOLBAR_ITEM_BUBBLE_RECORD.setValue(map);
                                } else {
                                    // 任一计数达到上限则不显示，否则累加本地计数
                                    Iterator<BehaviourParamItem> iterator = params.getParams().iterator();
                                    while (iterator.hasNext()) {
                                        BehaviourValues item = iterator.next();
                                        // Items with no value ids set no limit and are passed
                                        // over.
                                        if (!CollectionUtils2.isListEmpty(item.parseValueIds())) {
                                            // The first value id is taken as the limit for this
                                            // item's behaviour type.
                                            long limit = item.parseValueIds().get(0);
                                            int countType = item.getBehaviourType();
                                            Double count = counts.get(counterKeys.buildKey(countType, key, currentDate, userIdText, roomIdText));
                                            // A Double count is compared with a long limit; with
                                            // limit 3, a stored 2.0 passes and 3.0 hides the
                                            // bubble, and a missing count never hides it.
                                            if (count != null && count >= limit) {
                                                canShowBubble = false;
                                                break check;
                                            }
                                        }
                                    }
                                    // Reached only after every item is under its limit, so a
                                    // hidden bubble is never counted.
                                    map.put(key, counterKeys.incrementCounters(counts, key, currentDate, userIdText, roomIdText));
                                    LiveSettingKeys2.TOOLBAR_ITEM_BUBBLE_RECORD.setValue(map);
                                }
                            }
                        } catch (Throwable e) {
                            // Any failure while reading or updating the record is printed, and the
                            // code falls through to show the bubble.
                            e.printStackTrace();
                        }
                        canShowBubble = true;
                    }
                }
                if (!canShowBubble) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static class BubbleConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Deprecated
        @SerializedName("content")
        public String content = "";

        @SerializedName("scheme_url")
        public String schemeUrl = "";

        /**
         * New instances share EMPTY_RICH_TEXT, so it is one object for all of them.
         */
        @SerializedName("rich_text")
        public RichText richText = EMPTY_RICH_TEXT;

        @SerializedName("background_image")
        public FlexImageStruct backgroundImage;

        @SerializedName("arrow_image")
        public ImageModel arrowImage;

        /**
         * Display time in the same unit the bubble view uses.
         */
        @SerializedName("duration")
        public int duration = 3;// 气泡展示时长，默认3

        public static final RichText EMPTY_RICH_TEXT = new RichText();

        public ImageModel getArrowImageModel() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80803);
            if (result.isSupported) {
                return (ImageModel) result.result;
            }
            // The arrow image is returned only when it has at least one URL; a missing image and
            // one without URLs both give null.
            if (this.arrowImage != null && this.arrowImage.getUrls() != null && this.arrowImage.getUrls().size() > 0) {
                return this.arrowImage;
            }
            return null;
        }

        public ImageModel getBackgroundImageModel() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80804);
            if (result.isSupported) {
                return (ImageModel) result.result;
            }
            if (this.backgroundImage != null && this.backgroundImage.getUrlList() != null && this.backgroundImage.getUrlList().size() > 0) {
                // A new ImageModel is built on each call from the struct's uri and URL list.
                return new ImageModel(this.backgroundImage.getUri(), this.backgroundImage.getUrlList());
            }
            return null;
        }
    }

    /**
     * Adds nothing to KeyedParams; it gives behaviour_params its own concrete type.
     */
    public static class BehaviourParams extends KeyedParams {
    }

    /**
     * Adds nothing to BehaviourValues; canShow reads each params entry through this type.
     */
    public static class BehaviourParamItem extends BehaviourValues {
    }

}
