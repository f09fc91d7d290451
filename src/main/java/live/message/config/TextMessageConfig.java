/*
 * Holds the switches and values that steer the live text message list, as public fields that
 * callers set after the no-argument constructor. As a MessageProvider it returns the portrait
 * style only, whatever enableLandScapeShowStyle holds. toString first offers the call to the
 * Robust PatchProxy and builds its own dump only when no patch result is supported.
 */
package live.message.config;

import app.live.hotmessage.provider.MessageProvider;
import app.message.render.MessageTextRenderer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TextMessageConfig implements MessageProvider {
    /**
     * Static, so it is shared by all instances; toString passes it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean showLuckyBoxMsg = false;
    public boolean showInteractLegalMsg = false;
    public boolean showShareGuideMsg = false;
    public boolean showOfficialChannelTopMsg = false;
    public boolean enableInteractionMsgRoomFilter = false;
    public boolean enableCNYRoomFilter;
    public boolean enableIntroMsgFilter;
    public boolean enableInteractionMsgFoldStrategy;
    /** Whether a fold card that replaces the list's tail animates (CommentPresenter). */
    public boolean foldAnimationEnabled = true;
    public boolean enableInteractionMsgDelay;
    public int enterMsgFoldStrategy;
    public boolean enableFirstMsgDelayStrategy = false;
    public String firstMsgDelayScope = "";
    public MessageTextRenderer interactionParams;
    public boolean enablePauseMessageOnDrag = false;
    public boolean enableFloatingList = false;
    public boolean enableLandScapeShowStyle = false;
    /**
     * Both style objects stay null until a caller assigns them, because the constructor builds
     * neither.
     */
    public TextMessageStyleConfig landscapeStyle;
    public TextMessageStyleConfig portraitStyle;
    public int scrollSpeedMsPerInch;
    public boolean enablePreLoadItemLayout;
    public boolean enablePreRenderItemView;
    public boolean enableMediaBadge;
    public boolean enableDelayAutoScroll;
    public boolean isAnchorRoom;

    public TextMessageConfig() {
    }

    /**
     * Always returns portraitStyle, even when enableLandScapeShowStyle is set and landscapeStyle
     * is filled, and returns null if portraitStyle was never assigned.
     */
    @Override
    public TextMessageStyleConfig getConfig() {
        return this.portraitStyle;
    }

    public String toString() {
        // If the result reports isSupported, its value is cast to String and returned in place of
        // the dump below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70274);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The dump leaves out foldAnimationEnabled, enableInteractionMsgDelay,
            // interactionParams and isAnchorRoom, so a logged string does not show them, and a new
            // field appears only once an append is added here.
            StringBuilder sb = new StringBuilder();
            sb.append("TextMessageConfig{");
            sb.append("showLuckyBoxMsg=");
            sb.append(this.showLuckyBoxMsg);
            sb.append(", showInteractLegalMsg=");
            sb.append(this.showInteractLegalMsg);
            sb.append(", showShareGuideMsg=");
            sb.append(this.showShareGuideMsg);
            sb.append(", showOfficialChannelTopMsg=");
            sb.append(this.showOfficialChannelTopMsg);
            sb.append(", enableInteractionMsgRoomFilter=");
            sb.append(this.enableInteractionMsgRoomFilter);
            sb.append(", enableCNYRoomFilter=");
            sb.append(this.enableCNYRoomFilter);
            sb.append(", enableIntroMsgFilter=");
            sb.append(this.enableIntroMsgFilter);
            sb.append(", enableInteractionMsgFoldStrategy=");
            sb.append(this.enableInteractionMsgFoldStrategy);
            sb.append(", enterMsgFoldStrategy=");
            sb.append(this.enterMsgFoldStrategy);
            sb.append(", enableFirstMsgDelayStrategy=");
            sb.append(this.enableFirstMsgDelayStrategy);
            sb.append(", firstMsgDelayScope=");
            sb.append(this.firstMsgDelayScope);
            sb.append(", enablePauseMessageOnDrag=");
            sb.append(this.enablePauseMessageOnDrag);
            sb.append(", enableFloatingList=");
            sb.append(this.enableFloatingList);
            sb.append(", enableLandScapeShowStyle=");
            sb.append(this.enableLandScapeShowStyle);
            sb.append(", scrollSpeedMsPerInch=");
            sb.append(this.scrollSpeedMsPerInch);
            sb.append(", enablePreLoadItemLayout=");
            sb.append(this.enablePreLoadItemLayout);
            sb.append(", enablePreRenderItemView=");
            sb.append(this.enablePreRenderItemView);
            sb.append(", enableMediaBadge=");
            sb.append(this.enableMediaBadge);
            sb.append(", enableDelayAutoScroll=");
            sb.append(this.enableDelayAutoScroll);
            // The styles print under the labels portraitShowStyle and landscapeShowStyle rather
            // than their field names, and each is null-guarded so a missing style prints null
            // instead of throwing.
            sb.append(", portraitShowStyle=");
            sb.append(this.portraitStyle == null ? "null" : this.portraitStyle.toString());
            sb.append(", landscapeShowStyle=");
            sb.append(this.landscapeStyle == null ? "null" : this.landscapeStyle.toString());
            sb.append('}');
            return sb.toString();
        }
    }
}
