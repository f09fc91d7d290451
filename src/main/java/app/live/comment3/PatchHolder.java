package app.live.comment3;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import app.card.CardBase;
import app.interactivity.torlarex.message.TorlaRexPresenter;
import app.live.message.viewmodel.MessageSource;
import app.room.item.AudienceListConfig;
import app.torlarex.widget.LiveMessageViewModel;
import live.message.config.TextMessageConfig;

/**
 * Holds the patch redirect hook and the public screen's presenter factories.
 */
public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The public screen's presenter for a room with a message view model: TorlaRexPresenter, which
     * also takes the view model's item converters and filters. Called by TorlaRexBaseWidget.
     */
    public static CommentView createTorlaRexPresenter(LiveMessageViewModel context, MessageSource source,
            AudienceListConfig listConfig, TextMessageConfig config, List list) {
        return new TorlaRexPresenter(context, source, listConfig, config, (List<CardBase<app.live.message.BaseMessage>>) list);
    }

    /** The plain public-screen presenter, for a room without a message view model. */
    public static CommentView createCommentPresenter(MessageSource source, AudienceListConfig listConfig,
            TextMessageConfig config, List list) {
        return new CommentPresenter(source, listConfig, config, (List<CardBase>) list);
    }
}
