/*
 * Sets up analytics parameters when a live room fragment is entered, in three phases that
 * applyTrackArgs runs in a fixed order. First, if the fragment has arguments, it resets ad state
 * and fills AdTrackContext from them. Next, if savedInstanceState is non-null, it clears and
 * refills the EventParams filter, refreshes the end-page, drawer and search-params filters, and
 * takes many keys out of that bundle as it reads them. Last, it moves any sort_type argument into
 * RoomParamCache. The filters are process-wide objects fetched from EventTracker, so keys left
 * behind by one call stay visible to the next.
 */
package app.live.ad.track;

import android.os.Bundle;
import android.text.TextUtils;

import app.common.activity.BaseFragment;
import app.common.image.TrackExtraFactory;
import app.live.analytics2.DataFilter;
import app.live.analytics2.RoomStateHolder;
import app.live.stats.EventTracker;
import app.live.stats.RoomParamCache;
import app.ui.util.SearchParamsReader;
import live.search.params.AdTrackContext;
import live.search.params.DrawerParams;
import live.search.params.EndPageLog;
import live.search.params.EventParams;
import live.search.params.SearchParamsParser;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies tracking values from the fragment's arguments and a restored bundle into shared
 * DataFilter instances and AdTrackContext. Filters come from EventTracker and are shared state, so
 * whatever this writes stays visible to later readers until it is removed.
 */
public class LiveAdTrackHelper {
    /**
     * Holds the fragment whose arguments bundle is read; getArgs fetches it again on each call, so
     * removals made through it change the fragment's own arguments.
     */
    public BaseFragment fragment;

