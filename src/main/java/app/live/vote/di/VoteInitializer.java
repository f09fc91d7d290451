/*
 * Decides once per get() whether voting applies to the current room and, if it does, wires the
 * feature into the room. It resolves the room view model and the ProfitContext first. The vote
 * context, icon panel and click listener are passed on as unresolved providers, and get() is
 * called on two of them only when the feature is enabled. The enable rule combines a settings flag
 * with three room-type checks. A patched result at any of the four PatchProxy checks replaces the
 * remaining work, and a patch on the enable decision alone overrides only that rule.
 */
package app.live.vote.di;

import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import live.privilege.chat.DefaultHolder;
import live.privilege.chat.ProfitContext;
import live.vote.ktv.VoteClickListener;
import app.live.vote.panel.KtvVotePanel;
import app.live.config.VoteConfig;
import app.live.room.LiveRoomViewModel;
import app.live.broadcast.toolbar.ToolbarConfigManager;
import app.live.broadcast.toolbar.ToolbarItem2;
import app.live.broadcast.toolbar.ToolbarManager2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that turns on the vote feature for a room when settings and room type allow it,
 * and always returns the shared DefaultHolder.
 */
public final class VoteInitializer implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoteModule module;
    /**
     * Supplies the room whose current value decides the enable rule, and the icon framework that
     * is observed when enabled.
     */
    public final Provider<LiveRoomViewModel> roomContextProvider;
    public final Provider<ProfitContext> profitContextProvider;
    /**
     * Its getCtx() result is placed into the ProfitContext cell when voting is enabled.
     */
    public final Provider<VoteModule.ContextHolder> voteContextProvider;
    public final Provider<KtvVotePanel> voteIconModelProvider;
    public final Provider<VoteClickListener> voteToolbarBehaviorProvider;

    /** Stores the module and providers; nothing is resolved until get() runs. */
    public static VoteInitializer create(VoteModule module, Provider<LiveRoomViewModel> roomContextProvider,
            Provider<ProfitContext> profitContextProvider, Provider<VoteModule.ContextHolder> voteContextProvider,
            Provider<KtvVotePanel> voteIconModelProvider, Provider<VoteClickListener> voteToolbarBehaviorProvider) {
        return new VoteInitializer(module, roomContextProvider, profitContextProvider, voteContextProvider, voteIconModelProvider, voteToolbarBehaviorProvider);
    }

    public VoteInitializer(VoteModule module, Provider<LiveRoomViewModel> roomContextProvider,
            Provider<ProfitContext> profitContextProvider, Provider<VoteModule.ContextHolder> voteContextProvider,
            Provider<KtvVotePanel> voteIconModelProvider, Provider<VoteClickListener> voteToolbarBehaviorProvider) {
        this.module = module;
        this.roomContextProvider = roomContextProvider;
        this.profitContextProvider = profitContextProvider;
        this.voteContextProvider = voteContextProvider;
        this.voteIconModelProvider = voteIconModelProvider;
        this.voteToolbarBehaviorProvider = voteToolbarBehaviorProvider;
    }

    @Override
    public Object get() {
        // Starts false, so if the room checks below fail nothing is registered and only the holder
        // is returned.
        boolean enabled = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30106);
        if (proxy.isSupported) {
            return (DefaultHolder) proxy.result;
        }
        VoteModule module = this.module;
        Provider<LiveRoomViewModel> roomContextProvider = this.roomContextProvider;
        Provider<ProfitContext> profitContextProvider = this.profitContextProvider;
        Provider<VoteModule.ContextHolder> voteContextProvider = this.voteContextProvider;
        Provider<KtvVotePanel> voteIconModelProvider = this.voteIconModelProvider;
        Provider<VoteClickListener> voteToolbarBehaviorProvider = this.voteToolbarBehaviorProvider;
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{module, roomContextProvider,
                profitContextProvider, voteContextProvider, voteIconModelProvider, voteToolbarBehaviorProvider}, null,
                changeQuickRedirect, true, 30107);
        if (factoryProxy.isSupported) {
            return (DefaultHolder) factoryProxy.result;
        }
        LiveRoomViewModel roomContext = roomContextProvider.get();
        ProfitContext profitContext = profitContextProvider.get();
        // Third check receives the resolved room and profit contexts but still the three remaining
        // providers, which are resolved later only when needed.
        PatchProxyResult provideProxy = PatchProxy.proxy(new Object[]{module, roomContext, profitContext,
                voteContextProvider, voteIconModelProvider, voteToolbarBehaviorProvider}, null, changeQuickRedirect,
                true, 30108);
        if (provideProxy.isSupported) {
            return (DefaultHolder) provideProxy.result;
        }
        DefaultHolder holder;
        // Module-level check with VoteModule's redirect field; a supported result skips the enable
        // decision and all registration, yet still goes through the null check.
        PatchProxyResult moduleProxy = PatchProxy.proxy(new Object[]{roomContext, profitContext, voteContextProvider,
                voteIconModelProvider, voteToolbarBehaviorProvider}, module, VoteModule.changeQuickRedirect, false,
                30097);
        if (moduleProxy.isSupported) {
            holder = (DefaultHolder) moduleProxy.result;
        } else {
            VoteModule.Companion companion = VoteModule.Companion;
            // The current room is read once here; if a later room change should re-enable or
            // disable voting, this method would have to be called again.
            Room room = (Room) roomContext.getCurrentRoom().getValue();
            // A patched result for the enable decision is unboxed straight into enabled and skips
            // both the settings flag and the room-type checks.
            PatchProxyResult enabledProxy = PatchProxy.proxy(new Object[]{room}, companion,
                    VoteModule.changeQuickRedirect, false, 30086);
            if (enabledProxy.isSupported) {
                enabled = (Boolean) enabledProxy.result;
            } else {
                boolean voteEnabled;
                {
                    SettingKey<VoteConfig> key = LiveConfigSettingKeys.LIVE_VOTE_CONFIG;
                    VoteConfig config = key.getValue();
                    Integer enable;
                    int enableValue;
                    // A missing config or flag counts as enabled
                    if (config != null && (enable = config.giftVoteEnabled) != null) {
                        enableValue = enable;
                    } else {
                        enableValue = 1;
                    }
                    // Example: giftVoteEnabled 0 gives false; 1 or 2 gives true; a null flag or a
                    // null config becomes 1 and gives true.
                    voteEnabled = enableValue >= 1;
                }
                // All four conditions must hold. For example, with the flag at 1 in a room whose
                // isStar is true, enabled stays false.
                if (voteEnabled && !room.isMediaRoom() && !room.isStar && !room.isKoiRoom()) {
                    enabled = true;
                }
            }
            if (enabled) {
                // The click listener below is registered only after the vote context is placed
                // into the ProfitContext cell.
                profitContext.getVoteContextCell().set(voteContextProvider.get().getCtx());
                // The registrar receives the panel provider itself, not a panel, so no
                // KtvVotePanel is built here.
                roomContext.getShortTermIconFramework().observe(new VoteIconRegistrar(voteIconModelProvider));
                ToolbarConfigManager toolbarManager = ToolbarManager2.moreToolbar();
                ToolbarItem2 toolbarItem = ToolbarButton.VOTE.extended();
                // The VOTE toolbar button's extended item is registered on the "more" toolbar,
                // with a VoteClickListener resolved at this point.
                toolbarManager.registerListener(toolbarItem, voteToolbarBehaviorProvider.get());
            }
            // The shared instance is returned whether or not the feature was enabled; the caller
            // sees only the side effects above.
            holder = DefaultHolder.instance;
        }
        CoroutineUtils.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
