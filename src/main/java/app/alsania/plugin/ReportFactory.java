package app.alsania.plugin;

import app.common.util.CoroutineUtils;
import app.live.room.LiveRoomViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import live.privilege.chat.DefaultHolder;
import live.privilege.chat.ProfitContext;

/**
 * The red packet contribution of the profit component (its module is RedPacketPatchHolder): get()
 * gives the room's red packet widget factory to the profit context's plugin host cell (the widget
 * is made when the full-screen or config layer first reads the host), and hands back the shared
 * DefaultHolder.
 */
public final class ReportFactory implements Factory<DefaultHolder> {
    public final RedPacketPatchHolder module;
    public final Provider<ProfitContext> profitContextProvider;
    public final Provider<LiveRoomViewModel> roomContextProvider;

    public ReportFactory(RedPacketPatchHolder module, Provider<ProfitContext> profitContextProvider,
                         Provider<LiveRoomViewModel> roomContextProvider) {
        this.module = module;
        this.profitContextProvider = profitContextProvider;
        this.roomContextProvider = roomContextProvider;
    }

    public static ReportFactory create(RedPacketPatchHolder module, Provider<ProfitContext> profitContextProvider,
                                       Provider<LiveRoomViewModel> roomContextProvider) {
        return new ReportFactory(module, profitContextProvider, roomContextProvider);
    }

    @Override
    public DefaultHolder get() {
        ProfitContext profitContext = profitContextProvider.get();
        LiveRoomViewModel roomContext = roomContextProvider.get();
        profitContext.getPluginHost().provide(new RedPacketWidgetFactory(roomContext));
        return CoroutineUtils.checkNotNull(DefaultHolder.instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
