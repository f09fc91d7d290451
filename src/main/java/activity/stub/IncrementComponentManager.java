/*
 * Works out which manifest components of a newly installed APK have no matching entry in the
 * archived package, saves that result as JSON in a per-version "increment" file, and answers
 * lookups from it. calcIncrement builds Resources and a PackageInfo for the new APK, clears the
 * shared static lists, and runs the four per-type diffs. It then pulls in every component of each
 * newly seen process, numbers those processes onto ":thanosPn" names and writes the file.
 * loadFromLocal refills the same statics from that file, or recomputes them from a backup APK.
 * ensureLoaded guards every query, and calcIncrement, loadFromLocal and ensureLoaded synchronize
 * on the class.
 */
package activity.stub;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.thanos.BaseEnv;
import com.bytedance.thanos.hotupdate.comp.server.CompManagerHelper;
import com.bytedance.thanos.v2.util.GsonUtils;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import ext.sdk.thanos.common.util.AppHelper;
import ext.sdk.thanos.common.util.FileDeleter;
import ext.sdk.thanos.common.util.LoadFinishListener;
import app.info.DexDirs;
import app.info.DexoptRunner;
import app.reflect2.ReflectInvoker;
import app.hotupdate.util.PackageInfoUtils;
import hotupdate.provider.ProxyContentProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncrementComponentManager {
    /**
     * Set to true only at the end of a successful loadFromLocal, on either the file path or the
     * backup path; nothing shown resets it. It is volatile so threads that call the query methods
     * see it once it is set.
     */
    public static volatile boolean initialized;
    /**
     * Passed to every PatchProxy.proxy call in this class. When the proxy reports a call as
     * supported, the proxy's result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds class names of activities whose diff signature has no old match and whose process
     * passes AppHelper.isStubProcess. It also holds every activity that runs in a process left in
     * incrementProcesses.
     */
    public static final ArrayList<String> incrementActivityNames = new ArrayList<>();
    public static final ArrayList<String> incrementReceiverNames = new ArrayList<>();
    public static final ArrayList<String> incrementServiceNames = new ArrayList<>();
    /**
     * Providers are tracked by authority, not class name, both here and in providerInfoMap.
     */
    public static final ArrayList<String> incrementProviderAuthorities = new ArrayList<>();

    /**
     * Filled only by fillInfoMaps, from the new package's info objects. Keys are info.name (the
     * authority for providers), limited to entries in the matching increment list.
     */
    public static final Map<String, ActivityInfo> activityInfoMap = new HashMap<>();
    public static final Map<String, ActivityInfo> receiverInfoMap = new HashMap<>();
    public static final Map<String, ServiceInfo> serviceInfoMap = new HashMap<>();
    public static final Map<String, ProviderInfo> providerInfoMap = new HashMap<>();

    /**
     * Maps a key of the form "<package>:thanosPn" to the real process name it stands for. The map
     * is built by assignStubProcesses and restored from the "processMap" JSON object.
     */
    public static final Map<String, String> processMap = new HashMap<>();

    /**
     * Holds the processes of changed components that failed AppHelper.isStubProcess. Because it is
     * a HashSet, its iteration order decides which thanosP number each process receives.
     */
    public static Set<String> incrementProcesses = new HashSet<>();

    /**
     * Returns false without touching the existing statics if the APK cannot be turned into
     * Resources or PackageInfo. isPatch is only carried into persistToLocal's error report.
     */
    public static synchronized boolean calcIncrement(String filePath, String mainApkPath, boolean isPatch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, mainApkPath, new Byte(isPatch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118644);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ApkLog.info("IncrementComponentManager calcIncrement start");
        // Old activities are themed against BaseEnv.BASE_RESOURCES when it is set, and otherwise
        // against the application context's resources.
        Resources originResources = BaseEnv.BASE_RESOURCES == null ? AppEnv.context.getResources() : BaseEnv.BASE_RESOURCES;
        Resources newResources = createResources(mainApkPath);
        if (newResources == null) {
            return false;
        }
        // All four component arrays are requested. getPackageArchiveInfo returns null when the
        // archive cannot be parsed.
        PackageInfo newPackageInfo = AppEnv.application.getPackageManager().getPackageArchiveInfo(mainApkPath, PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
        if (newPackageInfo == null) {
            ApkLog.error("IncrementComponentManager init failed, newPackageInfo == null");
            return false;
        }
        // Clearing happens only after both inputs have been checked, so a failed attempt leaves
        // the previous result in place.
        incrementActivityNames.clear();
        incrementReceiverNames.clear();
        incrementServiceNames.clear();
        incrementProviderAuthorities.clear();
        processMap.clear();
        incrementProcesses.clear();
        // Order matters here. The four diffs fill incrementProcesses, collectIncrementByProcess
        // trims it and expands it, assignStubProcesses numbers what is left, and persistToLocal
        // writes the final state.
        calcActivityIncrement(newPackageInfo, originResources, newResources);
        calcReceiverIncrement(newPackageInfo);
        calcServiceIncrement(newPackageInfo);
        calcProviderIncrement(newPackageInfo);
        collectIncrementByProcess(newPackageInfo);
        assignStubProcesses();
        persistToLocal(filePath, isPatch);
        ApkLog.info("IncrementComponentManager calcIncrement succeed!");
        return true;
    }

    /**
     * Makes at most two loadFromLocal attempts, then throws IllegalStateException. Every query
     * calls this, so with no readable file and no usable backup, every query throws. Because the
     * method is synchronized, concurrent callers wait for the first load instead of loading in
     * parallel.
     */
    public static synchronized void ensureLoaded() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118637).isSupported) {
            return;
        }
        if (initialized) {
            return;
        } else {
            int count = 0;
            while (count < 2) {
                IncrementComponentManager.loadFromLocal();
                if (initialized) {
                    return;
                }
                count++;
            }
        }
        throw new IllegalStateException("Not initialized!!");
    }

    /**
     * Returns only the first line of the file, so the stored JSON has to sit on one line. The
     * result is null for a missing or unreadable file and also for an empty file, because readLine
     * returns null at end of stream.
     */
    public static String readIncrementFile(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 118638);
        if (result.isSupported) {
            return (String) result.result;
        }
        BufferedReader bufferedReader = null;
        String line = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(new File(filePath)));
            line = bufferedReader.readLine();
        } catch (Throwable t) {
            ApkLog.error("read increment info failed!", t);
        } finally {
            FileDeleter.closeQuietly(bufferedReader);
        }
        return line;
    }

    /**
     * Loads the APK's resources into a fresh AssetManager through a reflective addAssetPath call.
     * A returned cookie of 0 means the path was not added, and then null is returned; any
     * exception also yields null. The Resources use default DisplayMetrics and no Configuration.
     */
    public static Resources createResources(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 118633);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        try {
            AssetManager assetManager = AssetManager.class.newInstance();
            int cookid = (int) ReflectInvoker.invokeMethod(assetManager, "addAssetPath", path);
            if (cookid != 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();
                return new Resources(assetManager, metrics, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverse lookup from a real process name to its stub key; a name already shaped like a stub
     * passes through unchanged. For example, with processMap {"pkg:thanosP1" -> "pkg:push"},
     * getProcessKey("pkg:push") returns "pkg:thanosP1". This is a linear scan, and a name that is
     * not mapped gives null.
     */
    public static String getProcessKey(String processName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118632);
        if (result.isSupported) {
            return (String) result.result;
        }
        ensureLoaded();
        if (isStubProcessName(processName)) {
            return processName;
        }
        for (Map.Entry<String, String> entry : processMap.entrySet()) {
            if (TextUtils.equals(entry.getValue(), processName)) {
                return entry.getKey();
            }
        }
        return null;
    }


    /**
     * Given the key "pkg:thanosP2", returns "thanosP2". It returns null when the process has no
     * key, or when the key has no colon, starts with a colon, or ends with one.
     */
    public static String getProcessSuffix(String processName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118645);
        if (result.isSupported) {
            return (String) result.result;
        }
        ensureLoaded();
        String key = getProcessKey(processName);
        if (key == null) {
            return null;
        }
        //stub process, like com.android.demo:thanosP1
        int index = key.indexOf(":");
        return index > 0 && index != key.length() - 1 ? key.substring(index + 1) : null;
    }

    /**
     * Looks up by key, so the argument is a stub name such as "pkg:thanosP1" and the result is the
     * real process mapped to it, or null.
     */
    public static String getStubProcess(String processName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118630);
        if (result.isSupported) {
            return (String) result.result;
        }
        ensureLoaded();
        return processMap.get(processName);
    }

    /**
     * This is a null-safe linear search of the increment list.
     */
    public static boolean isIncrementActivity(String className) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{className}, null, changeQuickRedirect, true, 118643);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ensureLoaded();
        return className != null && incrementActivityNames.contains(className);
    }

    /**
     * Returns true when the argument is one of the real process names that has been given a stub
     * key. It scans the map's values.
     */
    public static boolean isMappedProcess(String process) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{process}, null, changeQuickRedirect, true, 118654);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ensureLoaded();
        return processMap.containsValue(process);
    }

    /**
     * Pure string test, with no load needed. It needs exactly one colon and a suffix from thanosP1
     * to thanosP9. "pkg:thanosP3" passes; "pkg:thanosP10" and "pkg:thanosP3:x" fail. Because split
     * drops trailing empty strings, "pkg:" gives one element and fails.
     */
    public static boolean isStubProcessName(String processName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 118641);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (processName == null) {
            return false;
        }
        String[] split = processName.split(":");
        return split != null && split.length == 2 && split[1].matches("thanosP[1-9]");
    }

    /**
     * Tries the increment file of the current hot-update version first. Any Throwable during
     * parsing falls through to recomputing from the backup APK; with no backup it returns false
     * and initialized stays false.
     */
    public static synchronized boolean loadFromLocal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118636);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (initialized) {
            return true;
        }
        ApkLog.info("IncrementComponentManager loadFromLocal start");
        LoadFinishListener.mark("loadFromLocal start");
        // This new-package info feeds fillInfoMaps on both the file path and the backup path.
        PackageInfo newPackageInfo = PackageInfoUtils.getNewPackageInfo();

        LoadFinishListener.mark("loadFromLocal getNewPackageInfo");
        final int version = DexoptRunner.getHotUpdateVersionCode(AppEnv.context);
        // The same path goes to calcIncrement on the backup path, so a recomputed result
        // overwrites this file.
        String filePath = DexDirs.getVersionDir(AppEnv.context, version) + "/increment";
        String incrementStr = readIncrementFile(filePath);

        // isEmpty covers both the null returned on a read failure and an empty first line.
        if (!TextUtils.isEmpty(incrementStr)) {

            try {
                JSONObject incBaseInfo = new JSONObject(incrementStr);
                // optJSONObject and optJSONArray return null when a key is missing. The loops
                // below then throw, and that sends control to the backup path.
                JSONObject processMapJson = incBaseInfo.optJSONObject("processMap");
                JSONArray incrementActivityNamesJson = incBaseInfo.optJSONArray("incrementActivityNames");
                JSONArray incrementReceiverNamesJson = incBaseInfo.optJSONArray("incrementReceiverNames");
                JSONArray incrementServiceNamesJson = incBaseInfo.optJSONArray("incrementServiceNames");
                JSONArray incrementProviderAuthoritiesJson = incBaseInfo.optJSONArray("incrementProviderAuthorities");

                Iterator<String> iterator = processMapJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // These lists and maps are appended to. A parse that fails part way through can
                    // leave some entries behind; calcIncrement clears the lists before the backup
                    // path refills them.
                    processMap.put(key, String.valueOf(processMapJson.get(key)));
                }

                for (int i = 0; i < incrementActivityNamesJson.length(); i++) {
                    Object o = incrementActivityNamesJson.get(i);
                    String name = String.valueOf(o);
                    incrementActivityNames.add(name);
                }
                for (int i = 0; i < incrementReceiverNamesJson.length(); i++) {
                    Object o = incrementReceiverNamesJson.get(i);
                    String name = String.valueOf(o);
                    incrementReceiverNames.add(name);
                }
                for (int i = 0; i < incrementServiceNamesJson.length(); i++) {
                    Object o = incrementServiceNamesJson.get(i);
                    String name = String.valueOf(o);
                    incrementServiceNames.add(name);
                }
                for (int i = 0; i < incrementProviderAuthoritiesJson.length(); i++) {
                    Object o = incrementProviderAuthoritiesJson.get(i);
                    String name = String.valueOf(o);
                    incrementProviderAuthorities.add(name);
                }
                // Must run after the lists are filled, because fillInfoMaps keeps only the names
                // they contain.
                fillInfoMaps(newPackageInfo);

                // Without distributed stub manager support, register the CompManagerProvider stubs of the new package
                try {
                    // Copies the four CompManagerProvider_P1 to _P4 authorities under the package
                    // prefix into providerInfoMap, then sets the helper's flag. Failures in this
                    // block are swallowed so they cannot fail the load.
                    if (!CompManagerHelper.isSupportDistributedStubManager()) {
                        String authorityPrefix = AppEnv.getPackageName();
                        for (ProviderInfo provider : newPackageInfo.providers) {
                            if ((authorityPrefix + ".CompManagerProvider_P1").equals(provider.authority)
                                    || (authorityPrefix + ".CompManagerProvider_P2").equals(provider.authority)
                                    || (authorityPrefix + ".CompManagerProvider_P3").equals(provider.authority)
                                    || (authorityPrefix + ".CompManagerProvider_P4").equals(provider.authority)) {
                                providerInfoMap.put(provider.authority, provider);
                            }
                        }
                        CompManagerHelper.setSupportDistributedStubManageFlag(true);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                ApkLog.info("IncrementComponentManager loadFromLocal succeed");
                LoadFinishListener.mark("loadFromLocal end");
                // Set only after every list and map has been filled, so callers checking the flag
                // never see a half-built state.
                initialized = true;
                return true;
            } catch (Throwable t) {
                t.printStackTrace();
                ApkLog.error("loadFromLocal failed", t);
            }
        } else {
            ApkLog.reportError("incrementFile not found!", true);
        }
        // Backup path: the increment is recomputed from the backup APK against the archived
        // package. The increment file is rewritten with isPatch false.
        File bakFile = DexDirs.getBackupApkFile(AppEnv.context);
        if (bakFile != null && bakFile.isFile()) {
            if (!calcIncrement(filePath, bakFile.getAbsolutePath(), false)) {
                ApkLog.error("backup calcIncrement failed");
                return false;
            }
            // Unlike the file path, fillInfoMaps is skipped here when the new package info is
            // null.
            if (newPackageInfo != null) {
                fillInfoMaps(newPackageInfo);
            }
            ApkLog.info("IncrementComponentManager loadFromLocal succeed");
            LoadFinishListener.mark("loadFromLocal end");
            initialized = true;
            return true;
        }
        // Reached only when the file could not be used and no backup APK file exists.
        return false;
    }

    /**
     * For each component type, stores the new package's info objects whose name (authority for
     * providers) is in the matching list. Each check is a linear contains on an ArrayList. A null
     * component array throws NullPointerException, which loadFromLocal's outer catch turns into
     * the backup path.
     */
    private static void fillInfoMaps(PackageInfo packageInfo) {
        for (ActivityInfo info : packageInfo.activities) {
            if (incrementActivityNames.contains(info.name)) {
                activityInfoMap.put(info.name, info);
            }
        }
        for (ActivityInfo info : packageInfo.receivers) {
            if (incrementReceiverNames.contains(info.name)) {
                receiverInfoMap.put(info.name, info);
            }
        }
        for (ServiceInfo info : packageInfo.services) {
            if (incrementServiceNames.contains(info.name)) {
                serviceInfoMap.put(info.name, info);
            }
        }
        for (ProviderInfo info : packageInfo.providers) {
            if (incrementProviderAuthorities.contains(info.authority)) {
                providerInfoMap.put(info.authority, info);
            }
        }
    }

    /**
     * 将新增的进程名字映射到assigned到有限的Stub进程中
     */
    public static void assignStubProcesses() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118648).isSupported) {
            return;
        }
        // Numbering starts at 1 and follows HashSet order, so {"pkg:push", "pkg:web"} becomes
        // "pkg:thanosP1" and "pkg:thanosP2" in whichever order the set yields them. From the fifth
        // process on, an error is logged for each one, but the entry is still written. processMap
        // was cleared earlier in calcIncrement, so keys start fresh.
        int index = 1;
        for (String
                process : incrementProcesses) {
            if (index > 4) {
                ApkLog.error("incrementProcess.size() > 4. sIncrementProcess = " + Arrays.toString(incrementProcesses.toArray()));
            }
            processMap.put(AppEnv.application.getPackageName() + ":thanosP" + (index), process);
            index++;
        }
    }

    /**
     * An activity counts as changed when no old activity has the same concatenated signature:
     * name, launch mode, translucent-theme flag, process (package name when null) and screen
     * orientation. Classes matching the two stub-activity patterns are left out on both sides. A
     * changed activity in a stub-accepted process is listed directly; otherwise only its process
     * is recorded.
     */
    public static void calcActivityIncrement(PackageInfo newPackageInfo, Resources originResources, Resources newResources) {
        if (PatchProxy.proxy(new Object[]{newPackageInfo, originResources, newResources}, null, changeQuickRedirect, true, 118640).isSupported) {
            return;
        }
        ArrayList<ActivityInfo> activityInfoList = new ArrayList();
        ArrayList<ActivityInfo> originActivityInfoList = new ArrayList();
        for (ActivityInfo newRegisterActivity : newPackageInfo.activities) {
            if (newRegisterActivity.name.matches("com.bytedance.thanos.hotupdate.comp.activity.ActivityStubs\\$P[0-9]+\\$Stub_[a-zA-Z]+_[a-zA-Z]+_[0-9]+")) {
                // 若遍历出的组件类名与以前版本的Stub Activity命名方式的正则匹配，则不作对比
                continue;
            }
            if (newRegisterActivity.name.matches("com.bytedance.thanos.hotupdate.comp.activity.ActivityStubs\\$P[0-9]+\\$Stub_[a-zA-Z]+_[0-9]+_T")) {
                // 与前一个一样
                continue;
            }
            activityInfoList.add(newRegisterActivity);
        }
        // The archived package info is the old side of the comparison, and it is fetched again for
        // every call.
        for (ActivityInfo originActivityInfo : PackageInfoUtils.getArchivePackageInfo().activities) {
            if (originActivityInfo.name.matches("com.bytedance.thanos.hotupdate.comp.activity.ActivityStubs\\$P[0-9]+\\$Stub_[a-zA-Z]+_[a-zA-Z]+_[0-9]+")) {
                // 若遍历出的组件类名与以前版本的Stub Activity命名方式的正则匹配，则不作对比
                continue;
            }
            if (originActivityInfo.name.matches("com.bytedance.thanos.hotupdate.comp.activity.ActivityStubs\\$P[0-9]+\\$Stub_[a-zA-Z]+_[0-9]+_T")) {
                // 与前一个一样
                continue;
            }
            originActivityInfoList.add(originActivityInfo);
        }
        // Two scratch themes, originRestTheme and originTheme, are reset to the untouched base
        // themes before each use. This stops styles applied during one isTranslucentTheme check
        // from leaking into the next.
        Resources.Theme originRestTheme = originResources.newTheme();
        Resources.Theme originTheme = newResources.newTheme();
        Resources.Theme surroundTheme = originResources.newTheme();
        Resources.Theme surroundNewTheme = newResources.newTheme();
        for (ActivityInfo newRegisterActivity : activityInfoList) {
            originTheme.setTo(surroundNewTheme);
            // Parts are joined with no separator. Name "a.B", launchMode 0, false, processName
            // null with package "pkg", and screenOrientation -1 give "a.B0falsepkg-1".
            String newActivityHashCode = newRegisterActivity.name + newRegisterActivity.launchMode + PackageInfoUtils.isTranslucentTheme(newRegisterActivity, originTheme) + (newRegisterActivity.processName == null ? AppEnv.application.getPackageName() : newRegisterActivity.processName) + newRegisterActivity.screenOrientation;
            boolean activityIncrement = true;
            for (ActivityInfo oldRegisterActivity : originActivityInfoList) {
                originRestTheme.setTo(surroundTheme);
                String oldActivityHashCode = oldRegisterActivity.name + oldRegisterActivity.launchMode + PackageInfoUtils.isTranslucentTheme(oldRegisterActivity, originRestTheme) + (oldRegisterActivity.processName == null ? AppEnv.application.getPackageName() : oldRegisterActivity.processName) + oldRegisterActivity.screenOrientation;
                if (!TextUtils.equals(newActivityHashCode, oldActivityHashCode)) {
                    continue;
                }
                activityIncrement = false;
                break;
            }
            // When the process is not accepted as a stub process, the whole process is recorded.
            // collectIncrementByProcess later adds every component in it.
            if (activityIncrement) {
                boolean isStubProcess = AppHelper.isStubProcess(AppEnv.application, newRegisterActivity.processName);
                if (isStubProcess) {
                    incrementActivityNames.add(newRegisterActivity.name);
                } else {
                    incrementProcesses.add(newRegisterActivity.processName);
                }
            }
        }
    }

    /**
     * The signature is name plus authority plus process, with the package name standing in for a
     * null process. Authorities matching ProxyContentProvider.stubAuthorityPattern are skipped,
     * and changed providers are recorded by authority.
     */
    public static void calcProviderIncrement(PackageInfo newPackageInfo) {
        if (PatchProxy.proxy(new Object[]{newPackageInfo}, null, changeQuickRedirect, true, 118651).isSupported) {
            return;
        }
        for (ProviderInfo newRegisterProvider : newPackageInfo.providers) {
            // skip Stub Provider
            if (newRegisterProvider.authority.matches(ProxyContentProvider.stubAuthorityPattern)) {
                continue;
            }

            String newProviderHashCode = newRegisterProvider.name + newRegisterProvider.authority + (newRegisterProvider.processName == null ? AppEnv.application.getPackageName() : newRegisterProvider.processName);
            boolean incrementProvider = true;
            for (ProviderInfo originRegisterProvider : PackageInfoUtils.getArchivePackageInfo().providers) {
                String originProviderHashCode = originRegisterProvider.name + originRegisterProvider.authority + (originRegisterProvider.processName == null ? AppEnv.application.getPackageName() : originRegisterProvider.processName);
                if (!TextUtils.equals(newProviderHashCode, originProviderHashCode)) {
                    continue;
                }
                incrementProvider = false;
                break;
            }
            if (incrementProvider) {
                boolean isStubProcess = AppHelper.isStubProcess(AppEnv.application, newRegisterProvider.processName);
                if (isStubProcess) {
                    incrementProviderAuthorities.add(newRegisterProvider.authority);
                } else {
                    incrementProcesses.add(newRegisterProvider.processName);
                }
            }
        }
    }

    /**
     * Receivers are compared on name and process only, and no stub pattern is excluded.
     */
    public static void calcReceiverIncrement(PackageInfo newPackageInfo) {
        if (PatchProxy.proxy(new Object[]{newPackageInfo}, null, changeQuickRedirect, true, 118631).isSupported) {
            return;
        }
        for (ActivityInfo newRegisterReceiver : newPackageInfo.receivers) {
            String newReceiverHashCode = newRegisterReceiver.name + (newRegisterReceiver.processName == null ? AppEnv.application.getPackageName() : newRegisterReceiver.processName);
            boolean incrementReceiver = true;
            for (ActivityInfo originRegisterReceiver : PackageInfoUtils.getArchivePackageInfo().receivers) {
                String originReceiverHashCode = originRegisterReceiver.name + (originRegisterReceiver.processName == null ? AppEnv.application.getPackageName() : originRegisterReceiver.processName);
                if (!TextUtils.equals(newReceiverHashCode, originReceiverHashCode)) {
                    continue;
                }
                incrementReceiver = false;
                break;
            }
            if (incrementReceiver) {
                boolean isStubProcess = AppHelper.isStubProcess(AppEnv.application, newRegisterReceiver.processName);
                if (isStubProcess) {
                    incrementReceiverNames.add(newRegisterReceiver.name);
                } else {
                    incrementProcesses.add(newRegisterReceiver.processName);
                }
            }
        }
    }

    /**
     * Services are compared on name and process. Classes matching the BaseStubService pattern are
     * skipped: a single-digit P and StubService numbered 1 to 19. So "$P1$StubService12" is
     * skipped, while "$StubService20" is compared.
     */
    public static void calcServiceIncrement(PackageInfo newPackageInfo) {
        if (PatchProxy.proxy(new Object[]{newPackageInfo}, null, changeQuickRedirect, true, 118642).isSupported) {
            return;
        }
        for (ServiceInfo serviceInfo : newPackageInfo.services) {
            if (serviceInfo.name.matches("com.bytedance.thanos.hotupdate.comp.service.BaseStubService\\$P[0-9]\\$StubService([1-9]$|1[0-9]$)")) {
//                匹配过去翻盖的服务的类名，不进行对比
                continue;
            }
            String newServiceHashCode = serviceInfo.name + (serviceInfo.processName == null ? AppEnv.application.getPackageName() : serviceInfo.processName);
            boolean incrementService = true;
            for (ServiceInfo oldService : PackageInfoUtils.getArchivePackageInfo().services) {
                String originServiceHashCode = oldService.name + (oldService.processName == null ? AppEnv.application.getPackageName() : oldService.processName);
                if (!TextUtils.equals(newServiceHashCode, originServiceHashCode)) {
                    continue;
                }
                incrementService = false;
                break;
            }
            if (incrementService) {
                boolean isStubProcess = AppHelper.isStubProcess(AppEnv.application, serviceInfo.processName);
                if (isStubProcess) {
                    incrementServiceNames.add(serviceInfo.name);
                } else {
                    incrementProcesses.add(serviceInfo.processName);
                }
            }
        }
    }

    /**
     * First drops process names that look like ":thanosPn" stubs. It then adds every component of
     * the new package whose process is still in incrementProcesses to its list, whether or not
     * that component changed.
     */
    public static void collectIncrementByProcess(PackageInfo newPackageInfo) {
        if (PatchProxy.proxy(new Object[]{newPackageInfo}, null, changeQuickRedirect, true, 118629).isSupported) {
            return;
        }
        // Iterates over a copy so that removing from incrementProcesses does not trigger
        // ConcurrentModificationException.
        Set<String> clone = new HashSet<>(incrementProcesses);
        for (String process : clone) {
            if (IncrementComponentManager.isStubProcessName(process)) {
                incrementProcesses.remove(process);
            }
        }
        for (ActivityInfo activityInfo : newPackageInfo.activities) {
            if (incrementProcesses.contains(activityInfo.processName)) {
                incrementActivityNames.add(activityInfo.name);
            }
        }
        for (ServiceInfo serviceInfo : newPackageInfo.services) {
            if (incrementProcesses.contains(serviceInfo.processName)) {
                incrementServiceNames.add(serviceInfo.name);
            }
        }
        for (ProviderInfo providerInfo : newPackageInfo.providers) {
            if (incrementProcesses.contains(providerInfo.processName)) {
                incrementProviderAuthorities.add(providerInfo.authority);
            }
        }
        for (ActivityInfo receiverInfo : newPackageInfo.receivers) {
            if (incrementProcesses.contains(receiverInfo.processName)) {
                incrementReceiverNames.add(receiverInfo.name);
            }
        }
    }

    /**
     * Replaces the file with one JSON object whose five keys match the ones loadFromLocal reads.
     * It returns false and reports the error, tagged with isPatch, on any failure.
     */
    public static boolean persistToLocal(String filePath, boolean isPatch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, new Byte(isPatch ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118652);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        JsonWriter jsonWriter = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                FileDeleter.delete(file);
            }

            jsonWriter = GsonUtils.newJsonWriter(new BufferedWriter(new FileWriter(file, false)));
            jsonWriter.beginObject();
            GsonUtils.writeMapToJsonWriterNoClose(jsonWriter, "processMap", processMap);
            GsonUtils.writeListToJsonWriterNoClose(jsonWriter, "incrementActivityNames", incrementActivityNames);
            GsonUtils.writeListToJsonWriterNoClose(jsonWriter, "incrementReceiverNames", incrementReceiverNames);
            GsonUtils.writeListToJsonWriterNoClose(jsonWriter, "incrementServiceNames", incrementServiceNames);
            GsonUtils.writeListToJsonWriterNoClose(jsonWriter, "incrementProviderAuthorities", incrementProviderAuthorities);
            jsonWriter.endObject();
            GsonUtils.closeJsonWriter(jsonWriter);
            // Cleared after a successful close so that the closeQuietly in finally has nothing
            // left to close.
            jsonWriter = null;

            return true;
        } catch (Throwable t) {
            ApkLog.reportErrorWithCause("persistToLocal failed! isInstall = " + isPatch, t,true);
        } finally {
            FileDeleter.closeQuietly(jsonWriter);
        }
        return false;
    }

    /**
     * Keys are the ActivityInfo names stored by fillInfoMaps. The result is null for a null
     * argument or an unlisted name.
     */
    public static ActivityInfo getActivityInfo(String stubActivityName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stubActivityName}, null, changeQuickRedirect, true, 118650);
        if (result.isSupported) {
            return (ActivityInfo) result.result;
        }
        ensureLoaded();
        return stubActivityName != null ? activityInfoMap.get(stubActivityName) : null;
    }

    /**
     * Keyed by authority, including any CompManagerProvider entries added in loadFromLocal. The
     * result is null for a null argument or an unknown authority.
     */
    public static ProviderInfo getProviderInfo(String stubAuthority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stubAuthority}, null, changeQuickRedirect, true, 118639);
        if (result.isSupported) {
            return (ProviderInfo) result.result;
        }
        ensureLoaded();
        return stubAuthority != null ? providerInfoMap.get(stubAuthority) : null;
    }

    /**
     * Receiver infos are stored as ActivityInfo, keyed by class name.
     */
    public static ActivityInfo getReceiverInfo(String stubReceiverName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stubReceiverName}, null, changeQuickRedirect, true, 118653);
        if (result.isSupported) {
            return (ActivityInfo) result.result;
        }
        ensureLoaded();
        return stubReceiverName != null ? receiverInfoMap.get(stubReceiverName) : null;
    }

    /**
     * Keyed by service class name. The result is null for a null argument or an unlisted name.
     */
    public static ServiceInfo getServiceInfo(String stubServiceName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stubServiceName}, null, changeQuickRedirect, true, 118635);
        if (result.isSupported) {
            return (ServiceInfo) result.result;
        }
        ensureLoaded();
        return stubServiceName != null ? serviceInfoMap.get(stubServiceName) : null;
    }

}
