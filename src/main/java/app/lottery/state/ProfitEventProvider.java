/*
 * Dagger factory that, on each get(), resolves a ProfitContext and a LiveRoomViewModel and, unless
 * the current VsPlayerContext reports VS video, subscribes a LotteryWidgetLoader to the profit
 * context's event stream. The shared DefaultHolder.instance is returned as the provided value on
 * every path that reaches the body. Three PatchProxy hooks are consulted in turn (instance,
 * static, module-level), and the first that reports isSupported supplies the result instead. The
 * providers are called only after the first two hooks decline.
 */
package app.lottery.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.CoroutineUtils;
import live.privilege.chat.DefaultHolder;
import live.privilege.chat.ProfitContext;
import app.live.room.LiveRoomViewModel;
import app.live.room.VsPlayerContext;
import com.bytedance.live.datacontext.IMutableNonNull;
import kotlin.jvm.internal.Intrinsics;

public final class ProfitEventProvider implements dagger.internal.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Module whose own hook is consulted last; it must be non-null once the providers have been
     * resolved.
     */
    public final LotteryPatchState module;
    public final javax.inject.Provider<ProfitContext> profitContext;
    public final javax.inject.Provider<LiveRoomViewModel> roomContext;

    public ProfitEventProvider(LotteryPatchState module, javax.inject.Provider<ProfitContext> profitContext,
                                javax.inject.Provider<LiveRoomViewModel> roomContext) {
        this.module = module;
        this.profitContext = profitContext;
        this.roomContext = roomContext;
    }

    public static ProfitEventProvider create(LotteryPatchState module, javax.inject.Provider<ProfitContext> profitContext,
                                             javax.inject.Provider<LiveRoomViewModel> roomContext) {
        return new ProfitEventProvider(module, profitContext, roomContext);
    }

    @Override
    public Object get() {
        DefaultHolder defaultHolderVar;
        // An empty argument array is passed; a supported result is cast and returned before any
        // provider is touched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29391);
        if (proxyResult.isSupported) {
            return (DefaultHolder) proxyResult.result;
        }
        LotteryPatchState module = this.module;
        javax.inject.Provider<ProfitContext> profitContext2 = this.profitContext;
        javax.inject.Provider<LiveRoomViewModel> roomContext2 = this.roomContext;
        // This hook sees the unresolved providers, so it can answer without creating either
        // dependency.
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{module, profitContext2, roomContext2}, null, changeQuickRedirect, true, 29389);
        if (staticProxyResult.isSupported) {
            defaultHolderVar = (DefaultHolder) staticProxyResult.result;
        } else {
            // Both dependencies are obtained here, profit context first, and only after both
            // earlier hooks declined.
            ProfitContext profitContext3 = profitContext2.get();
            LiveRoomViewModel liveRoomViewModel = roomContext2.get();
            PatchProxyResult provideProxyResult = PatchProxy.proxy(new Object[]{module, profitContext3, liveRoomViewModel}, null, changeQuickRedirect, true, 29390);
            if (provideProxyResult.isSupported) {
                defaultHolderVar = (DefaultHolder) provideProxyResult.result;
            } else {
                LotteryPatchState tmp = module;
                // A null module throws a bare NullPointerException before its hook is tried,
                // because that hook is invoked on the module instance.
                if (tmp == null) {
                    throw new NullPointerException();
                }
                PatchProxyResult moduleProxyResult = PatchProxy.proxy(new Object[]{profitContext3, liveRoomViewModel}, tmp, LotteryPatchState.changeQuickRedirect, false, 29388);
                if (moduleProxyResult.isSupported) {
                    defaultHolderVar = (DefaultHolder) moduleProxyResult.result;
                } else {
                    // Each check throws, naming the parameter, if its provider returned null.
                    Intrinsics.checkNotNullExpressionValue(profitContext3, "profitContext");
                    Intrinsics.checkNotNullExpressionValue(liveRoomViewModel, "roomContext");
                    VsPlayerContext playerContext = VsPlayerContext.current();
                    IMutableNonNull<Boolean> vsVideoState;
                    // Subscription is skipped only when the player context exists, isVSVideo is
                    // non-null and its value is true; any null along the chain leads to
                    // subscribing.
                    if (playerContext != null && (vsVideoState = playerContext.isVSVideo()) != null && ((Boolean) vsVideoState.getValue()).booleanValue()) {
                        defaultHolderVar = DefaultHolder.instance;
                    } else {
                        // Every call that reaches this branch adds another subscriber; the
                        // returned subscription is not kept.
                        profitContext3.getEventSource().onEvent().subscribe(new LotteryWidgetLoader(liveRoomViewModel, profitContext3));
                        defaultHolderVar = DefaultHolder.instance;
                    }
                }
                // This checks both the module-hook result and the body result; values from the two
                // earlier hooks are returned unchecked.
                CoroutineUtils.checkNotNull(defaultHolderVar, "Cannot return null from a non-@Nullable @Provides method");
            }
        }
        return defaultHolderVar;
    }
}
