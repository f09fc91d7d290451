/*
 * Hands out stub services declared in the manifest to target services in the same process, and
 * tracks which token owns each stub. The constructor resolves services that answer a fixed stub
 * action and category in this package, keeps those whose names match one stub pattern, and groups
 * them by process in stubProcessServices. resolveService returns the stub already mapped to a
 * target, or for a start or bind claims the first free stub and records stub-to-target in
 * usingServiceS2T. registerService ties a service token to its stub and returns the target name,
 * and unregisterService uses that token to drop both records, which frees the stub.
 */
package app.sdk.patch.core.hotupdate.stub;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import hotupdate.ipc.ServiceStubManager.ServiceStubManagerStub;
import app.hotupdate.util.Logger2;
import app.hotupdate.util.PackageInfoUtils;
import app.process.AppEnv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ServiceStubManager主要管理“正在使用StubService的对应关系”
 * 正在使用的StubService保存在usingServiceS2T中，所有注册的StubService保存在stubProcessServices中。
 */
public class ServiceStubManager extends ServiceStubManagerStub {
  /**
   * When a method's PatchProxy.proxy call reports isSupported, the method returns that result and
   * skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * the instance of ServiceStubManager
   */
  public static volatile ServiceStubManager instance;
  //存储正在使用的StubService信息。key--> stubServiceName. value --> 真实Service的name
  public final Map<String, String> usingServiceS2T = new HashMap<>();
  /**
   * 按进程存储所有在AndroidManifest.xml中注册的StubService的ServiceInfo。
   */
  public final HashMap<String, HashMap<String, ServiceInfo>> stubProcessServices =
      new HashMap<>();
  //存储stubService与token的关系。key --> token   value--> stubServiceName
  public final Map<IBinder, String> tokenStubServiceMap = new HashMap<>();

