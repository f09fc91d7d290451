/*
 * Routes JavaScript bridge calls to registered handlers after deciding which permission group the
 * calling page's URL earns. handleCall looks the method name up first in handlers (stateless
 * CommandMethod or LegacyMethod) and then in statefulFactories, runs checkPermission on the page
 * URL, and dispatches to handleStatelessCall, handleLegacyCall or handleStatefulCall; parseParams
 * turns the raw JSON string into the type the method class declares. Denials and unregistered
 * names are reported to every listener, and a failed remote permission fetch parks the call in
 * pendingCalls. The constructor adds the instance to the permission config holder's callHandlers
 * and release removes it after shutting down active stateful handlers. Each method first asks
 * PatchProxy and, when it reports isSupported, returns the proxy's result instead of running its
 * own body.
 */
package jsbridge.permission;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import jsbridge.legacy.SchemaRequest;
import live.util2.LiveUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeCallHandler {
    /**
     * Holds either a message or a JSON object; each constructor sets one and leaves the other
     * null. Only handleStatelessCall builds it with success true; the legacy and stateful paths
     * return false with an empty message because their results travel back through
     * host.dispatchResult instead.
     */
    public static final class CallResult {
        public boolean success;
        public String message;
        public JSONObject json;

        private CallResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        private CallResult(boolean success, JSONObject json) {
            this.success = success;
            this.json = json;
        }
    }

    /**
     * Passed to every PatchProxy.proxy call made for this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same set object the builder holds, not a copy; notifyListeners sends it error code 1 for
     * permission denials and 2 for unregistered method names.
     */
    public final Set<FlowContract> listeners;
    public final PairUserAdapter permissionChecker;
    public final FallbackUrlBuilder host;
    public final JsonParamSerializer serializer;
    /**
     * Only decides whether checkPermission runs the remote lookup; safe hosts, the validator and
     * the public method set are consulted either way.
     */
    public final boolean enablePermissionCheck;
    /**
     * When true, checkPermission returns PRIVATE for every call without touching the checker or
     * its lock.
     */
    public final boolean disableAllPermissionCheck;
    /**
     * Keyed by method name and consulted before statefulFactories; a handler that is neither a
     * CommandMethod nor a LegacyMethod falls through to the factory lookup.
     */
    public final Map<String, BridgeMethod> handlers = new HashMap<>();
    /**
     * Each factory creates a fresh BaseHybridHandler per call, so stateful handlers are never
     * shared between calls.
     */
    public final Map<String, BaseHybridHandler.BridgeHandlerFactory> statefulFactories = new HashMap<>();
    /**
     * Calls that hit a FetchException during the permission check; this class only appends to the
     * list and never replays or drains it.
     */
    public final List<GiftViewModelManager> pendingCalls = new ArrayList<>();
    /**
     * Backed by a ConcurrentHashMap so that release can iterate with the map's weakly consistent
     * iterator while calls add entries, without ConcurrentModificationException.
     */
    public final Set<BaseHybridHandler> activeStatefulCalls =
            Collections.newSetFromMap(new ConcurrentHashMap<BaseHybridHandler, Boolean>());

    public BridgeCallHandler(JsBridge2.Builder engineBuilder, FallbackUrlBuilder host,
                             RemotePermissionConfig remoteConfig) {
        this.host = host;
        this.serializer = engineBuilder.serializer;
        // Each handler gets its own checker, built from the remote config, the builder's public
        // method names and its safe host set.
        this.permissionChecker = new PairUserAdapter(remoteConfig, engineBuilder.publicMethods, engineBuilder.safeHosts);
        // Register this handler with the permission config holder.
        if (!PatchProxy.proxy(new Object[]{this}, this.permissionChecker, PairUserAdapter.changeQuickRedirect, false,
                110330).isSupported) {
            // Registration only happens when the checker has a config holder; with none, release
            // has nothing to remove either.
            PermissionConfigHolder configHolder = this.permissionChecker.configHolder;
            if (configHolder != null
                    && !PatchProxy.proxy(new Object[]{this}, configHolder, PermissionConfigHolder.changeQuickRedirect,
                    false, 110364).isSupported) {
                configHolder.callHandlers.add(this);
            }
        }
        // Assigned after registration, so the checker is already reachable from the holder before
        // its validator is set.
        this.permissionChecker.validator = engineBuilder.validator;
        // Starts as null, so every jsbAuthAuditor branch in checkPermission is skipped until
        // something assigns an auditor.
        this.permissionChecker.jsbAuthAuditor = null;
        this.listeners = engineBuilder.listeners;
        this.enablePermissionCheck = engineBuilder.enablePermissionCheck;
        this.disableAllPermissionCheck = engineBuilder.disableAllPermissionCheck;
        // Records on the builder's creation timeline whether a remote config was supplied.
        TimeLineEvent.Builder.create()
                .putExtra("config", remoteConfig != null)
                .recordEvent("label_create_call_handler", engineBuilder.createEvents);
    }

    /**
     * Each listener gets its own new TimelineContext combining the global base events, the host's
     * events and this call's timeline.
     */
    public final void notifyListeners(String url, String methodName, int errorCode, String reason, List<TimeLineEvent> timeline) {
        if (PatchProxy.proxy(new Object[]{url, methodName, new Integer(errorCode), reason, timeline}, this,
                changeQuickRedirect, false, 110241).isSupported) {
            return;
        }
        for (FlowContract listener : listeners) {
            listener.onEvent(url, methodName, errorCode, reason,
                    new TimelineContext(JsBridgeGlobals.baseEvents, host.hostEvents, timeline));
        }
    }

    /**
     * Returns null to deny. PRIVATE is granted when the host matches a safe host and the method is
     * not SECURE, or when the validator accepts the URL and method. PUBLIC is granted for public methods when
     * nothing else applies. Throws FetchException when the remote lookup fails.
     */
    public final PermissionGroup checkPermission(String url, BridgeMethod method, List<TimeLineEvent> timeline) {
        // Order of decision: filtered URL, then null-host public check, then safe-host match, then
        // validator, then remote lookup, then public fallback. For example, a non-SECURE method
        // called from host a.shop.test with safe host shop.test returns PRIVATE at the safe-host
        // step and never reaches the validator or remote lookup.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, method, timeline}, this, changeQuickRedirect,
                false, 110238);
        if (proxy.isSupported) {
            return (PermissionGroup) proxy.result;
        }
        // Records the full method description before granting PRIVATE, so bypassed checks still
        // appear on the timeline.
        if(disableAllPermissionCheck){
            TimeLineEvent.Builder.create()
                    .putExtra("url", url)
                    .putExtra("method_name", method.getName())
                    .putExtra("method_class", method.getClass().getSimpleName())
                    .putExtra("method_permission_group", method.getPermissionGroup())
                    .putExtra("disable_all_permission_check", Boolean.TRUE)
                    .putExtra("call_permission_group", PermissionGroup.PRIVATE.toString())
                    .recordEvent("label_permission_checker", timeline);
            return PermissionGroup.PRIVATE;
        }
        PairUserAdapter checker = this.permissionChecker;
        boolean enabled = enablePermissionCheck;
        PermissionGroup result;
        // Locks the checker so concurrent checks on this handler, including the remote lookup, run
        // one at a time; the early returns below release the lock on exit.
        synchronized (checker) {
            PatchProxyResult checkerProxy = PatchProxy.proxy(
                    new Object[]{new Byte((byte) (enabled ? 1 : 0)), url, method, timeline}, checker,
                    PairUserAdapter.changeQuickRedirect, false, 110328);
            if (checkerProxy.isSupported) {
                result = (PermissionGroup) checkerProxy.result;
            } else {
                TimeLineEvent.Builder.create()
                        .putExtra("url", url)
                        .putExtra("enable_permission_check", enabled)
                        .putExtra("method_name", method.getName())
                        .putExtra("method_class", method.getClass().getSimpleName())
                        .putExtra("method_permission_group", method.getPermissionGroup())
                        .recordEvent("label_permission_checker", timeline);
                PermissionConfigHolder configHolder = checker.configHolder;
                result = null;
                if (configHolder != null) {
                    PatchProxyResult filterProxy = PatchProxy.proxy(new Object[0], configHolder,
                            PermissionConfigHolder.changeQuickRedirect, false, 110353);
                    UrlFilterProvider.PermissionCheckUriFilter filter;
                    if (filterProxy.isSupported) {
                        filter = (UrlFilterProvider.PermissionCheckUriFilter) filterProxy.result;
                    } else {
                        UrlFilterProvider filterProvider = configHolder.filterProvider;
                        if (filterProvider != null) {
                            filter = filterProvider.getUriFilter();
                        } else {
                            filter = null;
                        }
                    }
                    if (filter != null) {
                        // Falls back to the original url when the filter fails or yields nothing.
                        String filteredUrl = url;
                        try {
                            filteredUrl = filter.filterUrl(url);
                        } catch (Exception e) {
                            BridgeLogger.logWarning("PermissionCheckUriFilter process exception: " + e.getMessage());
                        } finally {
                            // Only a non-empty filtered URL replaces the original; an exception or
                            // empty result keeps the URL the caller passed.
                            if (filteredUrl == null || TextUtils.isEmpty(filteredUrl)) {
                                BridgeLogger.logWarning("After permissionCheckUriFilter process, url becomes null or empty, revert to previous url");
                            } else {
                                url = filteredUrl;
                            }
                        }
                        // Logs the URL actually used for the rest of the check, which is the
                        // original one when filtering was skipped or failed.
                        TimeLineEvent.Builder.create()
                                .putExtra("filter_url", url)
                                .recordEvent("label_permission_checker_filter_url", timeline);
                    }
                }
                if (checker.jsbAuthAuditor != null) {
                    checker.jsbAuthAuditor.onCheck(method.getName(), url);
                }
                // Parsed after filtering, so the host and every later check come from the filtered
                // URL.
                Uri uri = Uri.parse(url);
                String urlHost = uri.getHost();
                // Membership is an exact match on the method name.
                boolean isPublic = checker.publicMethods.contains(method.getName());
                TimeLineEvent.Builder.create()
                        .putExtra("call_permission_group", isPublic ? PermissionGroup.PUBLIC.toString() : "null")
                        .putExtra("public_method_set", checker.publicMethods)
                        .recordEvent("label_permission_public_method", timeline);
                // A URL without a host, such as about:blank, skips safe hosts, the validator and
                // the remote lookup entirely: the result is PUBLIC for public methods and null for
                // everything else.
                if (urlHost == null) {
                    TimeLineEvent.Builder.create()
                            .putExtra("host", "null")
                            .recordEvent("label_permission_checker_null_host", timeline);
                    result = isPublic ? PermissionGroup.PUBLIC : null;
                    if (checker.jsbAuthAuditor != null) {
                        checker.jsbAuthAuditor.onResult(isPublic, "jsb_auth", method.getName(), url);
                    }
                } else {
                    // SECURE methods can never pass by safe host; they still may pass through the
                    // validator or the remote lookup.
                    if (method.getPermissionGroup() != PermissionGroup.SECURE) {
                        for (String safeHost : checker.safeHosts) {
                            // Matches the host exactly or as a subdomain, and the leading dot
                            // matters: with safe host shop.test, host a.shop.test matches while
                            // badshop.test does not.
                            if (!uri.getHost().equals(safeHost) && !urlHost.endsWith("." + safeHost)) {
                                continue;
                            }
                            if (checker.jsbAuthAuditor != null) {
                                checker.jsbAuthAuditor.onResult(true, "jsb_auth", method.getName(), url);
                            }
                            TimeLineEvent.Builder.create()
                                    .putExtra("call_permission_group", PermissionGroup.PRIVATE.toString())
                                    .putExtra("host", urlHost)
                                    .putExtra("safe_host_set", checker.safeHosts)
                                    .recordEvent("label_permission_checker_safe_host", timeline);
                            // This early return skips the final result event recorded at the end
                            // of the method.
                            return PermissionGroup.PRIVATE;
                        }
                        TimeLineEvent.Builder.create()
                                .putExtra("call_permission_group", "null")
                                .putExtra("host", urlHost)
                                .putExtra("safe_host_set", checker.safeHosts)
                                .recordEvent("label_permission_checker_safe_host", timeline);
                    }
                    // Returns PRIVATE only when check() returns true. A false result falls through
                    // to the remaining checks.
                    if (checker.validator != null && checker.validator.matches(url)) {
                        // check runs only when matches accepted the URL; a URL the validator does
                        // not match goes straight to the remote step.
                        boolean validatorCheck = checker.validator.check(url, method.getName());
                        TimeLineEvent.Builder.create()
                                .putExtra("call_permission_group", validatorCheck ? PermissionGroup.PRIVATE.toString() : "null")
                                .putExtra("validator_check", validatorCheck)
                                .recordEvent("label_permission_checker_validator", timeline);
                        if (validatorCheck) {
                            if (checker.jsbAuthAuditor != null) {
                                checker.jsbAuthAuditor.onResult(true, "open_jsb_auth", method.getName(), url);
                            }
                            return PermissionGroup.PRIVATE;
                        }
                    }
                    // With remote checks disabled, result stays null here, so only public methods
                    // can pass past this point.
                    if (enabled) {
                        try {
                            result = checker.checkRemote(url, method, timeline);
                            // When the remote lookup grants nothing to a non-public method, the
                            // rules configured for the host's key are logged to help explain the
                            // denial.
                            if (result == null && !isPublic && checker.remoteConfig != null) {
                                String hostKey = RemotePermissionConfig.getHostKey(urlHost);
                                List<RemotePermissionConfig.PermissionRule> rules = checker.remoteConfig.getRules(hostKey);
                                TimeLineEvent.Builder.create()
                                        .putExtra("config", rules)
                                        .recordEvent("label_permission_checker_remote_config", timeline);
                            }
                        } catch (RemotePermissionConfig.FetchException e) {
                            // Reports a failed authorisation to the auditor, then rethrows so
                            // handleCall can queue the call as pending.
                            if (checker.jsbAuthAuditor != null) {
                                checker.jsbAuthAuditor.onResult(false, "jsb_auth_exp", method.getName(), url);
                            }
                            throw e;
                        }
                    }
                    // Public methods fall back to PUBLIC only after the remote lookup returned
                    // nothing, so a remote grant of a stronger group takes precedence.
                    if (result == null && isPublic) {
                        result = PermissionGroup.PUBLIC;
                    }
                    if (checker.jsbAuthAuditor != null) {
                        checker.jsbAuthAuditor.onResult(result != null, "jsb_auth", method.getName(), url);
                    }
                    TimeLineEvent.Builder.create()
                            .putExtra("call_permission_group", result == null ? "null" : result.toString())
                            .recordEvent("label_permission_checker_result", timeline);
                }
            }
        }
        return result;
    }

    /**
     * Returns the proxy's result, a JSONObject, or whatever the serializer builds for the method's
     * declared parameter type.
     */
    public final Object parseParams(String rawParams, BridgeMethod method) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rawParams, method}, this, changeQuickRedirect, false,
                110233);
        if (proxy.isSupported) {
            return proxy.result;
        }
        JsonParamSerializer paramSerializer = this.serializer;
        PatchProxyResult typesProxy = PatchProxy.proxy(new Object[]{method}, null, changeQuickRedirect, true, 110237);
        Type[] typeArguments;
        if (typesProxy.isSupported) {
            typeArguments = (Type[]) typesProxy.result;
        } else {
            // Reads only the direct superclass of the method's runtime class, so the parameter
            // type must be declared there and not on a deeper ancestor.
            Type genericSuperclass = method.getClass().getGenericSuperclass();
            // A null superclass fails here, while a superclass without type arguments fails at the
            // cast below with ClassCastException.
            if (genericSuperclass == null) {
                throw new IllegalStateException("Method is not parameterized?!");
            }
            typeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
        }
        // The first type argument is taken as the parameter type; for a method class whose
        // superclass has JSONObject as its first argument, typeArguments[0] is JSONObject.class.
        Type actualType = typeArguments[0];
        PatchProxyResult parseProxy = PatchProxy.proxy(new Object[]{rawParams, actualType}, paramSerializer,
                JsonParamSerializer.changeQuickRedirect, false, 110245);
        Object parsed;
        if (parseProxy.isSupported) {
            parsed = parseProxy.result;
        } else {
            // Checks the raw string before either parsing path, so malformed input fails the same
            // way whatever the target type is.
            JsonParamSerializer.validateJson(rawParams);
            // JSONObject and its subclasses are built directly from the string with new
            // JSONObject; every other type, including generic parameterized types, goes through
            // the serializer.
            parsed = !actualType.equals(JSONObject.class)
                    && (!(actualType instanceof Class) || !JSONObject.class.isAssignableFrom((Class<?>) actualType))
                    ? paramSerializer.serializer.deserialize(rawParams, actualType) : new JSONObject(rawParams);
        }
        return parsed;
    }

    /**
     * 业务领域方法调用入口
     */
    public CallResult handleCall(GiftViewModelManager call, BridgeContext bridgeContext) throws DataInsertService, JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{call, bridgeContext}, this, changeQuickRedirect, false,
                110234);
        if (proxy.isSupported) {
            return (CallResult) proxy.result;
        }
        // Looked up before the URL fix-up, but used only after it, so permission checks see the
        // replacement URL.
        BridgeMethod method = handlers.get(call.methodName);
        try {
            String raw = bridgeContext.url;
            // An empty or about:blank page URL is replaced with host.nextUrl() when that is
            // non-empty; otherwise the blank URL stays and is checked as is.
            if (TextUtils.isEmpty(raw) || "about:blank".equals(raw)) {
                String nextUrl = host.nextUrl();
                if (!TextUtils.isEmpty(nextUrl)) {
                    bridgeContext.url = nextUrl;
                    TimeLineEvent.Builder.create()
                            .putExtra("url", nextUrl)
                            .recordEvent("label_call_new_url", call.timeline);
                }
            }
            if (method != null) {
                PermissionGroup pg = checkPermission(bridgeContext.url, method, call.timeline);
                // Stored even when null, so the context always reflects the outcome of the latest
                // check.
                bridgeContext.permissionGroup = pg;
                if (pg == null) {
                    // Listeners get a reason that separates blank pages from other denials, while
                    // the timeline event always records permission_empty_1.
                    String reason = (TextUtils.isEmpty(bridgeContext.url) || "about:blank".equals(bridgeContext.url)) ?
                            "about_blank_1" : "permission_empty_1";
                    TimeLineEvent.Builder.create()
                            .putExtra("reason", "permission_empty_1")
                            .recordEvent("label_call_handler_reject", call.timeline);
                    notifyListeners(bridgeContext.url, call.methodName, 1, reason, call.timeline);
                    BridgeLogger.logInfo("Permission denied, call: " + call);
                    // Denial reaches the caller as this exception with code -1, not as a
                    // CallResult.
                    throw new DataInsertService(-1);
                }
                TimeLineEvent.Builder.create().recordEvent("label_pre_handle_origin_url", call.timeline);
                // The float view is hidden for stateless calls, shown for legacy calls and
                // refreshed for stateful calls, each only when one is held.
                if (method instanceof CommandMethod) {
                    BridgeLogger.logInfo("Processing stateless call: " + call);
                    if (JsBridgeGlobals.floatViewHolder.get() != null) {
                        JsBridgeGlobals.floatViewHolder.get().hide();
                    }
                    return handleStatelessCall(call, (CommandMethod) method, bridgeContext);
                } else if (method instanceof LegacyMethod) {
                    BridgeLogger.logInfo("Processing raw call: " + call);
                    if (JsBridgeGlobals.floatViewHolder.get() != null) {
                        JsBridgeGlobals.floatViewHolder.get().show();
                    }
                    return handleLegacyCall(call, (LegacyMethod) method, pg);
                }
            }
            // Reached when no handler is registered for the name or the handler is of another
            // kind.
            BaseHybridHandler.BridgeHandlerFactory factory = statefulFactories.get(call.methodName);
            if (factory != null) {
                BaseHybridHandler platformMethod = factory.create();
                // The name must be set before checkPermission, which reads it from the method to
                // match public methods and record events.
                platformMethod.setName(call.methodName);
                PermissionGroup pg = checkPermission(bridgeContext.url, platformMethod, call.timeline);
                bridgeContext.permissionGroup = pg;
                if (pg == null) {
                    String reason = (TextUtils.isEmpty(bridgeContext.url) || "about:blank".equals(bridgeContext.url)) ?
                            "about_blank_2" : "permission_empty_2";
                    TimeLineEvent.Builder.create()
                            .putExtra("reason", "permission_empty_2")
                            .recordEvent("label_call_handler_reject", call.timeline);
                    notifyListeners(bridgeContext.url, call.methodName, 1, reason, call.timeline);
                    BridgeLogger.logInfo("Permission denied, call: " + call);
                    // Finished here because a denied handler was never added to
                    // activeStatefulCalls, so release would not reach it.
                    platformMethod.finish();
                    throw new DataInsertService(-1);
                }
                BridgeLogger.logInfo("Processing stateful call: " + call);
                TimeLineEvent.Builder.create().recordEvent("label_pre_handle_origin_url", call.timeline);
                if (JsBridgeGlobals.floatViewHolder.get() != null) {
                    JsBridgeGlobals.floatViewHolder.get().refresh();
                }
                return handleStatefulCall(call, platformMethod, bridgeContext);
            }
        } catch (RemotePermissionConfig.FetchException e) {
            BridgeLogger.warnWithStack("No remote permission config fetched, call pending: " + call, e);
            TimeLineEvent.Builder.create()
                    .putExtra("exception_name", RemotePermissionConfig.FetchException.class.getSimpleName())
                    .putExtra("exception_message", e.getMessage())
                    .recordEvent("label_call_pending", call.timeline);
            // Save this call for later.
            pendingCalls.add(call);
            return new CallResult(false, "");
        }
        TimeLineEvent.Builder.create()
                .putExtra("reason", "not_registered_2")
                .recordEvent("label_call_handler_reject", call.timeline);
        // Unregistered names report code 2 to listeners and return null, which callers must tell
        // apart from a CallResult.
        notifyListeners(bridgeContext.url, call.methodName, 2, "not_registered_2", call.timeline);
        BridgeLogger.logWarning("Received call: " + call + ", but not registered.");
        return null;
    }

    /**
     * Runs the wrapped legacy delegate synchronously and pushes its JSON response to the host
     * through the stub's callback.
     */
    public final CallResult handleLegacyCall(final GiftViewModelManager call, LegacyMethod method, PermissionGroup pg) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{call, method, pg}, this, changeQuickRedirect, false,
                110235);
        if (proxy.isSupported) {
            return (CallResult) proxy.result;
        }
        // Handle compatible method.
        final ToolbarBase stub = new ToolbarBase(call.methodName, pg, new ToolbarBase.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStubFinished(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 110227).isSupported
                        || response == null) {
                    return;
                }
                FallbackUrlBuilder target = host;
                if (target != null) {
                    target.dispatchResult(response, call);
                }
            }
        });
        // Assumes every LegacyMethod handled here is a LegacyMethodWrapper; any other
        // implementation throws ClassCastException.
        LegacyMethodWrapper wrapper = (LegacyMethodWrapper) method;
        if (!PatchProxy.proxy(new Object[]{call, stub}, wrapper, LegacyMethodWrapper.changeQuickRedirect, false,
                110270).isSupported) {
            SchemaRequest request = new SchemaRequest();
            request.func = call.methodName;
            // Malformed params throw JSONException here, before the delegate runs, and the
            // exception propagates to handleCall's caller.
            request.params = new JSONObject(call.params);
            request.callbackId = call.callbackId;
            request.type = call.type;
            request.version = 0;
            request.namespace = call.namespace;
            request.frameUrl = call.frameUrl;
            // Starts true; the delegate may clear it to suppress the response delivery below.
            request.needCallback = true;
            // The stub's permission group is passed as its string form, and only when it is
            // non-null.
            PermissionGroup group = stub.permissionGroup;
            if (group != null) {
                request.permissionGroup = group.toString();
            }
            JSONObject response = new JSONObject();
            BridgeLogger.logInfo(LiveUtils.newStringBuilder("Invoking legacy method with: ").append(request.toString()).toString());
            try {
                // The delegate fills response in place, and any exception it throws is swallowed,
                // so delivery below still happens with whatever was written before the failure.
                wrapper.delegate.call(request, response);
            } catch (Exception e) {
            }
            if (!request.needCallback) {
                BridgeLogger.logInfo(LiveUtils.newStringBuilder("No need for callback: ").append(request.toString()).toString());
            } else {
                String responseText = response.toString();
                if (!PatchProxy.proxy(new Object[]{responseText}, stub, ToolbarBase.changeQuickRedirect, false,
                        110323).isSupported) {
                    // A stub whose pending flag is already false has finished before; that is
                    // reported through rethrowIfDebug, and the response is still delivered
                    // afterwards.
                    if (!PatchProxy.proxy(new Object[0], stub, ToolbarBase.changeQuickRedirect, false, 110324).isSupported
                            && !stub.pending) {
                        BridgeLogger.rethrowIfDebug(new IllegalStateException(LiveUtils.newStringBuilder("Jsb async call already finished: ")
                                .append(stub.methodName).append(", stub: ").append(stub.hashCode()).toString()));
                    }
                    BridgeLogger.logInfo(LiveUtils.newStringBuilder("Jsb async call about to finish with response: ")
                            .append(stub.methodName).append(", stub: ").append(stub.hashCode()).toString());
                    // Delivers first and then marks the stub finished, so a second finish on the
                    // same stub is detected by the check above.
                    stub.callback.onStubFinished(responseText);
                    stub.pending = false;
                }
                if (BridgeLogger.debug) {
                    // A code of 1 in the response counts as success; a missing code reads as 0 and
                    // is logged as an error.
                    if (response.optInt("code", 0) == 1) {
                        BridgeLogger.logInfo(LiveUtils.newStringBuilder("Method succeed with: ").append(request.toString()).toString());
                    } else {
                        BridgeLogger.logInfo(LiveUtils.newStringBuilder("No need for callback, but error occurred: ")
                                .append(request.toString()).toString());
                    }
                }
            }
        }
        // Always a failed result with an empty message, since the real response has already gone
        // out through the stub's callback.
        return new CallResult(false, "");
    }

    public final CallResult handleStatefulCall(final GiftViewModelManager call, BaseHybridHandler platformMethod,
                                               BridgeContext bridgeContext) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{call, platformMethod, bridgeContext}, this,
                changeQuickRedirect, false, 110232);
        if (proxy.isSupported) {
            return (CallResult) proxy.result;
        }
        // Added before parsing, so a handler whose params fail to parse stays in the set until
        // release.
        activeStatefulCalls.add(platformMethod);
        Object parsedParams = parseParams(call.params, platformMethod);
        // onResult prefers a direct JSON object form of the result and otherwise serializes it;
        // onFailure forwards the error. Both go to the host tied to this call.
        BaseHybridHandler.ResultCallback callback = new BaseHybridHandler.ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object result) {
                JSONObject jsonObject = ConfigResult.toJsonObject(result);
                if (jsonObject != null) {
                    host.dispatchResult(jsonObject.toString(), call);
                } else {
                    host.dispatchResult(ConfigResult.toJsonString(serializer, result), call);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                host.dispatchFailure(error, call);
            }
        };
        if (!PatchProxy.proxy(new Object[]{parsedParams, bridgeContext, callback}, platformMethod,
                BaseHybridHandler.changeQuickRedirect, false, 110218).isSupported) {
            // Context and callback are set before onInvoke, so the handler can answer either
            // inside onInvoke or later.
            platformMethod.context = bridgeContext;
            platformMethod.callback = callback;
            platformMethod.onInvoke(parsedParams, bridgeContext);
        }
        // The actual result arrives asynchronously through the callback, so the returned value
        // carries none.
        return new CallResult(false, "");
    }

    /**
     * Invokes the method synchronously and returns its output inside the CallResult itself, not
     * through the host.
     */
    public final CallResult handleStatelessCall(GiftViewModelManager call, CommandMethod method,
                                                BridgeContext bridgeContext) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{call, method, bridgeContext}, this,
                changeQuickRedirect, false, 110229);
        if (proxy.isSupported) {
            return (CallResult) proxy.result;
        }
        Object parsedParams = parseParams(call.params, method);
        // Exceptions from invoke are not caught here and propagate out of handleCall.
        Object result = method.invoke(parsedParams, bridgeContext);
        JSONObject jsonObject = ConfigResult.toJsonObject(result);
        if(jsonObject != null) {
            return new CallResult(true, jsonObject);
        }
        // Results with no direct JSON object form are serialized to a string and placed in message
        // while json stays null.
        return new CallResult(true, ConfigResult.toJsonString(serializer, result));
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110242).isSupported) {
            return;
        }
        // Each handler is released and then finished; a handler for which PatchProxy reports
        // isSupported is skipped but still dropped by the clear below.
        for (BaseHybridHandler platformMethod : activeStatefulCalls) {
            if (PatchProxy.proxy(new Object[0], platformMethod, BaseHybridHandler.changeQuickRedirect, false,
                    110212).isSupported) {
                continue;
            }
            platformMethod.release();
            platformMethod.finish();
        }
        // Clearing all registries means any call arriving afterwards is treated as not registered.
        activeStatefulCalls.clear();
        handlers.clear();
        statefulFactories.clear();
        // Unregister this handler from the permission config holder.
        PairUserAdapter checker = this.permissionChecker;
        // Undoes the constructor's registration, removing this handler from the holder's
        // callHandlers when a holder exists.
        if (!PatchProxy.proxy(new Object[]{this}, checker, PairUserAdapter.changeQuickRedirect, false,
                110326).isSupported) {
            PermissionConfigHolder configHolder = checker.configHolder;
            if (configHolder != null
                    && !PatchProxy.proxy(new Object[]{this}, configHolder, PermissionConfigHolder.changeQuickRedirect,
                    false, 110352).isSupported) {
                configHolder.callHandlers.remove(this);
            }
        }
    }
}
