package app.panel;

import app.live.quickcomment.MessageItem;

import java.util.LinkedList;

/**
 * The state of the comment input panel: what the panel is opened with (written into its
 * arguments by LiveEmojiInputDialogFragmentV2.newInstance) and what it hands back through
 * MessagePanel.PanelCallback.onState when it closes.
 */
public class CommentInputState {
    public boolean danmuOpen;
    public boolean isBroadcaster;
    public boolean userBanned;
    public String input;
    public boolean canDanmu;
    public boolean isOfficial;
    public String commentHint;
    public String offAllowGift;
    public boolean emojiExpose;
    public boolean showEmojiPanel;
    public boolean showVoiceEntry;
    /** Quick comments offered above the input; a LinkedList, which the panel reads back as one. */
    public LinkedList<MessageItem> quickComments;
    /** The next comment sent from this panel is a welcome comment (opened by a "vs_welcome_comment" request). */
    public boolean isWelcomeComment;
    /** Whether the panel offers emoji; the panel reads it back with true as the default. */
    public boolean canSendEmoji = true;
}
