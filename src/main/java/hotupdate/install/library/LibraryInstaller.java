/*
 * Extracts native libraries from an APK into a per-version directory, then symlinks them into a
 * second per-version directory. installLibrary opens the APK, and listSoEntries keeps entries
 * shaped lib/<abi>/lib<name>.so. getAbi picks one ABI from the host package or the host APK's
 * contents, and installNativeLibraryRaw copies only that ABI's files through copyStream with a
 * size check. After the ZipFile is closed, linkLibraries creates links in the path given by
 * NativeLibraryLoader. Every method first defers to a Robust patch through PatchProxy.
 */
package hotupdate.install.library;


import ext.sdk.thanos.common.util.ApkLog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.system.Os;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.FileDeleter;
import app.nativelib.NativeLibraryLoader;
import app.hotupdate.util.PackageInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LibraryInstaller {
    /**
     * Robust patch hook checked at the start of each method; when a patch supports that method's
     * id, its result is used instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Symlinks every file of srcDir into dstDir; returns the link count, 0 on any failure.
    public static int linkLibraries(String srcDir, String dstDir) {
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[]{srcDir, dstDir}, null, changeQuickRedirect, true, 119313);
        if (methodPatch.isSupported) {
            return (int) methodPatch.result;
        }
        // A null or empty path on either side returns 0 without touching the filesystem.
        if (!TextUtils.isEmpty(srcDir) && !TextUtils.isEmpty(dstDir)) {
            int results = 0;
            File src = new File(srcDir);
            File dst = new File(dstDir);
            if (!src.exists() || !src.isDirectory()) {
                return 0;
            }
            // An existing directory at dstDir ends the method with 0 and no links; a plain file
            // there is deleted so mkdirs can create the directory.
            if (dst.exists()) {
                if (dst.isDirectory()) {
                    return 0;
                }
                dst.delete();
            }
            dst.mkdirs();
            File[] files = src.listFiles();
            // An unreadable or empty source directory returns 0, but the freshly created dstDir
            // stays in place.
            if (files != null && files.length > 0) {
                boolean error = false;
                // Files with empty names are skipped and not counted, so a source holding libA.so
                // and libB.so yields 2.
                try {
                    for (File libFile : files) {
                        String libName = libFile.getName();
                        if (!TextUtils.isEmpty(libName)) {
                            Os.symlink(libFile.getAbsolutePath(), new File(dstDir, libName).getAbsolutePath());
                            results++;
                        }
                    }
                } catch (Throwable e) {
                    // Any failure from Os.symlink, such as an existing link name, stops the loop;
                    // dst then goes to FileDeleter.delete and 0 is returned, discarding the links
                    // counted so far.
                    error = true;
                }
                if (error) {
                    FileDeleter.delete(dst);
                    return 0;
                }
            }
            return results;
        } else {
            return 0;
        }
    }

    public static void installLibrary(Context context, String sourceApkPath, int version) throws IOException {
        if (PatchProxy.proxy(new Object[]{context, sourceApkPath, new Integer(version)}, null, changeQuickRedirect, true, 119320).isSupported) return;
        // Passes a null base path so installNativeLibraryRaw resolves the host APK through
        // PackageInfoUtils.
        installLibrary(context, sourceApkPath, null, version);
    }

    private static void installLibrary(Context context, String sourceApkPath, String baseApkPath, int version) throws IOException {
        if (PatchProxy.proxy(new Object[]{context, sourceApkPath, baseApkPath, new Integer(version)}, null, changeQuickRedirect, true, 119312).isSupported) return;
        File sourceApkFile = new File(sourceApkPath);
        installNativeLibraryAbi(context, sourceApkFile, baseApkPath, version);
    }

    private static void installNativeLibraryAbi(Context context, File sourceApkFile, String baseApkPath, int version) throws IOException {
        if (PatchProxy.proxy(new Object[]{context, sourceApkFile, baseApkPath, new Integer(version)}, null, changeQuickRedirect, true, 119321).isSupported) return;
        // Throws IOException when the APK file is absent on disk.
        if (!sourceApkFile.exists()) {
            throw new IOException("apkFile == null");
        }
        // The extraction directory is created or repaired before the zip is opened, so copies can
        // be written straight into it.
        String libraryDirectoryPath = getLibraryForThanos(context, version);
        ZipFile sourceApk = new ZipFile(sourceApkFile);
        try {
            List<ZipEntry> soEntries = listSoEntries(sourceApk);
            installNativeLibraryRaw(context, sourceApk, soEntries, libraryDirectoryPath, baseApkPath);
        } finally {
            // The ZipFile is closed even when extraction throws; an exception also skips the
            // linking step below.
            sourceApk.close();
        }
        // The link count is discarded, so a linking failure shows only as 0 inside linkLibraries
        // and does not throw here.
        linkLibraries(libraryDirectoryPath, NativeLibraryLoader.getLinkedLibraryPath(context, version));
    }

    // Prefers the host's ABI, else the first supported ABI present in the APK.
    public static String getAbi(String sourceApkPath) throws IOException {
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[]{sourceApkPath}, null, changeQuickRedirect, true, 119315);
        if (methodPatch.isSupported) {
            return (String) methodPatch.result;
        }
        String abi = null;
        String hostLibraryDir = null;
        // A second patch id can supply the host ABI directly, skipping the nativeLibraryDir
        // lookup.
        PatchProxyResult hostAbiPatch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119310);
        if (hostAbiPatch.isSupported) {
            abi = (String) hostAbiPatch.result;
        } else {
            try {
                // The last path segment of the host's nativeLibraryDir names the installed ABI,
                // e.g. .../lib/arm64 gives arm64.
                String nativeLibraryDir = PackageInfoUtils.getBasePackageInfo().applicationInfo.nativeLibraryDir;
                String[] splits = nativeLibraryDir.split("/");
                hostLibraryDir = splits[splits.length - 1];
            } catch (Throwable throwable) {
                // host ABI unknown, fall back to the APK's ABIs
            }
            if (!TextUtils.isEmpty(hostLibraryDir)) {
                // Maps directory names to ABI strings: arm64 gives arm64-v8a, arm gives
                // armeabi-v7a, x86_64 gives x86_64 and x86 gives x86; other names leave abi null.
                if (hostLibraryDir.contains("arm")) {
                    if (!hostLibraryDir.contains("64") && !hostLibraryDir.contains("v8a")) {
                        abi = "armeabi-v7a";
                    } else {
                        abi = "arm64-v8a";
                    }
                } else if (hostLibraryDir.contains("x")) {
                    if (hostLibraryDir.contains("64")) {
                        abi = "x86_64";
                    } else {
                        abi = "x86";
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(abi)) {
            return abi;
        }
        // Fallback: with no lib entries, the device's first supported ABI is returned. Otherwise
        // the first ABI in device preference order that the APK ships is returned, or null when
        // none match. E.g. SUPPORTED_ABIS {arm64-v8a, armeabi-v7a} with an APK holding only
        // armeabi-v7a gives armeabi-v7a.
        Set<String> available = getAbisFromZip(new File(sourceApkPath));
        String[] supportedArr = Build.SUPPORTED_ABIS;
        if (available.isEmpty()) {
            return supportedArr[0];
        }
        for (String s : supportedArr) {
            if (available.contains(s)) {
                return s;
            }
        }
        return null;
    }

    private static String getLibraryForThanos(Context context, int version) throws IOException {
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[]{context, new Integer(version)}, null, changeQuickRedirect, true, 119314);
        if (methodPatch.isSupported) {
            return (String) methodPatch.result;
        }
        // Ensures the NativeLibraryLoader path is a directory. A missing one is created, and a
        // file there is deleted and replaced; a failure at either step throws IOException.
        String libraryPath = NativeLibraryLoader.getLibraryPath(context, version);
        File libraryDirectory = new File(libraryPath);
        if (!libraryDirectory.exists()) {
            if (!libraryDirectory.mkdirs()) {
                throw new IOException("create thanos library directory failed: " + libraryPath);
            }
        } else if (!libraryDirectory.isDirectory()) {
            if (!libraryDirectory.delete()) {
                throw new IOException("thanos library is not a directory，and delete failed：" + libraryPath);
            }
            if (!libraryDirectory.mkdirs()) {
                throw new IOException("create thanos library directory failed: " + libraryPath);
            }
        }
        return libraryPath;
    }

    public static Set<String> getAbisFromZip(File sourceApk) throws IOException {
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[]{sourceApk}, null, changeQuickRedirect, true, 119319);
        if (methodPatch.isSupported) {
            return (Set) methodPatch.result;
        }
        ZipFile zipFile = new ZipFile(sourceApk);
        List<ZipEntry> soEntries;
        try {
            soEntries = listSoEntries(zipFile);
        } finally {
            // The zip is closed before the entries are read, because only their names are used
            // afterwards.
            zipFile.close();
        }
        Set<String> abis = new HashSet<>();
        for (ZipEntry soE : soEntries) {
            String soE_S = soE.getName();
            String abi = soE_S.split("/")[1];
            abis.add(abi);
        }
        return abis;
    }

    private static void installNativeLibraryRaw(Context context, ZipFile sourceApk, List<ZipEntry> soEntries, String libraryDirectoryPath, String baseApkPath) throws IOException {
        if (PatchProxy.proxy(new Object[]{context, sourceApk, soEntries, libraryDirectoryPath, baseApkPath}, null, changeQuickRedirect, true, 119309).isSupported) {
            return;
        }
        // A caller-supplied base path wins. Otherwise the installed host's sourceDir is used, and
        // if neither is available a RuntimeException is thrown.
        String hostApkPath = baseApkPath;
        if (TextUtils.isEmpty(hostApkPath)) {
            PackageInfo hostPkgInfo = PackageInfoUtils.getBasePackageInfo();
            if (hostPkgInfo != null) {
                hostApkPath = hostPkgInfo.applicationInfo.sourceDir;
            }
        }
        if (TextUtils.isEmpty(hostApkPath)) {
            throw new RuntimeException("baseApkPath is empty!!!");
        }
        // The ABI is chosen against the host APK rather than the APK being extracted, so the host
        // decides which libraries are copied.
        String abi = getAbi(hostApkPath);
        if (TextUtils.isEmpty(abi)) {
            ApkLog.info("ThanosLibraryInstaller", "Could not find the ABI type of the library");
            // With no ABI the method returns quietly and copies nothing; installNativeLibraryAbi
            // still goes on to link the empty directory.
            return;
        }
        ApkLog.info("ThanosLibraryInstaller", "ABI: " + abi);
        int soVersion = 0;
        for (ZipEntry so : soEntries) {
            String soPath = so.getName();
            String[] soSplits = soPath.split("/");
            String soABi = soSplits[1];
            String soName = soSplits[2];
            long soSize = so.getSize();
            // Entries for other ABIs are skipped. Each match is written under its bare file name
            // and overwrites any earlier file of that name.
            if (abi.equals(soABi)) {
                InputStream is = sourceApk.getInputStream(so);
                FileOutputStream os = new FileOutputStream(libraryDirectoryPath + "/" + soName);
                long copiedSize = copyStream(is, os);
                // ZipEntry.getSize is the uncompressed size, or -1 when unknown; any mismatch,
                // including -1, throws and aborts the remaining copies.
                if (copiedSize != soSize) {
                    throw new IOException("error occur when copy so：soSize: " + soSize + ", copiedSize: " + copiedSize);
                }
                // soVersion counts the copied libraries for the final log line.
                soVersion++;
                ApkLog.info("so copy success, soName: " + soName + ", soSize: " + soSize + ", copiedSize: " + copiedSize);
            }
        }
        ApkLog.info("ThanosLibraryInstaller", "so extract complete ：" + soVersion + " so copied to: " + libraryDirectoryPath);
    }

    // Copies the stream and closes both ends; returns the number of bytes copied.
    private static long copyStream(InputStream is, OutputStream os) throws IOException {
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[]{is, os}, null, changeQuickRedirect, true, 119311);
        if (methodPatch.isSupported) {
            return (Long) methodPatch.result;
        }
        try {
            // Reads in 8 KiB chunks and counts the bytes actually written, which the caller
            // compares with the entry size.
            byte[] buffer = new byte[8192];
            long copied = 0L;
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
                copied += read;
            }
            return copied;
        } finally {
            // Both streams are closed here whether or not copying fails, so callers hand ownership
            // of both to this method.
            is.close();
            os.close();
        }
    }

    public static List<ZipEntry> listSoEntries(ZipFile sourceApk) {
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[]{sourceApk}, null, changeQuickRedirect, true, 119316);
        if (methodPatch.isSupported) {
            return (List) methodPatch.result;
        }
        Enumeration<? extends ZipEntry> zipEntries = sourceApk.entries();
        ArrayList<ZipEntry> entries = new ArrayList<>();
        while (zipEntries.hasMoreElements()) {
            ZipEntry e = zipEntries.nextElement();
            String entryName = e.getName();
            // Keeps only entries exactly three segments deep under lib/ whose file name starts
            // with lib, e.g. lib/arm64-v8a/libfoo.so. This shape lets callers index split("/")[1]
            // and [2] without bounds errors.
            boolean isLibEntry = Pattern.matches("^lib/[^/]+/lib[^/]+.so$", entryName);
            if (isLibEntry) {
                entries.add(e);
            }
        }
        return entries;
    }
}