  /**
   * Builds the single manager lazily with double-checked locking on the class; the constructor
   * needs AppEnv.context to be set by then.
   */
  public static ServiceStubManager getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118819);
    if (result.isSupported) {
      return (ServiceStubManager) result.result;
    }
    if (instance == null) {
      synchronized (ServiceStubManager.class) {
        if (instance == null) {
          instance = new ServiceStubManager();
        }
      }
    }
    return instance;
  }

  /**
   * Reads the stub services once. An empty query result leaves stubProcessServices empty instead
   * of failing, so the error shows up later in resolveService.
   */
  public ServiceStubManager() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118818).isSupported) {
      return;
    }

    /**
     * 读取注册在 AndroidManifest.xml 中的所有的StubService的ServiceInfo并且按名称过滤
     */
    final Context ctx = AppEnv.context;
    final Intent stubService;
    PatchProxyResult intentResult = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect,
        false, 118822);
    if (intentResult.isSupported) {
      stubService = (Intent) intentResult.result;
    } else {
      stubService = new Intent();
      stubService.setAction("com.intent.action.ACTION_STUB_SERVICE");
      stubService.addCategory("com.intent.category.STUB_DEFAULT");
      stubService.setPackage(ctx.getPackageName());
    }
    final PackageManager pm = ctx.getPackageManager();
    final List<ResolveInfo> stubServiceInfos = pm.queryIntentServices(stubService, 0);
    if (stubServiceInfos.isEmpty()) {
      return;
    }
    for (ResolveInfo info : stubServiceInfos) {
      final ServiceInfo serviceInfo = info.serviceInfo;
      if (serviceInfo == null) {
        continue;
      }
      // The pattern allows a single-digit process group and stub numbers 1 to 19, each at the end
      // of the name; any other name is logged as an error and skipped.
      if (!serviceInfo.name.matches(
          "com.bytedance.thanos.hotupdate.comp.service.BaseStubService\\$P[0-9]\\$StubService([1-9]$|1[0-9]$)")) {
        Logger2.logTaggedError("ServiceStubMS", String.format(
            "Stub Service name is illegal: %s !!! \n Service regex: %s", serviceInfo.name,
            "com.bytedance.thanos.hotupdate.comp.service.BaseStubService\\$P[0-9]\\$StubService([1-9]$|1[0-9]$)"));
        continue;
      }
      // Grouping by process lets resolveService hand out only stubs that run in the target's
      // process; a stub name seen twice overwrites its earlier entry.
      String pns = PackageInfoUtils.getProcessName(serviceInfo);
      HashMap<String, ServiceInfo> stubPendingServices = this.stubProcessServices.get(pns);
      if (stubPendingServices == null) {
        stubPendingServices = new HashMap<>();
        this.stubProcessServices.put(pns, stubPendingServices);
      }
      stubPendingServices.put(serviceInfo.name, serviceInfo);
    }
  }

  @Override
  public synchronized void clearServices() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118816).isSupported) {
      return;
    }
    
    // Only logs the two usage maps together with the process identity; nothing is cleared here.
    Log.i("ServiceStubManager->", " ");
    Log.i("ServiceStubManager->",
            "开始打印ServiceStubManagerService信息(process: " + AppEnv.getAppIdentity() + ")");
    
    Log.i("ServiceStubManager->", "mUsingServiceS2T: " + usingServiceS2T);
    Log.i("ServiceStubManager->", "mTokenStubServiceMap: " + tokenStubServiceMap);
    Log.i("ServiceStubManager->", "==================打印完成====================");
    Log.i("ServiceStubManager->", " ");
  }

  @Override
  public synchronized String resolveService(ServiceInfo targetService, boolean isStartOrBind) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to travel in the Object[]
    // argument list.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{targetService, new Byte(isStartOrBind ? (byte) 1 : (byte) 0)}, this,
        changeQuickRedirect, false, 118823);
    if (result.isSupported) {
      return (String) result.result;
    }

    Logger2.logTaggedInfo("ServiceStubMS", "ServiceStubManagerService.selectStubService(" + targetService + ", " + isStartOrBind +
        ") invoked!");

    // A null target yields null, the same value used for every failure in this method.
    if (targetService == null) {
      return null;
    }
    //先从正在占用的UsingService中查找，是否已经存在这条记录
    String stubServiceName = findStubByTarget(targetService.name);
    // A target that already holds a stub gets that stub back whether or not this is a start or
    // bind, so one target maps to one stub.
    if (!TextUtils.isEmpty(stubServiceName)) {
      Logger2.logTaggedInfo("ServiceStubMS", "selectStubService : target: " + targetService.name + " -> stub: " + stubServiceName + ", from cache");
      return stubServiceName;
    } else {
      //如果不是start或bind，而且在UsingService中找不到那么就属于异常情况。
      if (!isStartOrBind) {
        Logger2.logTaggedError("ServiceStubMS", "selectStubService error, isStartOrBind == false but cannot find the map record" +
            "(stub service -> target service) in the mUsingServiceS2T");
        return null;
      }
    }

    // A process with no registered stubs fails hard, while a process whose stubs are all taken
    // falls through to a logged null.
    String processName = PackageInfoUtils.getRealProcessName(targetService);
    HashMap<String, ServiceInfo> stubPendingServices
        = stubProcessServices.get(processName);
    if (stubPendingServices == null) {
      throw new RuntimeException("stubProcessServices is empty. processName is " + processName);
    }
    // Claims the first stub, in HashMap iteration order, that is not a key of usingServiceS2T. The
    // record is written before any token exists, so the stub stays reserved even before the
    // service registers.
    for (ServiceInfo pendingInfo : stubPendingServices.values()) {
      if (!usingServiceS2T.containsKey(pendingInfo.name)) {
        usingServiceS2T.put(pendingInfo.name, targetService.name);
        Logger2.logTaggedInfo("ServiceStubMS", "selectStubService : target: " + targetService.name + " -> stub: " + pendingInfo.name + ", new record");
        return pendingInfo.name;
      }
    }
    Logger2.logTaggedInfo("ServiceStubMS", "selectStubService failed！: target: " + targetService.name);
    return null;
  }

  /**
   * Reverse lookup over usingServiceS2T, linear in the number of used stubs: returns the first
   * stub whose target equals the name, or null; TextUtils.equals treats two nulls as equal.
   */
  public final String findStubByTarget(String targetPersistent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{targetPersistent}, this,
        changeQuickRedirect, false, 118817);
    if (result.isSupported) {
      return (String) result.result;
    }
    for (String s : usingServiceS2T.keySet()) {
      if (TextUtils.equals(usingServiceS2T.get(s), targetPersistent)) {
        return s;
      }
    }
    return null;
  }

  @Override
  public synchronized String registerService(String stubServicePersistent, IBinder token) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stubServicePersistent, token}, this,
        changeQuickRedirect, false, 118815);
    if (result.isSupported) {
      return (String) result.result;
    }

    Logger2.logTaggedInfo("ServiceStubMS", "ServiceStubManagerService.recordUsingServiceToken(" + stubServicePersistent + ", " + token + ") invoked!");

    // The stub must already be reserved by resolveService; otherwise no token is recorded and null
    // is returned.
    String tarServicePersistent = null;
    PatchProxyResult targetResult = PatchProxy.proxy(new Object[]{stubServicePersistent}, this,
        changeQuickRedirect, false, 118820);
    if (targetResult.isSupported) {
      tarServicePersistent = (String) targetResult.result;
    } else if (usingServiceS2T.containsKey(stubServicePersistent)) {
      tarServicePersistent = usingServiceS2T.get(stubServicePersistent);
    }
    if (TextUtils.isEmpty(tarServicePersistent)) {
      Logger2.logTaggedError("ServiceStubMS", "recordUsingServiceToken error, stubServiceName: " + stubServicePersistent
          + ", cannot find target service from cache");
      return null;
    } else {
      // Keyed by token, so registering a second stub under the same token replaces the first.
      tokenStubServiceMap.put(token, stubServicePersistent);
    }
    return tarServicePersistent;
  }

  @Override
  public synchronized void unregisterService(IBinder token) {
    if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 118821).isSupported) {
      return;
    }

    Logger2.logTaggedInfo("ServiceStubMS", "ServiceStubManagerService.releaseUsingService(" + token + ") invoked!");
    // Removes the stub's usage record and then the token, so the stub is free for the next
    // resolveService; an unknown token changes nothing.
    if (tokenStubServiceMap.containsKey(token)) {
      String stubServiceName = tokenStubServiceMap.get(token);
      usingServiceS2T.remove(stubServiceName);
      tokenStubServiceMap.remove(token);
    }
  }
}
