/*
 * Lays out the video regions of a multi-anchor interact stream and turns them into the SEI string
 * that mixStream returns. Each call finds the local anchor's region through selfInteractId, places
 * it on the left and the others to its right or below, and sets status and, for other anchors, an
 * audio mute flag. It then passes the list, config and channel id to a SeiBuilder. Per-anchor
 * status is read from statusByInteractId, which switchAudioMute fills, so a mute change takes
 * effect on the next mix.
 */
package app.live.interact.pk;

import android.text.TextUtils;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.avframework.livestreamv2.core.interact.model.Region;

import app.live.stats.RoomParamsReporter;
import app.interact.audience.InteractStatReporter;
import app.interact.audience.SeiBuilder;
import live.base.robust.link.LinkCrossRoomDataHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 连麦推流混流引导类
 */
public class InteractStreamMixer implements Client.StreamMixer {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Vertical offset of the tiles in the two-anchor and larger layouts: the configured ratio plus
   * 0.17. It is static, so it is read once when the class loads and a later setting change is not
   * seen.
   */
  public static final double topMargin = LiveConfigSettingKeys.PK_TOP_MARGIN_RADIO.getValue() + 0.17;

  /**
   * Kept per mixer so that buildSeiJsonStable runs on the same instance across mixes; the static
   * buildSeiJson path does not use it.
   */
  public SeiBuilder layoutHelper;
  /**
   * Mute state per interact id. getInteractStatus turns true into 1, and a missing, null or false
   * entry into 0.
   */
  public HashMap<String, Boolean> statusByInteractId = new HashMap<>();
  /**
   * Interact id of the local anchor. If it is empty when a mix runs, it is taken from the first
   * region and kept for later calls.
   */
  public String selfInteractId;
  public Config config;

  public InteractStreamMixer(Config config) {
    this.config = config;
    this.layoutHelper = new SeiBuilder();
    selfInteractId = LinkCrossRoomDataHolder.getInstance().sytatoIdStr;
  }

