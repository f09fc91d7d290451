package app.feed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log2.source.AwemeDataSource;
import app.feed.ready.AwemeStatistics;

/**
 * The app-wide cache of awemes by id. Lists replace their items with the instance returned by
 * {@link #updateAweme}, so every screen shows the same object, and each page records the request
 * id and position an aweme came with, under the key "aid + page type", for the log_pb of its
 * events.
 */
public class AwemeManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile AwemeManager sInstance;

    private final Map<String, Aweme> awemes = new ConcurrentHashMap<>();
    private final Map<String, String> requestIds = new ConcurrentHashMap<>();
    private final Map<String, Integer> positions = new ConcurrentHashMap<>();

    /** The data source a detail page opened from a list pages through, set by that list. */
    public AwemeDataSource cachedDataSource;

    public static AwemeManager getInstance() {
        if (sInstance == null) {
            synchronized (AwemeManager.class) {
                if (sInstance == null) {
                    sInstance = new AwemeManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Stores the given aweme, or, when one with its id is held already, copies the new values into
     * the held one, and returns the held instance. A null aweme or one without an id is returned
     * as it is.
     */
    public Aweme updateAweme(Aweme aweme) {
        if (aweme == null || TextUtils.isEmpty(aweme.getAid())) {
            return aweme;
        }
        Aweme held = awemes.get(aweme.getAid());
        if (held == null || held == aweme) {
            awemes.put(aweme.getAid(), aweme);
            return aweme;
        }
        held.setDesc(aweme.getDesc());
        held.setCreateTime(aweme.getCreateTime());
        held.setAwemeType(aweme.getAwemeType());
        held.setGroupId(aweme.getGroupId());
        held.setAuthorUid(aweme.getAuthorUid());
        held.setAuthor(aweme.getAuthor());
        held.setStatus(aweme.getStatus());
        held.setStatistics(aweme.getStatistics());
        held.setRawAd(aweme.isRawAd());
        held.setAwemeRawAd(aweme.getAwemeRawAd());
        held.setAwemeRiskModel(aweme.getAwemeRiskModel());
        held.setTextExtra(aweme.getTextExtra());
        held.setVideoLabels(aweme.getVideoLabels());
        held.setLabelPrivate(aweme.getLabelPrivate());
        held.setUserDigg(aweme.getUserDigg());
        held.setIsTop(aweme.getIsTop());
        held.setNormalCollectStatus(aweme.getNormalCollectStatus());
        held.setMinorCollectStatus(aweme.getMinorCollectStatus());
        held.setCmtSwt(aweme.isCmtSwt());
        held.setExtra(aweme.getExtra());
        held.setFamiliar(aweme.isFamiliar());
        held.setRelieve(aweme.isRelieve());
        held.setEnterpriseType(aweme.getEnterpriseType());
        held.setMixInfo(aweme.getMixInfo());
        held.setHideMixEntry(aweme.getHideMixEntry());
        held.setTeenAlbumInfo(aweme.getTeenAlbumInfo());
        held.setLVideoBrief(aweme.getLVideoBrief());
        held.setRequestId(aweme.getRequestId());
        held.setAwemePosition(aweme.getAwemePosition());
        return held;
    }

    /** The held aweme with this id, or null. */
    public Aweme getAwemeById(String aid) {
        return aid == null ? null : awemes.get(aid);
    }

    /** Records the request id and the position in its page of the aweme under this key. */
    public void putRequestId(String key, String requestId, int position) {
        if (key == null) {
            return;
        }
        if (requestId == null) {
            requestIds.remove(key);
        } else {
            requestIds.put(key, requestId);
        }
        positions.put(key, position);
    }

    /** The request id recorded under this key, or null. */
    public String getRequestId(String key) {
        return key == null ? null : requestIds.get(key);
    }

    /** The position recorded under this key, or -1. */
    public int getPosition(String key) {
        Integer position = key == null ? null : positions.get(key);
        return position == null ? -1 : position;
    }

    /**
     * The log_pb of an aweme shown on the page of this type: {"impr_id": request id}, from the id
     * recorded for "aid + page type" or else the aweme's own request id; "" when neither is known.
     */
    public static String getRawLogPb(Aweme aweme, int pageType) {
        if (aweme == null) {
            return "";
        }
        String requestId = getInstance().getRequestId(aweme.getAid() + pageType);
        if (TextUtils.isEmpty(requestId)) {
            requestId = aweme.getRequestId();
        }
        if (TextUtils.isEmpty(requestId)) {
            return "";
        }
        JSONObject logPb = new JSONObject();
        try {
            logPb.put("impr_id", requestId);
        } catch (JSONException ignored) {
        }
        return logPb.toString();
    }

    /**
     * The extra log fields of an aweme on the page of this type: request_id, its position, and
     * log_pb; empty for a null aweme.
     */
    public JSONObject getLogExtra(Aweme aweme, int pageType) {
        JSONObject extra = new JSONObject();
        if (aweme == null) {
            return extra;
        }
        String key = aweme.getAid() + pageType;
        try {
            String requestId = getRequestId(key);
            extra.put("request_id", requestId == null ? aweme.getRequestId() : requestId);
            int position = getPosition(key);
            extra.put("order", position >= 0 ? position : aweme.getAwemePosition());
            extra.put("log_pb", getRawLogPb(aweme, pageType));
        } catch (JSONException ignored) {
        }
        return extra;
    }

    /** Sets the held aweme's like state and moves its like count with it. */
    public void updateDigg(String aid, int userDigg) {
        Aweme aweme = getAwemeById(aid);
        if (aweme == null || aweme.getUserDigg() == userDigg) {
            return;
        }
        aweme.setUserDigg(userDigg);
        AwemeStatistics statistics = aweme.getStatistics();
        if (statistics != null) {
            long count = statistics.getDiggCount() + (userDigg == 1 ? 1 : -1);
            statistics.setDiggCount(Math.max(0, count));
        }
    }

    /** The statistics of the aweme held under this id, or null when none is held. */
    public AwemeStatistics getStatistics(String aid) {
        Aweme aweme = getAwemeById(aid);
        return aweme == null ? null : aweme.getStatistics();
    }

    /** Counts one more comment on the held aweme. */
    public void onCommentPosted(String aid) {
        Aweme aweme = getAwemeById(aid);
        if (aweme != null && aweme.getStatistics() != null) {
            AwemeStatistics statistics = aweme.getStatistics();
            statistics.setComemntCount(statistics.getComemntCount() + 1);
        }
    }

    /** Forgets every held aweme and record. */
    public void clear() {
        awemes.clear();
        requestIds.clear();
        positions.clear();
        cachedDataSource = null;
    }
}
