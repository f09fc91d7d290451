/*
 * Gson-mapped message naming a sender, a receiver, an emoji and its image, plus predicates over
 * those fields. Every method except canText and the constructor first lets a patch in
 * changeQuickRedirect answer. The checks use short-circuit null tests, so a missing user or emoji
 * yields false rather than an exception.
 */
package app.live.message;

import app.live.emoji.model.TalkEmoji;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

/**
 * 连麦动态表情消息
 */
public class EmojiMessage2 extends BaseMessage {
  public static ChangeQuickRedirect changeQuickRedirect;

  @SerializedName("from_user")
  public User fromUser;

  @SerializedName("to_user")
  public User toUser;

  @SerializedName("emoji")
  public TalkEmoji emoji;

  @SerializedName("emoji_image_result")
  public ImageModel emojiImageResult;

  public EmojiMessage2() {
    this.type = MessageType.LINK_MIC_DYNAMIC_EMOJI_MESSAGE;
  }

  /**
   * True only when both users are present with ids above zero and isInteractEmoji returns true; an
   * id of 0 counts as invalid.
   */
  public boolean isEmojiFromUsersValid() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80682);
    if(proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    return fromUser != null && fromUser.getId() > 0 && toUser != null
        && toUser.getId() > 0 && emoji != null
        && emoji.isInteractEmoji();
  }

  /**
   * Depends solely on the emoji: true when the emoji exists and hasSound returns true, whatever
   * the users are.
   */
  public boolean isEmojiReady() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80681);
    if(proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    return emoji != null && emoji.hasSound();
  }

  public boolean isEmojiInteractive() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80683);
    if(proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    // Same user checks as isEmojiFromUsersValid, but this tests the raw type equal to 4 directly
    // instead of asking the emoji.
    return fromUser != null && fromUser.getId() > 0 && toUser != null
        && toUser.getId() > 0 && emoji != null
        && emoji.type == 4;
  }

  @Override public boolean supportDisplayText() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80684);
    if(proxy.isSupported) {
      return (Boolean) proxy.result;
    }
    // Display text is supported only when common message data is present and carries a non-null
    // displayText.
    return getBaseMessage() != null && getBaseMessage().displayText != null;
  }

  /**
   * Returns true unconditionally, with no patch check, unlike the other overrides here.
   */
  @Override public boolean canText() {
    return true;
  }
}
