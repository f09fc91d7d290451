/*
 * Dagger factory that, on each get(), resolves a Context, ProfitContext, LiveRoomViewModel and
 * DataCenter, picks a RoomInfo, and registers a CyvaLiaPanelFactory with the profit context's
 * panel registry. The room comes from the module's createDialog, or from the room model's current
 * room when that returns null. The value handed back is always DefaultHolder.instance unless a
 * PatchProxy hook answers first. Hooks run in order: instance, static with unresolved providers,
 * static with resolved values, then module-level, and the first supported one ends the call.
 */
package app.profit.provider;

import android.content.Context;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import live.privilege.chat.DefaultHolder;
import live.privilege.chat.ProfitContext;
import valvodor.model.RoomInfo;
import valvodor.model.VsLiveRoom;
import app.live.room.LiveRoomViewModel;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfitModuleProvider implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Module used both for its hook and as the source of createDialog; it is also passed into each
     * registered panel factory.
     */
    public final CyvaLiaDialogProvider module;
    public final Provider<Context> context;
    public final Provider<ProfitContext> profitContext;
    public final Provider<LiveRoomViewModel> roomContext;
    public final Provider<DataCenter> dataCenter;

    public ProfitModuleProvider(CyvaLiaDialogProvider module, Provider<Context> context,
                               Provider<ProfitContext> profitContext, Provider<LiveRoomViewModel> roomContext,
                               Provider<DataCenter> dataCenter) {
        this.module = module;
        this.context = context;
        this.profitContext = profitContext;
        this.roomContext = roomContext;
        this.dataCenter = dataCenter;
    }

    public static ProfitModuleProvider create(CyvaLiaDialogProvider module, Provider<Context> context,
                                              Provider<ProfitContext> profitContext, Provider<LiveRoomViewModel> roomContext,
                                              Provider<DataCenter> dataCenter) {
        return new ProfitModuleProvider(module, context, profitContext, roomContext, dataCenter);
    }

    @Override
    public Object get() {
        DefaultHolder defaultHolderVar;
        // No arguments are passed; a supported result returns at once, skipping all four
        // providers.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28943);
        if (proxyResult.isSupported) {
            return (DefaultHolder) proxyResult.result;
        }
        CyvaLiaDialogProvider module = this.module;
        Provider<Context> context2 = this.context;
        Provider<ProfitContext> profitContext2 = this.profitContext;
        Provider<LiveRoomViewModel> roomContext2 = this.roomContext;
        Provider<DataCenter> dataCenter2 = this.dataCenter;
        // Receives the providers themselves, so it can supply a value without forcing any
        // dependency to be built.
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{module, context2, profitContext2, roomContext2, dataCenter2}, null, changeQuickRedirect, true, 28944);
        if (staticProxyResult.isSupported) {
            defaultHolderVar = (DefaultHolder) staticProxyResult.result;
        } else {
            Context context3 = context2.get();
            ProfitContext profitContext3 = profitContext2.get();
            LiveRoomViewModel liveRoomViewModel = roomContext2.get();
            // All four dependencies are resolved in this fixed order before the next hook sees
            // them.
            DataCenter dataCenter3 = dataCenter2.get();
            PatchProxyResult provideProxyResult = PatchProxy.proxy(new Object[]{module, context3, profitContext3, liveRoomViewModel, dataCenter3}, null, changeQuickRedirect, true, 28945);
            if (provideProxyResult.isSupported) {
                defaultHolderVar = (DefaultHolder) provideProxyResult.result;
            } else {
                CyvaLiaDialogProvider temp = module;
                if (temp == null) {
                    // A null module fails here, before its instance-level hook, since that hook
                    // targets the module object.
                    throw new NullPointerException();
                }
                PatchProxyResult moduleProxyResult = PatchProxy.proxy(new Object[]{context3, profitContext3, liveRoomViewModel, dataCenter3}, temp, CyvaLiaDialogProvider.changeQuickRedirect, false, 28937);
                if (moduleProxyResult.isSupported) {
                    defaultHolderVar = (DefaultHolder) moduleProxyResult.result;
                } else {
                    // Each check throws, naming the parameter, if its provider produced null.
                    Intrinsics.checkNotNullExpressionValue(context3, "context");
                    Intrinsics.checkNotNullExpressionValue(profitContext3, "profitContext");
                    Intrinsics.checkNotNullExpressionValue(liveRoomViewModel, "roomContext");
                    Intrinsics.checkNotNullExpressionValue(dataCenter3, "dataCenter");
                    // The module derives a RoomInfo from the DataCenter; a null result selects the
                    // fallback on the next line.
                    RoomInfo createDialog = temp.createDialog(dataCenter3);
                    // fall back to the room currently held by the room context
                    RoomInfo mRoom = createDialog == null ? new VsLiveRoom(liveRoomViewModel.getCurrentRoom().getValue()) : createDialog;
                    // The factory keeps the module, chosen room, room model, context and data
                    // center together; each call reaching here registers one more factory.
                    profitContext3.getPanelRegistry().register(new CyvaLiaPanelFactory(temp, mRoom, liveRoomViewModel, context3, dataCenter3));
                    defaultHolderVar = DefaultHolder.instance;
                }
                // This check covers the module-hook and body paths; results from the two earlier
                // hooks bypass it.
                CoroutineUtils.checkNotNull(defaultHolderVar, "Cannot return null from a non-@Nullable @Provides method");
            }
        }
        return defaultHolderVar;
    }
}
