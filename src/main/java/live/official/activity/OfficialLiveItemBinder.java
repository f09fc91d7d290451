/*
 * Binds live Room items into feed cards showing a cover sized to the room image's aspect ratio,
 * the owner's city, the title and the audience count. Each bind also sends a livesdk_live_show log
 * for the room. A card click posts a RoomState on the event bus with position 1 and the ids of
 * every Room in the adapter's list. OfficialActivityDialog turns that event into a jump to the
 * room. Each holder computes the cover width once from its parent's measured width and then reuses
 * it.
 */
package live.official.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.events.EventBus;
import app.ui.util.RoomLogHelper;
import app.live.stats.EventTracker;
import app.live.analytics2.DataFilter;
import app.live.stats.params.MapEventParams;
import live.search.params.SearchPlaceholder;
import live.search.params.EventParams;
import app.common.util.TextFormatUtils;
import app.common.util.ImageLoader;
import app.common.util.LiveTypeHelper;
import app.live.model3.EmptyBattleInfo;
import live.util2.LiveUtils;
import g.a.a.a.d3.a.model.RoomState;
import u.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfficialLiveItemBinder extends c<Room, OfficialLiveItemBinder.LiveRoomViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes the parent in as the holder's container so the cover width can be measured from it.
     */
    @Override
    public LiveRoomViewHolder c(LayoutInflater inflater, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 81956);
        if (proxy.isSupported) {
            return (LiveRoomViewHolder) proxy.result;
        }
        View itemView = inflater.inflate(R.layout.garvinia_item_activity_feed_live, parent, false);
        return new LiveRoomViewHolder(itemView, parent);
    }

    /**
     * The show log is sent on every bind, so a card that is rebound while scrolling is logged
     * again.
     */
    @Override
    public void a(LiveRoomViewHolder holder, Room room) {
        if (!PatchProxy.proxy(new Object[]{holder, room}, this, changeQuickRedirect, false, 81955).isSupported) {
            holder.bind(room);
            logLiveShow(room);
        }
    }

    /**
     * Declared as an inner, non-static class so getLoadedRoomIds can reach the outer binder's
     * adapter.
     */
    public class LiveRoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Last bound room, which may be null; onClick posts whatever value is held here.
         */
        public Room room;
        public HSImageView coverView;
        public TextView cityText;
        public TextView titleText;
        public TextView audienceCountText;

        public ViewGroup container;
        /**
         * Cached cover width in pixels; any value of 0 or less means it has not been computed yet.
         */
        public int coverWidth = -1;

        public LiveRoomViewHolder(View itemView, ViewGroup container) {
            super(itemView);
            this.container = container;
            coverView = itemView.findViewById(R.id.live_cover);
            cityText = itemView.findViewById(R.id.locate);
            titleText = itemView.findViewById(R.id.title);
            audienceCountText = itemView.findViewById(R.id.audience_count);
        }

        void bind(Room room) {
            if (!PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 81951).isSupported) {
                this.room = room;
                // For a null room nothing is updated, so the views keep what they showed before.
                if (room != null) {
                    User owner = room.getOwner();
                    itemView.setOnClickListener(this);

                    ImageModel coverModel = room.getCover();
                    loadCover(coverModel);

                    // The city comes from the owner; a missing owner or an empty city hides the
                    // label rather than leaving stale text.
                    String city = owner == null ? null : owner.getCity();
                    if (StringUtils.isEmpty(city)) {
                        cityText.setVisibility(View.GONE);
                    } else {
                        cityText.setText(city);
                        cityText.setVisibility(View.VISIBLE);
                    }

                    // The title is shown as #title. With no title the owner's nickname is used,
                    // and the text is cleared when there is no owner.
                    if (TextUtils.isEmpty(room.getTitle())) {
                        if (owner != null) {
                            titleText.setText(owner.getNickName());
                        } else {
                            titleText.setText(null);
                        }
                    } else {
                        titleText.setText(TextFormatUtils.format("#%s", room.getTitle()));
                    }

                    audienceCountText.setVisibility(View.VISIBLE);
                    audienceCountText.setText(RoomLogHelper.getAudienceCountText(room, "LiveRoomItemViewBinder"));
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 81952).isSupported) {
                // Position 1 marks a feed card. The dialog's onRoomClick maps it to the live_cell
                // enter method and forwards the ids as ENTER_ROOM_IDS.
                EventBus.getInstance().post(new RoomState(room, 1, getLoadedRoomIds()));
            }
        }

        private long[] getLoadedRoomIds() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81950);
            if (proxy.isSupported) {
                return (long[]) proxy.result;
            }
            // Reads the list in the adapter's field a, skipping non-Room entries and keeping their
            // order; for example, [room 11, header, room 12] gives {11, 12}. Returns null, not an
            // empty array, when the list is empty or holds no Room.
            List items = OfficialLiveItemBinder.this.adapter.a;
            long[] ids = null;
            if (!Lists.isEmpty(items)) {
                ArrayList<Long> listIds = new ArrayList<>();
                for (Object entry : items) {
                    if (entry instanceof Room) {
                        listIds.add(((Room) entry).getId());
                    }
                }
                if (!Lists.isEmpty(listIds)) {
                    ids = new long[listIds.size()];
                    for (int i = 0, length = listIds.size(); i < length; i++) {
                        ids[i] = listIds.get(i);
                    }
                }
            }
            return ids;
        }

        private void loadCover(ImageModel coverModel) {
            if (!PatchProxy.proxy(new Object[]{coverModel}, this, changeQuickRedirect, false, 81953).isSupported) {
                // The size is set before loading so both the error cover and the loaded image get
                // the final bounds.
                calculateCoverSize(coverModel);
                // With no model or no URLs the error cover is shown; otherwise the image loads as
                // RGB565 with caching off.
                if (coverModel == null || Lists.isEmpty(coverModel.getUrls())) {
                    coverView.setImageResource(R.drawable.garvinia_cover_err);
                } else {
                    ImageLoader.ImageBuilder builder = ImageLoader.createBuilder(coverModel);
                    builder.useRgb565 = true;
                    builder.cacheEnabled = false;
                    builder.display(coverView);
                }
            }
        }

        private void calculateCoverSize(ImageModel coverModel) {
            if (!PatchProxy.proxy(new Object[]{coverModel}, this, changeQuickRedirect, false, 81954).isSupported) {
                int coverImageWidth = 0;
                int coverImageHeighth = 0;
                int coverHeight;
                if (coverModel != null) {
                    coverImageWidth = coverModel.width;
                    coverImageHeighth = coverModel.height;
                }
                // The width is the container width minus four 1.5dp gaps, halved. At 1080px and
                // density 3, 1.5dp is 4.5px, giving (1080 − 18) / 2 = 531. If the container is not
                // measured yet the result is negative and is computed again on the next bind.
                if (coverWidth <= 0) {
                    coverWidth = (int) (container.getMeasuredWidth() - 4 * UIUtils.dip2Px(itemView.getContext(), 1.5f)) / 2;
                }
                // The height keeps the image's aspect ratio: for example, 720×1280 at width 531
                // gives 531 × 1280 / 720 = 944. Without both dimensions the cover is square.
                if (coverImageWidth > 0 && coverImageHeighth > 0) {
                    coverHeight = coverWidth * coverImageHeighth / coverImageWidth;
                } else {
                    coverHeight = coverWidth;
                }
                ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                // Layout params are only reassigned when a value changed, which avoids a layout
                // request on every bind.
                if (!(layoutParams.width == coverWidth && layoutParams.height == coverHeight)) {
                    layoutParams.width = coverWidth;
                    layoutParams.height = coverHeight;
                    coverView.setLayoutParams(layoutParams);
                }
            }
        }

    }

    protected void logLiveShow(Room item) {
        HashMap<String, String> hashMap;
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 81957).isSupported && item != null) {
            // The anchor id falls back to 0 when the room has no owner.
            long anchorId = item.getOwner() == null ? 0 : item.getOwner().getId();
            hashMap = LiveUtils.mapOfTwo("enter_from_merge", "official_room", "enter_method", "live_cell");
            hashMap.put("log_pb", item.getLog_pb());
            hashMap.put("anchor_id", String.valueOf(anchorId));
            hashMap.put("request_id", item.getRequestId());
            hashMap.put("room_id", String.valueOf(item.getId()));
            hashMap.put("action_type", "click");
            hashMap.put("live_type", LiveTypeHelper.typeToString(item.getStreamType()));
            hashMap.putAll(LiveTypeHelper.INSTANCE.buildInteractParams(item));
            // distribute_source is added only when the tracker's filter is a MapEventParams
            // returning a non-null value.
            DataFilter dataFilter = EventTracker.getInstance().getFilter(EventParams.class);
            if (dataFilter instanceof MapEventParams) {
                final String str = ((MapEventParams) dataFilter).getDistributeSource();
                if (str != null) {
                    hashMap.put("distribute_source", str);
                }
            }

            EventTracker.getInstance().sendLog("livesdk_live_show", hashMap, SearchPlaceholder.class, EmptyBattleInfo.class);
        }
    }

}
