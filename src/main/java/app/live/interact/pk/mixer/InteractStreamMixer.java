/*
 * Lays out the in-room link-mic video regions of the mixed stream and encodes them as an SEI JSON
 * string. mixStream takes the region list and asks InteractCallback for each guest's video state,
 * slot index and user id. It sets each Region's size and position in fractions of the frame,
 * records slot assignments in placeholderSlots, then feeds regionEventCache and SeiBuilder. The
 * branch it takes depends on whether AnchorEvroNexService reports busy, on the current interact
 * scene and on the callback's layout mode. The static seatRegion rebuilds the slot geometry of the
 * mode 10 and default branches for a single seat.
 */
package app.live.interact.pk.mixer;

import android.text.TextUtils;

import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveInitSettingKeys;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import app.live.room.InteractionViewModel;
import app.interact.audience.SeiBuilder;
import app.link.event.RegionEventCache;
import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import g.a.a.b.a.r.callback.AnchorEvroNexService;
import live.base.robust.LinkInRoomDataHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房内连麦合流
 */
public class InteractStreamMixer implements Client.StreamMixer {
    /**
     * Queried for each interactId during mixStream, and its layout mode is always read when the
     * SEI is built, so it must be set before the first mix.
     */
    public InteractCallback callback;
    /**
     * Copied once from LinkInRoomDataHolder in the constructor, like channelId; later holder
     * changes are not seen unless the field is reassigned.
     */
    public String selfInteractId;
    public long channelId;

    public interface InteractCallback {
        boolean isScreenShared(String interactId);

        boolean isVideoOn(String interactId);

        long getUserId(String interactId);

        /**
         * Lays out the remote regions itself and fills slots with interactId-to-slot entries;
         * mixStream uses the returned int directly as the screen-share flag for the SEI.
         */
        int layoutRemoteSlots(List<Region> regionList, Map<String, Integer> slots);

        int getSlotIndex(String interactId);

        int getLayoutMode();
    }

    /**
     * Passed unchanged to SeiBuilder; nothing in this class assigns it.
     */
    public Config config;
    /**
     * Read once when the class loads and used as the first row's offset in seatRegion's
     * three-column grid.
     */
    public static float liveEqualTopMargin = LiveInitSettingKeys.get_LIVE_EQUAL_TALK_ROOM_TOP_MARGIN_RATIO();

    public InteractStreamMixer(InteractCallback callback) {
        this.callback = callback;
        selfInteractId = LinkInRoomDataHolder.inst().selfInteractId;
        channelId = LinkInRoomDataHolder.inst().channelId;
    }

    /**
     * Returns null for a negative seat index in every branch, and ignores layoutMode whenever the
     * room sub-scene is 12.
     */
    public static Region seatRegion(int seatIndex, int layoutMode) {
        InteractionViewModel livePlayerViewModel = (InteractionViewModel) ViewModelExtensionsKt.findViewModel(InteractionViewModel.class);
        // Falls back to scene 0 when no view model is found or it holds no sub-scene value.
        int default_scene = livePlayerViewModel == null || livePlayerViewModel.getEvroNexRoomSubScene().getValue() == null ?
                0 : livePlayerViewModel.getEvroNexRoomSubScene().getValue().getCurrentScene().getScene();
        if (default_scene == 12) {
            Region region = new Region();
            if (seatIndex >= 0) {
                float l = 1f / 3;
                float c = 0.16666666f;
                // Three cells per row, each a third wide and a sixth tall; seat 4, for example,
                // lands in column 1, row 1, at x = 1/3 and y = liveEqualTopMargin + 1/6.
                region.size(l, c).position(l * (seatIndex % 3), liveEqualTopMargin + c * (seatIndex / 3));
                return region;
            }
        } else if (layoutMode == 10) {
            Region region = new Region();
            if (seatIndex >= 0) {
                double w = 0.218500018119812;
                double x = 0.781499981880188;
                double h = 0.12291666865348816;
                // Seat 0 gives y ≈ 0.2625 and seat 5 gives y ≈ 0.877, so seats 0 to 5 fill the
                // column at x 0.7815 up to 1.0, beside a 0.7815-wide main window; mixStream's mode
                // 10 and 12 branches use the same numbers.
                double y = 1f - (6 - seatIndex) * 0.12291667f;
                region.size(w, h).position(x, y);
                return region;
            }
        } else {
            Region region = new Region();
            if (seatIndex >= 0) {

                //小窗口高度
                double h = 0.10625;
                //小窗口宽度
                double w = 0.18888888888888888;
                //水平位置
                double x = 0.7861111111111111;
                //垂直位置
                double y = 0.8671875 - h * (6 - seatIndex);

                //小窗口间隔
                if (6 - seatIndex > 1) {
                    // For seat 4: y = 0.8671875 − 2 × 0.10625 = 0.6546875, minus one gap of
                    // 0.00625 gives 0.6484375; seat 5 gets no gap.
                    y -= 0.00625 * (6 - seatIndex - 1);
                }

                region.size(w, h).position(x, y);
                return region;
            }
        }
        return null;
    }