  @Override
  public String mixStream(int width, int height, List<Region> list) {
    // When the proxy reports that it supports this call, its result is returned and the layout
    // below is skipped.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), list}, this, changeQuickRedirect, false, 18215);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }

    // More than four regions is only reported here; all of them are still laid out, and anchors
    // after the third non-self one are hidden below.
    if (list.size() > 4) {
      InteractStatReporter.report("multi_anchor_too_much", new HashMap<String, String>(), LinkCrossRoomDataHolder.getInstance());
    }

    // Fallback so the self checks below have an id to match; an empty list leaves it unset and no
    // layout branch runs.
    if (TextUtils.isEmpty(selfInteractId) && !Lists.isEmpty(list)) {
      if (list.get(0) != null) {
        selfInteractId = list.get(0).getInteractId();
      }
    }
    HashMap<String, String> extraMap = new HashMap<>();
    extraMap.put("self", selfInteractId);
    StringBuilder regionsBuilder = new StringBuilder();
    // Each id is followed by the separator, the last one too, so ids a and b give "a，b，".
    for (Region region : list) {
      regionsBuilder.append(region.getInteractId()).append("，");
    }
    extraMap.put("regions", regionsBuilder.toString());
    RoomParamsReporter.getInstance().reportInfoMap("garvinia_anchor", extraMap);

    //1人上麦
    if (list.size() == 1) {
      //推流的主播的默认状态
      Region firstInteractor = list.get(0);
      // A lone anchor fills the whole canvas, and no mute flag is set on it.
      firstInteractor.mediaType(1)
              .position(0, 0)
              .size(1.0, 1.0)
              .writeToSei(true);
      firstInteractor.status(getInteractStatus(firstInteractor.getInteractId()));
    } else if (list.size() == 2) {
      for (int regionIndex = 0; regionIndex < list.size(); regionIndex++) {
        Region region = list.get(regionIndex);
        if (TextUtils.equals(selfInteractId, region.getInteractId())) {
          // Side-by-side halves: the other tile starts at 0.5041667, and 0.5041667 + 0.4958333 =
          // 1.0, which leaves a gap of about 0.0083. Only the other anchor gets muteAudio from
          // mutedInteractIds.
          region.mediaType(1)
                  .position(0, topMargin)
                  .size(0.49583333333333335, 0.40286458333333336)
                  .writeToSei(true);
          region.status(getInteractStatus(region.getInteractId()));
        } else {
          region.mediaType(1)
                  .position(0.5041666666666667, topMargin)
                  .size(0.49583333333333335, 0.40286458333333336)
                  .writeToSei(true);
          region.status(getInteractStatus(region.getInteractId()));
          boolean isMuteAudio = LinkCrossRoomDataHolder.getInstance().mutedInteractIds.contains(region.getInteractId());
          region.muteAudio(isMuteAudio);
        }
      }
    } else if (list.size() == 3) {
      //自己一半，右侧两人各占一半
      int index = 0;
      for (int regionIndex = 0; regionIndex < list.size(); regionIndex++) {
        Region region = list.get(regionIndex);
        if (TextUtils.equals(selfInteractId, list.get(regionIndex).getInteractId())) {
          region.mediaType(1)
                  .position(0, topMargin)
                  .size(0.49583333333333335, 0.49583333333333335)
                  .writeToSei(true);
          region.status(getInteractStatus(region.getInteractId()));
        } else {
          // Others stack on the right. Index 0 sits at topMargin and index 1 at topMargin +
          // 0.2502604, which is one height of 0.2455729 plus a gap of 0.0046875. The pair spans
          // 0.4958333, the self tile's height.
          region.mediaType(1)
                  .position(0.5041666666666667, topMargin + 0.25026041666666665 * index)
                  .size(0.49583333333333335, 0.24557291666666667)
                  .writeToSei(true);
          region.status(getInteractStatus(region.getInteractId()));
          boolean isMuteAudio = LinkCrossRoomDataHolder.getInstance().mutedInteractIds.contains(region.getInteractId());
          region.muteAudio(isMuteAudio);
          index++;
        }
      }
    } else if (list.size() >= 4) {
      //四宫格，多出的人隐藏
      int index = 0;
      for (int regionIndex = 0; regionIndex < list.size(); regionIndex++) {
        Region region = list.get(regionIndex);
        if (TextUtils.equals(selfInteractId, region.getInteractId())) {
          region.mediaType(1)
                  .position(0, topMargin)
                  .size(0.49583333333333335, 0.24557291666666667)
                  .writeToSei(true);
          region.status(getInteractStatus(region.getInteractId()));
        } else {
          // Slots follow the order of non-self regions: index 0 is top right, 1 is bottom right
          // and 2 is bottom left, under the self tile. A list with no matching self leaves the
          // top-left slot empty.
          if (index == 0) {
            region.mediaType(1)
                    .position(0.5041666666666667, topMargin)
                    .size(0.49583333333333335, 0.24557291666666667)
                    .writeToSei(true);
            region.status(getInteractStatus(region.getInteractId()));
          } else if (index == 1) {
            region.mediaType(1)
                    .position(0.5041666666666667, topMargin + 0.0046875 + 0.24557291666666667)
                    .size(0.49583333333333335, 0.24557291666666667)
                    .writeToSei(true);
            region.status(getInteractStatus(region.getInteractId()));
          } else if (index == 2) {
            region.mediaType(1)
                    .position(0, topMargin + 0.0046875 + 0.24557291666666667)
                    .size(0.49583333333333335, 0.24557291666666667)
                    .writeToSei(true);
            region.status(getInteractStatus(region.getInteractId()));
          } else {
            // The fourth and later non-self anchors get a 0.01 tile at the far corner, are kept
            // out of the SEI and get no status update.
            region.mediaType(1)
                    .position(1.0, 1.0)
                    .size(0.01, 0.01)
                    .writeToSei(false);
          }
          // The mute flag is still applied to hidden anchors.
          boolean isMuteAudio = LinkCrossRoomDataHolder.getInstance().mutedInteractIds.contains(region.getInteractId());
          region.muteAudio(isMuteAudio);
          index++;
        }
      }
    }

    // The config flag picks between the stable builder held in layoutHelper and the static
    // builder. Both get the same list, config and channel id.
    if (LiveConfigSettingKeys.ANCHOR_SEI_DE_DUPLICATION_OPT_ENABLE.getValue()) {
      return String.valueOf(layoutHelper.buildSeiJsonStable(list, config, LinkCrossRoomDataHolder.getInstance().channelId));
    } else {
      return String.valueOf(SeiBuilder.buildSeiJson(list, config, LinkCrossRoomDataHolder.getInstance().channelId));
    }
  }

  public final int getInteractStatus(String interactId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{interactId}, this, changeQuickRedirect, false, 18216);
    if (proxy.isSupported) {
      return (Integer) proxy.result;
    }
    int result = 0;
    if (statusByInteractId.containsKey(interactId)) {
      Boolean status = statusByInteractId.get(interactId);
      if (status != null) {
        result = status ? 1 : 0;
      }
    }
    return result;
  }

  /**
   * Records whether the audio of interactId is muted, as getInteractStatus reports it in the mix.
   */
  public final void switchAudioMute(String interactId, boolean muted) {
    statusByInteractId.put(interactId, muted);
  }
}
