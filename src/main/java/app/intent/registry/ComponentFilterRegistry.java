/*
 * Builds, once per process, a lookup from component class name to its declared intent filters,
 * kept separately for activities, services and receivers. The constructor first reads the app's
 * AndroidManifest.xml with a SAX parser into a ManifestHandler and groups each component's filters
 * with addFilters. If anything in that path throws, it falls back to collectComponents, which
 * parses the installed APK through the framework's PackageParser by reflection. The fallback needs
 * the application's base context and the activity thread's mInitialApplication swapped in, and
 * restores both afterwards. getInstance lazily creates and caches the shared instance.
 */
package app.intent.registry;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.bytedance.thanos.hotupdate.sdkupdate.ThanosApplicationInjector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.log.Logger2;
import app.process.AppEnv;
import app.reflect2.FieldReader;
import app.reflect2.ReflectInvoker;
import app.thread.ActivityThreadCompat;
import util.text.StringHelper;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ComponentFilterRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built registry to
     * other threads.
     */
    public static volatile ComponentFilterRegistry instance;
    /**
     * Keyed by component class name; each value holds every filter declared for that class, and
     * may be empty.
     */
    public Map<String, List<IntentFilter>> activityFilters;
    public Map<String, List<IntentFilter>> receiverFilters;
    public Map<String, List<IntentFilter>> serviceFilters;

    /**
     * Appends rather than replaces, so two entries with the same class name end up sharing one
     * list holding both sets of filters.
     */
    public final void addFilters(ComponentIntentInfo componentIntentInfo, Map<String, List<IntentFilter>> map) {
        if (PatchProxy.proxy(new Object[]{componentIntentInfo, map}, this, changeQuickRedirect, false, 118671).isSupported) {
            return;
        }
        // A class seen for the first time gets an empty list, so it stays registered even when it
        // declares no filters.
        List<IntentFilter> list = map.get(componentIntentInfo.className);
        if (list == null) {
            list = new ArrayList<>();
            map.put(componentIntentInfo.className, list);
        }
        if (componentIntentInfo.intentFilters != null) {
            list.addAll(componentIntentInfo.intentFilters);
        }
    }

    /**
     * Runs whenever the patch proxy does not take over the call, leaving the maps filled from the
     * manifest or, after a failure, from the package parser.
     */
    public ComponentFilterRegistry() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118672).isSupported) {
            try {
                // parseManifest returns null when reading the file fails, so the field access
                // below throws and control moves to the fallback.
                ManifestHandler parseManifest = parseManifest();
                this.activityFilters = new HashMap();
                if (parseManifest.activities != null) {
                    Iterator<ComponentIntentInfo> it = parseManifest.activities.iterator();
                    while (it.hasNext()) {
                        addFilters(it.next(), this.activityFilters);
                    }
                    // The service and receiver maps are only built here when the activity list is
                    // non-null.
                    this.serviceFilters = new HashMap();
                    if (parseManifest.services != null) {
                        Iterator<ComponentIntentInfo> it2 = parseManifest.services.iterator();
                        while (it2.hasNext()) {
                            addFilters(it2.next(), this.serviceFilters);
                        }
                    }
                    this.receiverFilters = new HashMap();
                    if (parseManifest.receivers != null) {
                        Iterator<ComponentIntentInfo> it3 = parseManifest.receivers.iterator();
                        while (it3.hasNext()) {
                            addFilters(it3.next(), this.receiverFilters);
                        }
                    }
                }
            } catch (Throwable th) {
                // Any throwable from the manifest path, including a null handler, lands here and
                // triggers the reflective package parse.
                StringBuilder message = StringHelper.builderFor(th, "parse intentfilter failed: ");
                message.append(th.toString());
                message.append(", try backup parse manifest");
                Logger2.log(message.toString());
                Application application = AppEnv.application;
                Context context = AppEnv.context;
                Object activityThread = ActivityThreadCompat.getActivityThread();
                Context context2 = null;
                Application application2 = null;
                // Temporarily swap in the app's base context and application to parse the package,
                // then restore the original values.
                try {
                    // Both original values are saved first so the finally block can put them back.
                    context2 = (Context) FieldReader.readField(application, "mBase");
                    application2 = (Application) FieldReader.readField(activityThread, "mInitialApplication");
                    // Sets the application's base context to the app-wide context and makes the
                    // application the thread's initial application, as collectComponents needs.
                    ThanosApplicationInjector.setContextWrapperBase(application, context);
                    FieldReader.writeField(activityThread, "mInitialApplication", application);
                    // Any failure here is only logged; maps it does not reach stay as they were.
                    collectComponents();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    StringBuilder failure = new StringBuilder("backup parse androidmanifest failed: ");
                    failure.append(th2.toString());
                    Logger2.log(failure.toString());
                } finally {
                    // Restoration runs whether or not the parse succeeded, so the swapped values
                    // never outlive this call.
                    ThanosApplicationInjector.setContextWrapperBase(application, context2);
                    try {
                        FieldReader.writeField(activityThread, "mInitialApplication", application2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        StringBuilder restoreFailure = new StringBuilder("error, cannot write mInitialApplication to origin Application, ");
                        // This logs the IllegalAccessException that was caught.
                        restoreFailure.append(e);
                        Logger2.logError(restoreFailure.toString(), e);
                    }
                }
            }
        }
    }

    /**
     * If the patch proxy handles the call, its result is returned and no instance is created.
     */
    public static ComponentFilterRegistry getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 118673);
        if (proxy.isSupported) {
            return (ComponentFilterRegistry) proxy.result;
        }
        // The unlocked check skips synchronization once the instance exists, and the locked check
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ComponentFilterRegistry.class) {
                if (instance == null) {
                    instance = new ComponentFilterRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Reads each parsed component's class name and intent list by reflection and stores a copy of
     * that list per class; a map is created only when the first component of its kind shows up.
     */
    public void collectComponents() throws ClassNotFoundException, IllegalAccessException, InstantiationException, InvocationTargetException {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118669).isSupported) {
            Context context = AppEnv.context;
            // Parses the installed APK at sourceDir with flags 0; the result is the parsed package
            // whose component lists are read below.
            Object d = ReflectInvoker.invokeMethod(ReflectInvoker.newInstance(Class.forName("android.content.pm.PackageParser")), "parsePackage", new File(context.getApplicationInfo().sourceDir), 0);
            List<Object> list = (List) FieldReader.readField(d, "activities");
            if (list != null && !list.isEmpty()) {
                for (Object obj0 : list) {
                    String str = (String) FieldReader.readField(obj0, "className");
                    List<IntentFilter> list2 = (List) FieldReader.readField(obj0, "intents");
                    // Components with a null or empty class name are skipped; a null intent list
                    // is stored as an empty one.
                    if (!TextUtils.isEmpty(str)) {
                        if (list2 == null) {
                            list2 = new ArrayList<>();
                        }
                        if (this.activityFilters == null) {
                            this.activityFilters = new HashMap();
                        }
                        // put replaces any earlier entry, so when a class name repeats, only its
                        // last filter list is kept, unlike addFilters.
                        this.activityFilters.put(str, new ArrayList<>(list2));
                    }
                }
            }
            // Services follow the same per-class rules as activities.
            List<Object> list3 = (List) FieldReader.readField(d, "services");
            if (list3 != null && !list3.isEmpty()) {
                for (Object obj : list3) {
                    String str2 = (String) FieldReader.readField(obj, "className");
                    List<IntentFilter> list4 = (List) FieldReader.readField(obj, "intents");
                    if (!TextUtils.isEmpty(str2)) {
                        if (list4 == null) {
                            list4 = new ArrayList<>();
                        }
                        if (this.serviceFilters == null) {
                            this.serviceFilters = new HashMap();
                        }
                        this.serviceFilters.put(str2, new ArrayList<>(list4));
                    }
                }
            }
            // Receivers follow the same per-class rules as activities.
            List<Object> list5 = (List) FieldReader.readField(d, "receivers");
            if (list5 != null && !list5.isEmpty()) {
                for (Object obj2 : list5) {
                    String str3 = (String) FieldReader.readField(obj2, "className");
                    List<IntentFilter> list6 = (List) FieldReader.readField(obj2, "intents");
                    if (!TextUtils.isEmpty(str3)) {
                        if (list6 == null) {
                            list6 = new ArrayList<>();
                        }
                        if (this.receiverFilters == null) {
                            this.receiverFilters = new HashMap();
                        }
                        this.receiverFilters.put(str3, new ArrayList<>(list6));
                    }
                }
            }
        }
    }

    /**
     * Returns the filled handler on success, null if opening or parsing the file throws, and an
     * unparsed handler if no reader could be built.
     */
    public final ManifestHandler parseManifest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118674);
        if (proxy.isSupported) {
            return (ManifestHandler) proxy.result;
        }
        ManifestHandler manifestHandler = new ManifestHandler();
        XMLReader xMLReader = null;
        try {
            // Reader setup errors are only printed; xMLReader then stays null and parsing is
            // skipped.
            xMLReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            xMLReader.setContentHandler(manifestHandler);
            // Do not resolve external entities from the manifest file
            xMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Context context = AppEnv.context;
        File file = new File(context.getApplicationInfo().sourceDir);
        // The manifest is looked up beside the APK, so a sourceDir of dir/base.apk gives
        // dir/AndroidManifest.xml.
        File file2 = new File(file.getParent(), "AndroidManifest.xml");
        if (xMLReader != null) {
            // try-with-resources closes the file reader whether parsing finishes or throws.
            try (FileReader fileReader = new FileReader(file2)) {
                xMLReader.parse(new InputSource(fileReader));
            } catch (Throwable th) {
                th.printStackTrace();
                // A null result here is what sends the constructor into its fallback.
                return null;
            }
        }
        return manifestHandler;
    }
}
