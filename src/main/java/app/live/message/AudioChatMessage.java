/*
 * Chat message carrying a voice clip: the constructor tags it as MessageType.AUDIO_CHAT, Gson
 * fills the annotated fields from JSON keys, and canText decides whether the message has enough to
 * be shown, unless a patch proxy supplies that answer first.
 */
package app.live.message;

import app.live.room.chat.ImageWrapper;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

public class AudioChatMessage extends BaseMessage {
	public static ChangeQuickRedirect changeQuickRedirect;

	public AudioChatMessage() {
        this.type = MessageType.AUDIO_CHAT;
	}
	@SerializedName("content")
    public String content;
    @SerializedName("user")
    public User user = null;
	@SerializedName("audio_url")
    public String audioUrl;
    @SerializedName("audio_duration")
	public long audioDuration;
	@SerializedName("public_area_common")
    public ImageWrapper publicAreaCommon;

	/**
	 * Marked transient, so Java serialization and Gson's default settings leave it out.
	 */
	transient public String cachedPath;
    public String localPath;
	public int state = 0;
	public int retryCount = 0;
	public ImageModel image;

	@Override
	public boolean canText() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80586);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Returns true only when a user is set and at least one of localPath or audioUrl is
		// non-empty by StringUtils.isEmpty; for example, a null user gives false even when
		// audioUrl is set.
		if (user == null 
				|| (StringUtils.isEmpty(localPath) 
				&& StringUtils.isEmpty(audioUrl))) {
			return false;
		} else {
			return true;
		}
	}
}