    public LiveAdTrackHelper(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Can return null when the fragment has no arguments, which is why every use below checks for
     * null first.
     */
    public final Bundle getArgs() {
        return fragment.getArguments();
    }

    /**
     * Either bundle may be null, and each phase is skipped when its bundle is missing.
     * enterFromDefault is written as enter_from only in the savedInstanceState phase, and only
     * when that bundle has no enter_from of its own.
     */
    public void applyTrackArgs(String enterFromDefault, Bundle savedInstanceState) {
        Bundle args = getArgs();

        if (args != null) {
            // Reset before reading so ad values from an earlier entry do not survive when this
            // arguments bundle leaves them out.
            clearTrackState();

            // The extra map sets logExtra and logExtraValue first, and the single keys below
            // overwrite them only when non-empty. For example, a map with is_other_channel "a"
            // plus an argument is_other_channel "b" leaves logExtraValue "b", while an empty
            // argument leaves "a".
            Serializable extra = args.getSerializable("live_effect_ad_log_extra_map");
            if (extra instanceof HashMap) {
                // The cast is unchecked, so map values are read by key as strings; HashMap.get
                // returns null for any of the three keys the map lacks.
                HashMap<String, String> extraMap = (HashMap<String, String>) extra;
                AdTrackContext.current().logExtra = TrackExtraFactory.buildExtJson(extraMap.get("log_extra"), extraMap.get("value"));
                AdTrackContext.current().logExtraValue = extraMap.get("is_other_channel");
            }
            String logExtra = args.getString("IESLiveEffectAdTrackExtraServiceKey");
            if (!TextUtils.isEmpty(logExtra)) {
                AdTrackContext.current().logExtra = logExtra;
            }
            String otherChannel = args.getString("is_other_channel");
            if (!TextUtils.isEmpty(otherChannel)) {
                AdTrackContext.current().logExtraValue = otherChannel;
            }
            // appType is written only when the argument is non-empty; otherwise it keeps whatever
            // AdTrackContext.current() holds after the clear above.
            String app_type = args.getString("enter_from_ad_type");
            if (!TextUtils.isEmpty(app_type)) {
                AdTrackContext.current().appType = app_type;
            }

            DataFilter commonParams = EventTracker.getInstance().getFilter(EventParams.class);

            if (commonParams != null) {
                // When both booleans are true the dou_plus check runs second and its value is the
                // one left in the filter.
                if (fragment.getArguments() != null && fragment.getArguments().getBoolean("enter_from_effect_ad", false)) {
                    commonParams.put("is_other_channel", "effective_ad");
                }
                if (fragment.getArguments() != null && fragment.getArguments().getBoolean("enter_from_dou_plus", false)) {
                    commonParams.put("is_other_channel", "dou_plus");
                }
            }
        }

        // Every key this phase may write to EventParams is first removed, so a key missing from
        // the bundle never keeps the previous room's value. The exceptions are gd_label, sub_info,
        // challenge_page, tag_id, hotspot_title, search_params and the previous_* keys, which are
        // not in the removal list.
        if (savedInstanceState != null) {
            DataFilter commonParams = EventTracker.getInstance().getFilter(EventParams.class);
            if (commonParams != null) {
                String enterFrom;
                commonParams.remove("source");
                commonParams.remove("enter_from");
                commonParams.remove("enter_from_merge");
                commonParams.remove("enter_from_ad_type");
                commonParams.remove("video_id");
                commonParams.remove("first_video_id");
                commonParams.remove("superior_page_from");
                commonParams.remove("push_type");
                commonParams.remove("instation_push_type");
                commonParams.remove("from_room_id");
                commonParams.remove("enter_method");
                commonParams.remove("top_message_type");
                commonParams.remove("card_id");
                commonParams.remove("card_position");
                // is_other_channel may have just been set in the arguments phase; it is removed
                // here and set again from the same arguments further down.
                commonParams.remove("is_other_channel");
                commonParams.remove("search_id");
                commonParams.remove("search_type");
                commonParams.remove("tag_image_type");
                commonParams.remove("enter_type");
                commonParams.remove("anchor_type");
                commonParams.remove("live_reason");
                commonParams.remove("video_point_type");
                commonParams.remove("enter_room_operation_label");

                // The string returned for the key is stored as it is, with no default applied.
                if (savedInstanceState.containsKey("video_point_type")) {
                    enterFrom = savedInstanceState.getString("video_point_type");
                    commonParams.put("video_point_type", enterFrom);
                }
                if (savedInstanceState.containsKey("enter_method")) {
                    enterFrom = savedInstanceState.getString("enter_method", "");
                    commonParams.put("enter_method", enterFrom);
                }
                if (savedInstanceState.containsKey("enter_from_merge")) {
                    enterFrom = savedInstanceState.getString("enter_from_merge", "");
                    commonParams.put("enter_from_merge", enterFrom);
                }
                if (savedInstanceState.containsKey("enter_from_ad_type")) {
                    enterFrom = savedInstanceState.getString("enter_from_ad_type", "");
                    commonParams.put("enter_from_ad_type", enterFrom);
                }
                // Keys such as source are removed from the bundle once read, while others such as
                // enter_method are left in it. A second call on the same bundle therefore restores
                // enter_method but leaves source missing, because the removal list above has
                // already cleared it.
                if (savedInstanceState.containsKey("source")) {
                    String source = savedInstanceState.getString("source", "");
                    savedInstanceState.remove("source");
                    commonParams.put("source", source + "");
                }
                // The default goes in first and is overwritten when the bundle has its own value.
                // For example, enterFromDefault "feed" with bundle enter_from "push" leaves
                // "push", and with no enter_from key it leaves "feed".
                commonParams.put("enter_from", enterFromDefault);
                if (savedInstanceState.containsKey("enter_from")) {
                    enterFrom = savedInstanceState.getString("enter_from", "");
                    commonParams.put("enter_from", enterFrom);
                }
                // Read as a long and written as its decimal string, for example 42 becomes "42".
                // Bundle.getLong returns the default 0 when the value is not a long, which would
                // write "0".
                if (savedInstanceState.containsKey("from_room_id")) {
                    long fromRoomId = savedInstanceState.getLong("from_room_id", 0);
                    savedInstanceState.remove("from_room_id");
                    commonParams.put("from_room_id", String.valueOf(fromRoomId));
                }
                // Bundle.getLong gives 0 when the value is stored as a String, so 0 triggers a
                // second read as a string. For example, a stored "123" gives getLong 0, then
                // getString "123". Both video_id and first_video_id receive the same result.
                if (savedInstanceState.containsKey("video_id")) {
                    long videoId = savedInstanceState.getLong("video_id", 0);
                    String video_id = videoId + "";
                    // the id may also be stored as a string
                    if (videoId == 0) {
                        video_id = savedInstanceState.getString("video_id");
                    }
                    savedInstanceState.remove("video_id");
                    commonParams.put("video_id", video_id);
                    commonParams.put("first_video_id", video_id);
                }
                // The bundle's operation label is written to the filter under sub_info, not under
                // its own key name.
                if (savedInstanceState.containsKey("enter_room_operation_label")) {
                    String enterLabel = savedInstanceState.getString("enter_room_operation_label", "");
                    savedInstanceState.remove("enter_room_operation_label");
                    commonParams.put("sub_info", enterLabel);
                }
                if (savedInstanceState.containsKey("superior_page_from")) {
                    String superiorPageFrom = savedInstanceState.getString("superior_page_from", "");
                    savedInstanceState.remove("superior_page_from");
                    commonParams.put("superior_page_from", superiorPageFrom);
                }
                if (savedInstanceState.containsKey("push_type")) {
                    String setType = savedInstanceState.getString("push_type", "");
                    savedInstanceState.remove("push_type");
                    commonParams.put("push_type", setType);
                }
                // Stored in the bundle as an int and written to the filter as its decimal string.
                if (savedInstanceState.containsKey("instation_push_type")) {
                    int activateSetType = savedInstanceState.getInt("instation_push_type", 0);
                    savedInstanceState.remove("instation_push_type");
                    commonParams.put("instation_push_type", String.valueOf(activateSetType));
                }
                if (savedInstanceState.containsKey("top_message_type")) {
                    String topMessageType = savedInstanceState.getString("top_message_type", "");
                    savedInstanceState.remove("top_message_type");
                    commonParams.put("top_message_type", topMessageType);
                }
                // Unlike the keys above, previous_* values are written only when the filter does
                // not already hold one, and they are not in the removal list. The first value seen
                // therefore stays until something else removes it.
                if (savedInstanceState.containsKey("previous_enter_from_merge") &&
                        !commonParams.getParams().containsKey("previous_enter_from_merge")) {
                    String previous_enter_from_merge = savedInstanceState.getString("previous_enter_from_merge");
                    savedInstanceState.remove("previous_enter_from_merge");
                    commonParams.put("previous_enter_from_merge", previous_enter_from_merge);
                }
                if (savedInstanceState.containsKey("previous_enter_method") &&
                        !commonParams.getParams().containsKey("previous_enter_method")) {
                    String previous_enter_method = savedInstanceState.getString("previous_enter_method");
                    savedInstanceState.remove("previous_enter_method");
                    commonParams.put("previous_enter_method", previous_enter_method);
                }
                if (savedInstanceState.containsKey("gd_label")) {
                    enterFrom = savedInstanceState.getString("gd_label", "");
                    commonParams.put("gd_label", enterFrom + "");
                }
                if (savedInstanceState.containsKey("card_id")) {
                    String card_id = savedInstanceState.getString("card_id");
                    commonParams.put("card_id", card_id);
                }
                if (savedInstanceState.containsKey("card_position")) {
                    String card_position = savedInstanceState.getString("card_position");
                    commonParams.put("card_position", card_position);
                }
                if (savedInstanceState.containsKey("live_reason")) {
                    String live_reason = savedInstanceState.getString("live_reason", "");
                    commonParams.put("live_reason", live_reason + "");
                }
                if (savedInstanceState.containsKey("challenge_page")) {
                    String challenge_page = savedInstanceState.getString("challenge_page");
                    commonParams.put("challenge_page", challenge_page);
                }
                if (savedInstanceState.containsKey("tag_id")) {
                    String tag_id = savedInstanceState.getString("tag_id");
                    commonParams.put("tag_id", tag_id);
                }
                if (savedInstanceState.containsKey("hotspot_title")) {
                    String hotspot_title = savedInstanceState.getString("hotspot_title");
                    commonParams.put("hotspot_title", hotspot_title);
                }
                // search_id and search_type come from the fragment arguments, not from
                // savedInstanceState, so this phase only applies them when both bundles are
                // present.
                if (getArgs() != null && getArgs().containsKey("search_id")) {
                    String search_id = getArgs().getString("search_id");
                    commonParams.put("search_id", search_id);
                }
                if (getArgs() != null && getArgs().containsKey("search_type")) {
                    String search_type = getArgs().getString("search_type");
                    commonParams.put("search_type", search_type);
                }
                // Re-applies the channel flag removed above. As in the arguments phase, dou_plus
                // is checked second and wins when both flags are set.
                if (getArgs() != null && getArgs().getBoolean("enter_from_effect_ad", false)) {
                    commonParams.put("is_other_channel", "effective_ad");
                }
                if (getArgs() != null && getArgs().getBoolean("enter_from_dou_plus", false)) {
                    commonParams.put("is_other_channel", "dou_plus");
                }
                if (getArgs() != null && !TextUtils.isEmpty(getArgs().getString("search_params"))) {
                    commonParams.put("search_params", getArgs().getString("search_params"));
                }

                // The arguments bundle takes priority. Its containsKey check passes even when the
                // stored value is null, in which case null is written and the savedInstanceState
                // value is ignored.
                if (getArgs() != null && getArgs().containsKey("enter_type")) {
                    commonParams.put("enter_type", getArgs().getString("enter_type"));
                } else if (savedInstanceState.containsKey("enter_type")) {
                    String enterType = savedInstanceState.getString("enter_type");
                    commonParams.put("enter_type", enterType);
                }

                if (getArgs() != null && getArgs().containsKey("anchor_type")) {
                    commonParams.put("anchor_type", getArgs().getString("anchor_type"));
                } else if (savedInstanceState.containsKey("anchor_type")) {
                    commonParams.put("anchor_type", savedInstanceState.getString("anchor_type"));
                }

            }


            // Only order, is_auto_play and first_request_page are cleared first. is_inserted,
            // live_end_anchor_id and live_end_room_id keep earlier values when the bundle lacks
            // them, and each key read here is removed from the bundle.
            DataFilter endPageTrack = EventTracker.getInstance().getFilter(EndPageLog.class);
            if (endPageTrack != null) {
                endPageTrack.remove("order");
                endPageTrack.remove("is_auto_play");
                endPageTrack.remove("first_request_page");

                if (savedInstanceState.containsKey("live.intent.extra.LIVE_END_ORDER")) {
                    String labelType = savedInstanceState.getString("live.intent.extra.LIVE_END_ORDER", "");
                    savedInstanceState.remove("live.intent.extra.LIVE_END_ORDER");
                    endPageTrack.put("order", labelType + "");
                }

                if (savedInstanceState.containsKey("live.intent.extra.LIVE_END_IS_AUTO_PLAY")) {
                    String labelType = savedInstanceState.getString("live.intent.extra.LIVE_END_IS_AUTO_PLAY", "");
                    savedInstanceState.remove("live.intent.extra.LIVE_END_IS_AUTO_PLAY");
                    endPageTrack.put("is_auto_play", labelType + "");
                }

                if (savedInstanceState.containsKey("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE")) {
                    String labelType = savedInstanceState.getString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "");
                    savedInstanceState.remove("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE");
                    endPageTrack.put("first_request_page", labelType + "");
                }

                if (savedInstanceState.containsKey("live.intent.extra.LIVE_END_IS_INSERTED")) {
                    String labelType = savedInstanceState.getString("live.intent.extra.LIVE_END_IS_INSERTED", "");
                    savedInstanceState.remove("live.intent.extra.LIVE_END_IS_INSERTED");
                    endPageTrack.put("is_inserted", labelType + "");
                }

                if (savedInstanceState.containsKey("live.intent.extra.LIVE_END_ANCHOR_ID")) {
                    String authorId = savedInstanceState.getString("live.intent.extra.LIVE_END_ANCHOR_ID", "");
                    savedInstanceState.remove("live.intent.extra.LIVE_END_ANCHOR_ID");
                    // 作者id
                    endPageTrack.put("live_end_anchor_id", authorId);
                }

                if (savedInstanceState.containsKey("live.intent.extra.LIVE_END_ROOM_ID")) {
                    String roomId = savedInstanceState.getString("live.intent.extra.LIVE_END_ROOM_ID", "");
                    savedInstanceState.remove("live.intent.extra.LIVE_END_ROOM_ID");
                    // 房间id
                    endPageTrack.put("live_end_room_id", roomId);
                }
            }

            DataFilter drawerTrack = EventTracker.getInstance().getFilter(DrawerParams.class);
            // The drawer filter is reset only when it is a RoomStateHolder. The room id defaults
            // to 0 when there are no arguments or no ROOM_ID key, because Bundle.getLong returns 0
            // for a missing key.
            if (drawerTrack instanceof RoomStateHolder) {
                long roomId = 0;
                if (getArgs() != null) {
                    roomId = getArgs().getLong("live.intent.extra.ROOM_ID");
                }
                ((RoomStateHolder) drawerTrack).clearIfRoomChanged(roomId);
            }
            // Builds a fresh parser from three parallel arrays indexed by room id. Missing or
            // short id arrays fill the gaps with an empty string; for example, rooms [7, 8] with
            // search ids ["s1"] give room 8 the search id "".
            DataFilter searchParamsTrack = EventTracker.getInstance().getFilter(SearchParamsParser.class);

            if (searchParamsTrack != null) {
                SearchParamsParser searchParamsParser = new SearchParamsParser();
                long[] roomIds = savedInstanceState.getLongArray("live_drawer_search_room_id");
                if(roomIds != null && roomIds.length > 0) {
                    String[] search_ids = savedInstanceState.getStringArray("live_drawer_search_id");
                    // The two id arrays are taken out of the bundle, but the room id array stays,
                    // so a later call finds rooms again with empty ids.
                    if (savedInstanceState.containsKey("live_drawer_search_id")) {
                        savedInstanceState.remove("live_drawer_search_id");
                    }
                    String[] search_result_ids = savedInstanceState.getStringArray("live_drawer_search_result_id");
                    if (savedInstanceState.containsKey("live_drawer_search_result_id")) {
                        savedInstanceState.remove("live_drawer_search_result_id");
                    }
                    for (int i = 0; i < roomIds.length; i++) {
                        String search_id = "";
                        String search_result_id = "";
                        if (search_ids != null && i < search_ids.length) {
                            search_id = search_ids[i];
                        }
                        if (search_result_ids != null && i < search_result_ids.length) {
                            search_result_id = search_result_ids[i];
                        }
                        searchParamsParser.getTagMap().put(roomIds[i], search_id);
                        searchParamsParser.getKeywordMap().put(roomIds[i], search_result_id);

                        // Each room also gets both ids as one JSON string in the id cache. A
                        // JSONException skips only that room's cache entry, and its two map
                        // entries are already written.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("search_id", search_id);
                            jsonObject.put("search_result_id", search_result_id);
                            searchParamsParser.getIdCache().put(roomIds[i], jsonObject.toString());
                        } catch (JSONException ignore) {
                        }
                    }
                } else {
                    // With no saved room ids, the filter's current parameters are cleared before
                    // the new parser, filled only from the arguments' search params, is set.
                    searchParamsTrack.getParams().clear();
                }

                searchParamsParser.setData(SearchParamsReader.INSTANCE.getSearchParams(getArgs()));
                searchParamsTrack.setData(searchParamsParser);
            }
        }

        // Runs whether or not either bundle was non-null. The value is cached under the argument's
        // room id, which is 0 when ROOM_ID is absent, and then removed from the arguments so it is
        // applied once per arguments bundle.
        if(getArgs() != null && getArgs().containsKey("sort_type")) {
            long roomId = getArgs().getLong("live.intent.extra.ROOM_ID");
            RoomParamCache.getInstance().putParam(roomId, "sort_type", getArgs().getString("sort_type"));
            getArgs().remove("sort_type");
        }
    }

    /**
     * Resets only ad-channel state: is_other_channel in EventParams, two ad keys in the
     * AdTrackContext filter, and the current AdTrackContext. The EventParams keys refilled in the
     * savedInstanceState phase are left untouched here.
     */
    public void clearTrackState() {
        DataFilter df = EventTracker.getInstance().getFilter(EventParams.class);
        if (df != null) {
            df.remove("is_other_channel");
        }

        DataFilter adDf = EventTracker.getInstance().getFilter(AdTrackContext.class);
        if (adDf != null) {
            adDf.remove("is_other_channel");
            adDf.remove("IESLiveEffectAdTrackExtraServiceKey");
        }
        AdTrackContext.current().clear();
    }


}
