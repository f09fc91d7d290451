/*
 * Represents one past live session parsed by Gson, with separate VideoClip lists for replays,
 * moments, records and unpublished replays and moments. getItemIds and getMomentAndRecordList
 * flatten some of those lists into new ArrayLists, skipping null lists. isSelected and isFolded
 * have no SerializedName and start false.
 */
package app.dynamic.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LiveSession extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("title")
    public String title;

    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("total_user")
    public long totalUser;
    @SerializedName("type")
    public int type;
    @SerializedName("replay_list")
    public List<VideoClip> replayList;
    @SerializedName("moment_list")
    public List<VideoClip> momentList;
    @SerializedName("record_list")
    public List<VideoClip> recordList;
    @SerializedName("unpublish_replay_list")
    public List<VideoClip> unpublishReplayList;
    @SerializedName("unpublish_moment_list")
    public List<VideoClip> unpublishMomentList;
    //是否隐藏
    @SerializedName("is_hide")
    public boolean hidden;
    @SerializedName("fold_count")
    public long foldCount;
    @SerializedName("fold_max_time")
    public long foldMaxTime;

    /**
     * Only set by Gson from a key named exactly isSelected.
     */
    public boolean isSelected = false;

    public boolean isFolded = false;

    /**
     * Collects item ids in a fixed order: moments, then records, then replays; the unpublished
     * lists are left out. Null lists and null clips are skipped and duplicates are kept. Example:
     * moments [1], records null, replays [3, null] gives [1, 3].
     */
    public List<Long> getItemIds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3008);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<Long> arrayList = new ArrayList<>();
        if (this.momentList != null) {
            for (VideoClip videoClip : this.momentList) {
                if (videoClip != null) {
                    arrayList.add(Long.valueOf(videoClip.itemId));
                }
            }
        }
        if (this.recordList != null) {
            for (VideoClip videoClip2 : this.recordList) {
                if (videoClip2 != null) {
                    arrayList.add(Long.valueOf(videoClip2.itemId));
                }
            }
        }
        if (this.replayList != null) {
            for (VideoClip videoClip3 : this.replayList) {
                if (videoClip3 != null) {
                    arrayList.add(Long.valueOf(videoClip3.itemId));
                }
            }
        }
        return arrayList;
    }

    public List<VideoClip> getMomentAndRecordList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3007);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Unlike getItemIds, null clips are copied as they are and replays are not included; the
        // result is a new list, so changing it leaves the session's own lists untouched.
        ArrayList arrayList = new ArrayList();
        List<VideoClip> list = this.momentList;
        if (list != null) {
            arrayList.addAll(list);
        }
        List<VideoClip> list2 = this.recordList;
        if (list2 != null) {
            arrayList.addAll(list2);
        }
        return arrayList;
    }
}
