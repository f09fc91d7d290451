/*
 * Reads a memory leak analysis file into final-field value objects. The file is JSON with optional
 * activity_leaks, fragment_leaks and window_leaks arrays. parse reads the text through readFile,
 * turns each array entry into its leak type with parseReferenceStack building the reference chain,
 * and sums the array lengths into leakCount. getLeakCount does the same count without building
 * objects. An unreadable or empty file or bad JSON gives null from parse and 0 from getLeakCount.
 * parse, parseReferenceStack and readFile first ask the Robust PatchProxy and return its result
 * when it reports support.
 */
package app.leak;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeakReport {

    /**
     * Sum of the three array lengths as read from the file, not recounted from the lists.
     */
    public final int leakCount;
    public final List<ActivityLeak> activityLeaks;
    public final List<FragmentLeak> fragmentLeaks;
    public final List<WindowLeak> windowLeaks;

    public static ChangeQuickRedirect changeQuickRedirect;

    public LeakReport(int leakCount, List<ActivityLeak> activityLeaks,
                      List<FragmentLeak> fragmentLeaks, List<WindowLeak> windowLeaks) {
        this.leakCount = leakCount;
        // Null lists become empty lists, so consumers never need a null check; non-null lists are
        // kept as passed.
        this.activityLeaks = activityLeaks == null ? new ArrayList<ActivityLeak>() : activityLeaks;
        this.fragmentLeaks =
                fragmentLeaks == null ? new ArrayList<FragmentLeak>() : fragmentLeaks;
        this.windowLeaks = windowLeaks == null ? new ArrayList<WindowLeak>() : windowLeaks;
    }

    /**
     * A missing key leaves that category empty. Example: two activity_leaks entries, no
     * fragment_leaks key and one window_leaks entry give leakCount 2 + 0 + 1 = 3 and an empty
     * fragmentLeaks list.
     */
    public static LeakReport parse(File file) {
        // When the Robust patch proxy reports the call as supported, its result is returned
        // instead of running the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { file }, null, changeQuickRedirect, true, 113268);
        if (proxy.isSupported) {
            return (LeakReport) proxy.result;
        }
        String fileContent = readFile(file);
        if (fileContent == null || fileContent.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(fileContent);
            int leakCount = 0;
            List<ActivityLeak> activityLeaks = null;
            JSONArray leaks = json.optJSONArray("activity_leaks");
            if (leaks != null) {
                int length = leaks.length();
                int count = length + 0;
                activityLeaks = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    JSONObject leak = leaks.optJSONObject(i);
                    // optInt gives 0 when view_count is absent or not numeric, and optString gives
                    // an empty string when leak is absent.
                    int viewCount = leak.optInt("view_count");
                    String leakPath = leak.optString("leak");
                    List<ReferenceElement> referenceStack = parseReferenceStack(leak);
                    activityLeaks.add(new ActivityLeak(viewCount, leakPath, referenceStack));
                }
                // Activity entries start the count; the fragment and window lengths are added to
                // it below.
                leakCount = count;
            }

            List<FragmentLeak> fragmentLeaks = null;
            leaks = json.optJSONArray("fragment_leaks");
            if (leaks != null) {
                int length = leaks.length();
                // The length is counted whatever the entries contain.
                leakCount = leakCount + length;
                fragmentLeaks = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject leak = leaks.optJSONObject(i);
                    String leakPath = leak.optString("leak");
                    List<ReferenceElement> referenceStack = parseReferenceStack(leak);
                    fragmentLeaks.add(new FragmentLeak(leakPath, referenceStack));
                }
            }

            List<WindowLeak> windowLeaks = null;
            leaks = json.optJSONArray("window_leaks");
            if (leaks != null) {
                int length = leaks.length();
                leakCount = leakCount + length;
                windowLeaks = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject leak = leaks.optJSONObject(i);
                    String leakPath = leak.optString("leak");
                    List<ReferenceElement> referenceStack = parseReferenceStack(leak);
                    windowLeaks.add(new WindowLeak(leakPath, referenceStack));
                }
            }

            return new LeakReport(leakCount, activityLeaks, fragmentLeaks, windowLeaks);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the number of leaks in the file: the summed lengths of the three arrays, 0 when the file
     * can't be read or is not valid JSON.
     */
    public static int getLeakCount(File file) {
        String fileContent = readFile(file);
        if (fileContent == null || fileContent.isEmpty()) {
            return 0;
        }
        try {
            // Entries are never inspected here, so each array element counts whatever its content.
            JSONObject json = new JSONObject(fileContent);
            int leakCount = 0;
            JSONArray leaks = json.optJSONArray("activity_leaks");
            if (leaks != null) {
                leakCount += leaks.length();
            }
            leaks = json.optJSONArray("fragment_leaks");
            if (leaks != null) {
                leakCount += leaks.length();
            }
            leaks = json.optJSONArray("window_leaks");
            if (leaks != null) {
                leakCount += leaks.length();
            }
            return leakCount;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Converts a leak's reference_stack array into ReferenceElements in array order; a leak
     * without that array gets an empty, non-null list.
     */
    public static List<ReferenceElement> parseReferenceStack(JSONObject leak) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { leak }, null, changeQuickRedirect, true, 113267);
        if (proxy.isSupported) {
            return (List<ReferenceElement>) proxy.result;
        }
        JSONArray stack = leak.optJSONArray("reference_stack");
        if (stack == null) {
            return new ArrayList<>();
        }
        int length = stack.length();
        List<ReferenceElement> referenceStack = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            JSONObject element = stack.optJSONObject(i);
            // optString gives an empty string for a missing class, which TextUtils.isEmpty treats
            // like null.
            String reference = element.optString("class");
            // Entries without a class are array slots: array name plus index
            if (TextUtils.isEmpty(reference)) {
                referenceStack.add(new ReferenceElement(element.optString("array"), element.optInt("index")));
            } else {
                // An entry with a class becomes a field element holding the class name and the
                // field name.
                referenceStack.add(new ReferenceElement(reference, element.optString("field")));
            }
        }
        return referenceStack;
    }

    /**
     * Returns the whole file decoded as UTF-8, or null after logging when opening or reading
     * throws an IOException.
     */
    public static String readFile(File file) {
        // Same patch hook as in parse.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 113269);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // Bytes collect in memory and are decoded once at the end, so a multi-byte character
            // split across two 4096-byte reads still decodes correctly.
            byte[] buffer = new byte[4096];
            ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                if (len > 0) {
                    outSteam.write(buffer, 0, len);
                }
            }
            return outSteam.toString("UTF-8");
        } catch (IOException e) {
            Log.e("MemoryLeakAnalyzer", "", e);
            return null;
        } finally {
            // A failure while closing is swallowed, so the content or null already chosen is still
            // returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) { }
            }
        }
    }

    /**
     * One step of a reference chain, in one of two shapes: a class and field name, or an array
     * name and slot index. fieldName is null only in the array shape, which tells the shapes
     * apart; the field shape stores index 0.
     */
    public static class ReferenceElement {
        public final String reference;
        public final String fieldName;
        public final int index;

        public ReferenceElement(String reference, String fieldName) {
            this.reference = reference;
            this.fieldName = fieldName;
            this.index = 0;
        }

        public ReferenceElement(String reference, int index) {
            this.reference = reference;
            this.fieldName = null;
            this.index = index;
        }
    }

    /**
     * An activity leak, which also carries view_count from the file.
     */
    public static class ActivityLeak {
        public final int viewCount;
        public final String leakPath;
        public final List<ReferenceElement> referenceStack;

        public ActivityLeak(int viewCount, String leakPath, List<ReferenceElement> referenceStack) {
            this.viewCount = viewCount;
            this.leakPath = leakPath;
            this.referenceStack = referenceStack;
        }
    }

    /**
     * Fragment and window leaks carry only the leak path and the reference chain.
     */
    public static class FragmentLeak {
        public final String leakPath;
        public final List<ReferenceElement> referenceStack;

        public FragmentLeak(String leakPath, List<ReferenceElement> referenceStack) {
            this.leakPath = leakPath;
            this.referenceStack = referenceStack;
        }
    }

    public static class WindowLeak {
        public final String leakPath;
        public final List<ReferenceElement> referenceStack;

        public WindowLeak(String leakPath, List<ReferenceElement> referenceStack) {
            this.leakPath = leakPath;
            this.referenceStack = referenceStack;
        }
    }
}
