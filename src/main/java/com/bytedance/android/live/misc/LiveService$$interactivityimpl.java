package com.bytedance.android.live.misc;

import com.bytedance.android.livesdk.interactivity.api.BarrageService;
import com.bytedance.android.livesdk.interactivity.api.CommentService;
import com.bytedance.android.livesdk.interactivity.api.DiggService;
import com.bytedance.android.livesdk.interactivity.api.EpisodeInteractiveService;
import com.bytedance.android.livesdk.interactivity.api.IBarrageService;
import com.bytedance.android.livesdk.interactivity.api.ICommentService;
import com.bytedance.android.livesdk.interactivity.api.IDiggService;
import com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService;
import com.bytedance.android.livesdk.interactivity.api.INotifyService;
import com.bytedance.android.livesdk.interactivity.api.IPinService;
import com.bytedance.android.livesdk.interactivity.api.IQuickCommentService;
import com.bytedance.android.livesdk.interactivity.api.IRoomNoticeService;
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexService;
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexPluginService;
import com.bytedance.android.livesdk.interactivity.api.IZenreNixService;
import com.bytedance.android.livesdk.interactivity.api.NotifyService;
import com.bytedance.android.livesdk.interactivity.api.PinService;
import com.bytedance.android.livesdk.interactivity.api.QuickCommentService;
import com.bytedance.android.livesdk.interactivity.api.RoomNoticeService;
import com.bytedance.android.livesdk.interactivity.api.TorlaRexPluginService;
import com.bytedance.android.livesdk.interactivity.api.TorlaRexService;
import com.bytedance.android.livesdk.interactivity.api.ZenreNixService;

import app.core.ServiceLocator;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.emoji.api.IEmojiService;

/**
 * The service registry of the "interactivityimpl" module: GarviNiaSDKContext.initComponents calls its
 * static registerService() by name (SERVICE_INIT + MODULE_INTERACTIVITY) while the SDK initializes,
 * and its postRegister() after every other registration (the postRegister list). The module's services
 * go into ServiceLocator from here, where their callers (the room's layers) look them up.
 */
public final class LiveService$$interactivityimpl {
    private LiveService$$interactivityimpl() {
    }

    public static void registerService() {
        ServiceLocator.register(INotifyService.class, new NotifyService());
        ServiceLocator.register(ITorlaRexPluginService.class, new TorlaRexPluginService());
        ServiceLocator.register(IQuickCommentService.class, new QuickCommentService());
        ServiceLocator.register(IRoomNoticeService.class, new RoomNoticeService());
        ServiceLocator.register(ITorlaRexService.class, new TorlaRexService());
        ServiceLocator.register(IPinService.class, new PinService());
        ServiceLocator.register(IZenreNixService.class, new ZenreNixService());
        ServiceLocator.register(ICommentService.class, new CommentService());
        ServiceLocator.register(IEmojiService.class, new EmojiService());
        ServiceLocator.register(IDiggService.class, new DiggService());
        ServiceLocator.register(IBarrageService.class, new BarrageService());
        ServiceLocator.register(IEpisodeInteractiveService.class, new EpisodeInteractiveService());
    }

    public static void postRegister() {
    }
}
