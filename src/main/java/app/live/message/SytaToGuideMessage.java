/*
 * A Gson model for a guide message that can carry several kinds of guide payload, each mapped to
 * its own nested class, together with a guideline type and a cue threshold. Each payload field
 * starts null and is filled only when its JSON key is present, so code that uses one must check it
 * for null. Two enums give int codes for group type and guide source. GroupChatGuideContent stores
 * those codes as plain ints, which are compared against each enum's value. The constructor sets
 * the LINK_MIC_GUIDE_MESSAGE type.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import message.type.MessageType;
import app.interact.model.ExplainCardInfo;
import app.live.room.chat.RichText;

import java.util.List;

public class SytaToGuideMessage extends BaseMessage {
  @SerializedName("anchor_info")
  public app.live.message.SytaToGuideMessage.AnchorInfo anchorInfo;

  @SerializedName("call_to_sytato_content")
  public app.live.message.SytaToGuideMessage.CallToSytatoContent callToSytatoContent;

  @SerializedName("fast_match_guideline")
  public app.live.message.SytaToGuideMessage.FastMatchGuideline fastMatchGuideline;

  /**
   * A primitive int, so it reads as 0 when cue_threshold is absent.
   */
  @SerializedName("cue_threshold")
  public int cueThreshold;

  @SerializedName("guideline_type")
  public long guidelineType;

  @SerializedName("ktv_add_song_guide_content")
  public app.live.message.SytaToGuideMessage.KtvAddSongGuideContent ktvAddSongGuideContent;

  @SerializedName("create_group_chat_guide_content")
  public app.live.message.SytaToGuideMessage.CreateGroupChatGuideContent createGroupChatGuideContent;
  @SerializedName("normal_paid_sytato_explain_card_content")
  public app.live.message.SytaToGuideMessage.ExplainCardContent explainCardContent;
  @SerializedName("normal_paid_sytato_migrate_to_play_content")
  public app.live.message.SytaToGuideMessage.MigrateToPlayContent migrateToPlayContent;
  @SerializedName("join_group_chat_guide_content")
  public app.live.message.SytaToGuideMessage.GroupChatGuideContent joinGroupChatGuideContent;
  @SerializedName("create_teamfight_guide_content")
  public app.live.message.SytaToGuideMessage.TeamfightGuideContent teamfightGuideContent;

  @SerializedName("sytato_follow_effect_content")
  public app.live.message.SytaToGuideMessage.LinkFollowEffectContent sytatoFollowEffectContent;

  @SerializedName("guest_battle_bubble_guide_content")
  public app.live.message.SytaToGuideMessage.GuestBattleBubbleGuideContent guestBattleBubbleGuideContent;

  public static class SytatoGuideCard {
    @SerializedName("content")
    public String content;

    @SerializedName("icon")
    public ImageModel icon;
  }

  /**
   * infoList is filled from the camelCase JSON key "infoList", unlike the snake_case keys
   * elsewhere, and items carries no SerializedName.
   */
  public static class AnchorInfo {
    @SerializedName("infoList")
    public List<app.live.message.SytaToGuideMessage.SytatoGuideCard> infoList;

    /** Written by {@link CollectionDecoder} (the field-1 image bundles). */
    public List<ImageBundle> items;
  }

  /**
   * Has no fields, so a decoded instance carries nothing beyond being non-null.
   */
  public static class CallToSytatoContent {
  }

  public static class FastMatchGuideline {
    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;
  }

  /**
   * Empty like CallToSytatoContent, so only whether it is present can be tested.
   */
  public static class KtvAddSongGuideContent {
  }

  /**
   * Maps each group kind to the int stored in GroupChatGuideContent.groupType; for example, a
   * groupType of 2 matches KtvGroup.value.
   */
  public enum GroupType {
    DefaultGroupType(0),
    SytatoGroup(1),
    KtvGroup(2);

    public final int value;

    public static ChangeQuickRedirect changeQuickRedirect;

    private GroupType(int value) {
      this.value = value;
    }
  }

  /**
   * Uses the same pattern for GroupChatGuideContent.guideSource: a value of 1 matches
   * Invitation.value and 2 matches SingingRank.value.
   */
  public enum GuideSource {
    UnknownGuideSource(0),
    Invitation(1),
    SingingRank(2);

    public final int value;

    public static ChangeQuickRedirect changeQuickRedirect;

    private GuideSource(int value) {
      this.value = value;
    }
  }

  public static class GroupChatGuideContent {
    /**
     * A boxed Long, so an absent group_id leaves null instead of the 0 that primitive fields get.
     */
    @SerializedName("group_id")
    public Long groupId;

    @SerializedName("conversation_id")
    public String conversationId;

    @SerializedName("header_text")
    public String headerText;

    @SerializedName("body_text")
    public String bodyText;

    @SerializedName("icons")
    public List<ImageModel> icons;

    /**
     * Stored as a raw int, so compare it with GroupType.value, because nothing here converts it to
     * the enum.
     */
    @SerializedName("group_type")
    public int groupType;

    @SerializedName("guide_source")
    public int guideSource;
  }

  public static class TeamfightGuideContent {
    @SerializedName("toast_text")
    public RichText toastText;
  }

  public static class MigrateToPlayContent {
    @SerializedName("toast")
    public String toast;

  }

  public static class ExplainCardContent {
    @SerializedName("explain_card_info")
    public ExplainCardInfo explainCardInfo;
  }

  public static class LinkFollowEffectContent {

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("from_user_id")
    public long fromUserId;

    /**
     * Each entry pairs a target user id with a follow status, both read as longs.
     */
    @SerializedName("follow_infos")
    public List<app.live.message.SytaToGuideMessage.LinkFollowEffectContent.FollowInfo2> followInfos;

    public static class FollowInfo2 {
      @SerializedName("target_user_id")
      public long targetUserId;

      @SerializedName("follow_status")
      public long followStatus;
    }

  }

  public static class GuestBattleBubbleGuideContent {

    @SerializedName("text")
    public RichText text;

  }

  public static class CreateGroupChatGuideContent {
    @SerializedName("anchor_id")
    public long anchorId;

    @SerializedName("header_text")
    public String headerText;

    @SerializedName("body_text")
    public String bodyText;
  }

  /**
   * Runs for each instance created through this constructor, so type is already set before any
   * field is filled.
   */
  public SytaToGuideMessage() {
    type = MessageType.LINK_MIC_GUIDE_MESSAGE;
  }
}