    /**
     * Skips the reset when the public cache field has been set to null.
     */
    public void reset() {
        if (regionEventCache != null) {
            regionEventCache.reset();
        }
    }

    /**
     * Updated with the final regions on every mixStream, after layout and before the SEI is built.
     */
    public RegionEventCache regionEventCache = new RegionEventCache();
    /**
     * Maps interactId to slot index for the SEI builder; it is cleared at the start of each mix,
     * and a screen-sharing guest is stored as slot 6.
     */
    public Map<String, Integer> placeholderSlots = new HashMap<>();

    @Override
    public String mixStream(int videoWidth, int videoHeight, List<Region> regionList) {
        long selfUserId = ServiceLocator.getService(IUserService.class).user().getCurrentUserId();
        if (placeholderSlots != null) {
            placeholderSlots.clear();
        }
        int screenShareFlag = 0;
        AnchorEvroNexService flowContract = AnchorEvroNexService.Holder.getService();
        // When the service is missing or not busy, the last branch runs instead: only the self
        // region is placed and placeholderSlots stays empty.
        if (flowContract != null && flowContract.isBusy()) {
            if (ServiceLocator.getService(IInteractService.class).getCurrentScene() == 12
                    || callback.getLayoutMode() == 15) {
                // In scene 12 or layout mode 15, the callback lays out every remote region and
                // also decides the flag.
                screenShareFlag = callback.layoutRemoteSlots(regionList, placeholderSlots);
            } else if (callback.getLayoutMode() == 12) {
                // The flag is 1 only while the current scene is 13; the same rule is used in the
                // mode 10 branch.
                screenShareFlag = ServiceLocator.getService(IInteractService.class).getCurrentScene() == 13 ? 1 : 0;
                for (Region region : regionList) {
                    String interactId = region.getInteractId();
                    boolean videoOn = callback.isVideoOn(interactId);
                    boolean screenShared = callback.isScreenShared(interactId);
                    long userId = callback.getUserId(interactId);
                    int slotIndex = callback.getSlotIndex(interactId);
                    // A guest with video off keeps its slot entry, but is moved to (1, 1) with
                    // media type 2 instead of 1.
                    region.muteVideo(!videoOn);
                    if (screenShared) {
                        // The sharer takes the large 0.7815 × 0.7375 box at (0, 0.2625), the same
                        // box self gets in mode 10.
                        placeholderSlots.put(interactId, 6);
                        region.size(0.781499981880188, 0.737500011920929)
                                .position(videoOn ? 0.0 : 1.0, videoOn ? 0.26249998807907104 : 1.0).userId(userId)
                                .mediaType(videoOn ? 1 : 2).status(0);
                        continue;
                    }
                    if (slotIndex >= 0) {
                        placeholderSlots.put(interactId, slotIndex);
                        region.size(0.218500018119812, 0.12291666865348816)
                                .position(videoOn ? 0.781499981880188 : 1.0, videoOn ? 1f - (6 - slotIndex) * 0.12291667f : 1.0)
                                .mediaType(videoOn ? 1 : 2).userId(userId);
                        continue;
                    }
                    // A guest that is neither sharing nor slotted is parked at (1, 1) and left out
                    // of the SEI.
                    region.size(0.1, 0.1).position(1, 1).writeToSei(false);
                }
            } else if (callback.getLayoutMode() == 10) {
                screenShareFlag = ServiceLocator.getService(IInteractService.class).getCurrentScene() == 13 ? 1 : 0;
                for (Region region : regionList) {
                    // Self is matched by interactId and always gets the large left box, so it
                    // never receives a slot entry.
                    if (TextUtils.equals(region.getInteractId(), selfInteractId)) {
                        region.size(0.781499981880188, 0.737500011920929).position(0, 0.26249998807907104)
                                .userId(selfUserId).mediaType(1).status(0);
                    } else {
                        boolean videoOn = callback.isVideoOn(region.getInteractId());
                        int slotIndex = callback.getSlotIndex(region.getInteractId());
                        region.muteVideo(!videoOn);
                        if (slotIndex >= 0) {
                            placeholderSlots.put(region.getInteractId(), slotIndex);
                            double w = 0.218500018119812;
                            double h = 0.12291666865348816;
                            double x = videoOn ? 0.781499981880188 : 1;
                            double y = videoOn ? (1f - (6 - slotIndex) * 0.12291667f) : 1;
                            region.size(w, h).position(x, y)
                                    .mediaType(videoOn ? 1 : 2)
                                    .userId(callback.getUserId(region.getInteractId()));
                        } else {
                            region.size(0.1, 0.1).position(1, 1).writeToSei(false);
                        }
                    }
                }
            } else {
                screenShareFlag = 0;
                for (Region region : regionList) {
                    if (TextUtils.equals(region.getInteractId(), selfInteractId)) {
                        // Self fills the frame; guests below get zOrder 1 so they are drawn over
                        // it.
                        region.size(1, 1).position(0, 0).userId(selfUserId).mediaType(1).status(0);
                    } else {
                        boolean videoOn = callback.isVideoOn(region.getInteractId());
                        int slotIndex = callback.getSlotIndex(region.getInteractId());
                        region.muteVideo(!videoOn);
                        if (slotIndex >= 0) {
                            placeholderSlots.put(region.getInteractId(), slotIndex);
                            //小窗口宽度
                            double w = 0.18888888888888888;
                            //小窗口高度
                            double h = 0.10625;
                            //水平位置
                            double x = videoOn ? 0.7861111111111111 : 1;
                            //垂直位置
                            double y = videoOn ? (0.8671875 - h * (6 - slotIndex)) : 1;

                            //小窗口间隔
                            if (videoOn && 6 - slotIndex > 1) {
                                y -= 0.00625 * (6 - slotIndex - 1);
                            }
                            region.size(w, h).position(x, y).zOrder(1).mediaType(videoOn ? 1 : 2)
                                    .userId(callback.getUserId(region.getInteractId()));
                        } else {
                            region.size(0.1, 0.1).position(1, 1).writeToSei(false);
                        }
                    }
                }
            }
        } else {
            // Guests are left untouched here; only the self region is set to full frame.
            for (Region region : regionList) {
                if (TextUtils.equals(region.getInteractId(), selfInteractId)) {
                    region.size(1, 1).position(0, 0).userId(selfUserId).mediaType(1).status(0);
                }
            }
        }
        regionEventCache.update(regionList);
        String seiJson = SeiBuilder.buildSeiJsonWithStyle(regionList, config, placeholderSlots, channelId, callback.getLayoutMode(), screenShareFlag).toString();
        return seiJson;
    }
}
