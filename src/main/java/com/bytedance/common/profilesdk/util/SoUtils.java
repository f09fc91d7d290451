/*
 * Keeps native libraries unpacked from the app's APK in a private jato_lib directory under the
 * files dir, with a version string for each library stored in a sidecar .ver file.
 * checkAndUnpackSo loads the version map once through checkSoList and compares the recorded
 * version with the wanted one. If the version differs or the .so file is missing, it extracts the
 * library from the base APK or from a split APK, then records the new version in memory and on
 * disk. getAppSo separately locates an installed library in the native library directory or in the
 * class loader's native directories. Each method first consults PatchProxy and returns the proxied
 * result when isSupported is set.
 */
package com.bytedance.common.profilesdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.bytedance.common.profilesdk.AppContext;
import com.bytedance.common.profilesdk.DexImageLoader;
import com.bytedance.common.profilesdk.deximage.Deximage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dalvik.system.BaseDexClassLoader;

import live.util2.LiveUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SoUtils {

  public static final String JATO_LIB_DIR = "/jato_lib/";
  /**
   * Passed to every PatchProxy.proxy call; when the returned result reports isSupported, the
   * method returns that result instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Maps a library name to its recorded version. It stays null until checkSoList runs, and
   * checkSoAvailable dereferences it, so checkSoList must be called first.
   */
  public static HashMap<String, String> sSoVersions;

  public static void checkSoList() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97991).isSupported) {
      return;
    }
    // Loads only once per process; later calls keep the in-memory map, which checkAndUnpackSo
    // updates directly after each successful unpack.
    if (sSoVersions != null) {
      return;
    }
    sSoVersions = new HashMap<String, String>();
    File jatoLibDir = new File(AppContext.getApplicationContext().getFilesDir(), JATO_LIB_DIR);
    String[] files = jatoLibDir.list();
    // list() returns null when the directory is missing or unreadable, which leaves the map empty
    // so every library counts as unavailable.
    if (files == null) {
      return;
    }
    for (String file : files) {
      if (file.endsWith(".ver")) {
        String libName = LiveUtils.substringTail(file, -".ver".length(), 0);
        // A .ver file that cannot be read is skipped, leaving that library without a recorded
        // version so it will be unpacked again.
        try {
          sSoVersions.put(libName, FileUtils.readFile(jatoLibDir.getAbsolutePath() + "/" + file));
        } catch (Throwable th) {
        }
      } else {
        // Files that are neither .ver nor .so are deleted, so the directory holds only libraries
        // and their version records.
        if (!file.endsWith(".so")) {
          com.bytedance.common.profilesdk.util.FileUtils.deleteFile(new File(jatoLibDir, file));
        }
      }
    }
  }

  public static String getUnpackedSoPath(String name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 97984);
    if (result.isSupported) {
      return (String) result.result;
    }
    // For example, name "abc" gives <filesDir>/jato_lib/libabc.so.
    return AppContext.getApplicationContext().getFilesDir()
        + JATO_LIB_DIR + "lib" + name + ".so";
  }

  public static String getSoVersionPath(String name) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 97990);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Uses the bare name, so "abc" gives <filesDir>/jato_lib/abc.ver.
    return AppContext.getApplicationContext().getFilesDir() + JATO_LIB_DIR + name + ".ver";
  }

  public static boolean checkSoAvailable(String name, String newestVersion) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{name, newestVersion}, null, changeQuickRedirect, true, 97985);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Needs both a matching recorded version and an existing unpacked file; a null newestVersion
    // throws here.
    if (!newestVersion.equals(sSoVersions.get(name))) {
      return false;
    }
    File file = new File(getUnpackedSoPath(name));
    return file.exists();
  }

  public static void checkAndUnpackSo(String name, String newestVersion) {
    if (PatchProxy.proxy(new Object[]{name, newestVersion}, null, changeQuickRedirect, true, 97986).isSupported) {
      return;
    }
    checkSoList();
    if (!checkSoAvailable(name, newestVersion)) {
      File to = new File(getUnpackedSoPath(name));
      // make sure directories are there
      to.getParentFile().mkdirs();
      // Removes any stale copy before extracting. If the unpack fails, no version is recorded, so
      // the next call tries again.
      if (to.exists()) {
        to.delete();
      }
      Logger.d("doUnpackLibrary: " + to);
      String error = unpackLibrary(AppContext.getApplicationContext(), name, to);
      // The version is recorded only after a successful unpack. If writing the .ver file fails,
      // the in-memory map still matches for this process, but the library is unpacked again after
      // a restart.
      if (error == null) {
        sSoVersions.put(name, newestVersion);
        try {
          com.bytedance.common.profilesdk.util.FileUtils.writeFile(new File(getSoVersionPath(name)), newestVersion, false);
        } catch (Throwable ignore) {
        }
      }
    }
  }

  public static File getAppSo(String library) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{library}, null, changeQuickRedirect, true, 97989);
    if (result.isSupported) {
      return (File) result.result;
    }
    // check if so extracted
    String initialMessage;
    String libName = System.mapLibraryName(library);
    // The Deximage search path, when set, takes precedence over ApplicationInfo.nativeLibraryDir.
    String nativeLibraryDir = Deximage.sInstallNativeLibrarySearchPath;
    if (nativeLibraryDir == null) {
      nativeLibraryDir = AppContext.getContext().getApplicationInfo().nativeLibraryDir;
    }
    String libPath = LiveUtils.concat(LiveUtils.normalizeDir(nativeLibraryDir), File.separator, libName);
    File file = new File(libPath);
    if (file.exists()) {
      return file;
    }
    initialMessage = "SoUtils: " + libPath + " dont exist, ";
    Logger.d(initialMessage + "search in classloader");
    try {
      ClassLoader loader = DexImageLoader.class.getClassLoader();
      // Walks up the parent chain to the first BaseDexClassLoader, if there is one.
      while (!(loader instanceof BaseDexClassLoader) && loader.getParent() != null) {
        loader = loader.getParent();
      }
      if (loader instanceof BaseDexClassLoader) {
        BaseDexClassLoader baseDexClassLoader = (BaseDexClassLoader) loader;
        // Reads the private fields pathList and nativeLibraryDirectories by reflection; any
        // failure is logged and the search stops.
        Field pathList = BaseDexClassLoader.class.getDeclaredField("pathList");
        pathList.setAccessible(true);
        Object dexPathList = pathList.get(baseDexClassLoader);
        Field nativeLibraryDirectoriesField = dexPathList.getClass().getDeclaredField(
            "nativeLibraryDirectories");
        nativeLibraryDirectoriesField.setAccessible(true);
        for (File dir : (List<File>) nativeLibraryDirectoriesField.get(dexPathList)) {
          file = new File(dir, System.mapLibraryName(library));
          if (file.exists()) {
            break;
          }
        }
      }
    } catch (Throwable e) {
      Logger.e("Failed to get library path, " + library, e);
    }
    Logger.d("SoUtils: lib " + library + " not found");
    // The returned File may not exist. It is the first match found in the class loader's
    // directories, or else the last candidate tried, or the original libPath when no directory was
    // searched.
    return file;
  }

  public static String unpackLibrary(Context ctx, String library, File file) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, library, file}, null, changeQuickRedirect, true, 97988);
    if (result.isSupported) {
      return (String) result.result;
    }
    ApplicationInfo appInfo = ctx.getApplicationInfo();
    // Tries the base APK first and then each split APK in order. It returns null on the first
    // success, otherwise the error from the last attempt.
    String error = unpackLibrary(appInfo.sourceDir, library, file);
    if (error == null) {
      return null;
    }
    if (appInfo.splitSourceDirs != null) {
      for (String zipPath : appInfo.splitSourceDirs) {
        error = unpackLibrary(zipPath, library, file);
        if (error == null) {
          return null;
        }
      }
    }
    return error;
  }

  public static String unpackLibrary(String zipPath, String library, File file) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{zipPath, library, file}, null, changeQuickRedirect, true, 97987);
    if (result.isSupported) {
      return (String) result.result;
    }
    ZipFile apkZip = null;
    InputStream in = null;
    FileOutputStream out = null;
    try {
      apkZip = new ZipFile(new File(zipPath), ZipFile.OPEN_READ);

      // find library in APK package.
      String entryName = "lib/" + Build.CPU_ABI + "/" + System.mapLibraryName(library);
      ZipEntry entry = apkZip.getEntry(entryName);
      if (entry == null) {
        // fall back to the ABI name without its suffix, if any.
        int index = Build.CPU_ABI.indexOf('-');
        if (index <= 0) {
          index = Build.CPU_ABI.length();
        }
        entryName = "lib/" + Build.CPU_ABI.substring(0, index) + "/" +
            System.mapLibraryName(library);
        entry = apkZip.getEntry(entryName);
        if (entry == null) {
          return "Library entry not found:" + entryName;
        }
      }

      file.createNewFile();

      // Extract the library file to local storage.
      in = apkZip.getInputStream(entry);
      out = new FileOutputStream(file);
      byte[] buffer = new byte[4096];
      // Copies the entry in 4 KB chunks until read reports end of stream.
      while (true) {
        int read = in.read(buffer);
        if (read <= 0) {
          break;
        }
        out.write(buffer, 0, read);
      }
      return null;
    } catch (Throwable e) {
      // A thrown error becomes the returned message; callers treat any non-null result as failure,
      // so the error's string form is used because its message itself may be null.
      return String.valueOf(e);
    } finally {
      // Closes the streams in the reverse order of opening, on both the success and the error
      // path.
      IoUtil.close(out);
      IoUtil.close(in);
      IoUtil.close(apkZip);
    }
  }

}
