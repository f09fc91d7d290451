/*
 * Builds and rewrites dex2oat-style compiler argument lists for an app's dex files.
 * getCompileOptions assembles a fresh list from a dex path, an oat output path, a class loader
 * context and an optional profile, and adds a relocation base from getImageBaseAddress when one is
 * found. createCompileOptions, createCompileOptionsLegacy and addImagePath instead edit an
 * existing argument set: they swap in a compiler filter and splice in an app image path derived
 * from the oat path, plus a profile path where that applies. buildClassLoaderContext reads a
 * loader's dex elements by reflection and encodes them as PCL[...] or DLC[...] text, falling back
 * to "&". getValue is the shared parser that splits an option at its first '=', and every method
 * is static with no shared state.
 */
package com.bytedance.common.profilesdk.core;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.profilesdk.AppContext;
import com.bytedance.common.profilesdk.util.FileUtils;
import com.bytedance.common.profilesdk.util.Logger;

import dalvik.system.BaseDexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompileOptionsProvider {
    /**
     * Returned wherever a class loader context can't be built; getCompileOptions also passes it as
     * the runtime -classpath value on API 24 and above.
     */
    public static final String IGNORE_CLASS_LOADER_CONTEXT = "&";

    /**
     * Prefixes ending in '=' are joined directly with their value, and getValue recovers it by
     * splitting at the first '='. OPTION_PROFILE_FILE_FD is only ever matched with contains, and
     * OPTION_BASE gets "=0x..." appended in getCompileOptions.
     */
    public static final String OPTION_DEX_FILE = "--dex-file=";
    public static final String OPTION_COMPILE_FILTER = "--compiler-filter=";
    public static final String OPTION_OAT_LOCATION = "--oat-location=";
    public static final String OPTION_OAT_FILE = "--oat-file=";
    public static final String OPTION_PROFILE_FILE = "--profile-file=";
    public static final String OPTION_PROFILE_FILE_FD = "--profile-file-fd";
    public static final String OPTION_APP_IMAGE_FILE = "--app-image-file=";
    public static final String OPTION_CLASS_LOADER_CONTEXT = "--class-loader-context=";
    public static final String OPTION_ZIP_FD = "--zip-fd=";
    public static final String OPTION_ZIP_LOCATION = "--zip-location=";
    public static final String OPTION_BASE = "--base";

    // Value of "--compiler-filter=*"
    public static final String FILTER_SPEED = "speed";
    public static final String FILTER_SPEED_PROFILE = "speed-profile";

    /**
     * Oat paths ending in .odex or .dex are mapped to .art image paths; .prof names the derived
     * profile files.
     */
    public static final String SUFFIX_DEX = ".dex";
    public static final String SUFFIX_ODEX = ".odex";
    public static final String SUFFIX_ART = ".art";
    public static final String SUFFIX_PROFILE = ".prof";

    /**
     * Recognized by encodeClassLoader: PathClassLoader and DexClassLoader encode as PCL,
     * DelegateLastClassLoader as DLC.
     */
    public static final String PATH_CLASS_LOADER_NAME = "dalvik.system.PathClassLoader";
    public static final String DEX_CLASS_LOADER_NAME = "dalvik.system.DexClassLoader";
    public static final String DELEGATE_LAST_CLASS_LOADER_NAME = "dalvik.system.DelegateLastClassLoader";

    /**
     * Cuts the option's value at the last occurrence of suffix and returns an image option, e.g.
     * ("--oat-file=/d/base.odex", ".odex") gives "--app-image-file=/d/base.art". It returns null
     * when there is no '=', when the suffix is absent, or when nothing precedes it (value
     * ".odex"). Text after the suffix is dropped, so "a.odex.tmp" also gives "a.art".
     */
    public static String buildImagePath(String option, String suffix) {
        String value = getValue(option);
        if (value != null) {
            int s2Index = value.lastIndexOf(suffix);
            if (s2Index >= 0) {
                String prefix = value.substring(0, s2Index);
                if (prefix.length() > 0) {
                    return String.format("%s%s%s", OPTION_APP_IMAGE_FILE, prefix, SUFFIX_ART);
                }
            }
        }
        return null;
    }

    /**
     * Derives a --base value from the process's own memory map. It returns 0 on API levels above
     * 28 and on every failure path, and getCompileOptions then omits --base.
     */
    public static long getImageBaseAddress() {
        if (Build.VERSION.SDK_INT > 28) {
            return 0;
        }
        File maps = new File("/proc/self/maps");
        FileInputStream fin = null;
        BufferedReader reader = null;
        try {
            fin = new FileInputStream(maps);
            reader = new BufferedReader(new InputStreamReader(fin));
            // 重定位基址 = 最后一个 boot oat 映射的结束地址 + 偏移
            int minBaseAddressDelta = 0x04000000;
            int baseAddressDelta = 0;
            // baseAddress and baseAddressDelta both hold 0x04000000 once a match is found, so
            // 0x08000000 in total is added to the mapping's end address.
            final long baseAddress = minBaseAddressDelta;
            boolean matchImageFile = false;
            String realLine = "";
            // Both variables hold colon-separated jar lists; the DEX2OAT one is preferred.
            String dex2oatBootclasspath = System.getenv("DEX2OATBOOTCLASSPATH");
            if (TextUtils.isEmpty(dex2oatBootclasspath)) {
                dex2oatBootclasspath = System.getenv("BOOTCLASSPATH");
            }
            if (TextUtils.isEmpty(dex2oatBootclasspath)) {
                Logger.d("Can't get bootclasspath for relocate.");
                return 0;
            }

            String[] bootclasspath = dex2oatBootclasspath.split(":");
            // A list with fewer than two entries, including a single jar, is rejected.
            if (bootclasspath.length < 2) {
                Logger.d("Illegal bootclasspath.");
                return 0;
            }
            String lastBootJar = bootclasspath[bootclasspath.length - 1];
            // Turns the last boot jar into an oat file name, e.g. "/system/framework/ext.jar"
            // becomes "boot-ext.oat".
            String regex = "boot-" + lastBootJar.substring(lastBootJar.lastIndexOf("/") + 1, lastBootJar.lastIndexOf(".")) + ".oat";
            Logger.d("Get last boot oat:" + regex);

            String line;
            // Every line is scanned, so the last matching mapping wins. A mapping of the single
            // boot.oat file also counts as a match.
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(regex) || line.endsWith("/system@framework@boot.oat")) {
                    realLine = line;
                    matchImageFile = true;
                }
            }
            if (matchImageFile) {
                baseAddressDelta = minBaseAddressDelta;
            } else {
                return 0;
            }
            if (matchImageFile) {
                // Splits a maps line into start-end, permissions, offset, two further fields and
                // the path. Group 2 is the end address, read as hex.
                String regex2 = "([0-9a-zA-Z]+)-([0-9a-zA-Z]+)\\s+([rwxps-]+)\\s+([0-9a-zA-Z]+)\\s+([^\\s]+)[\\s+]([^\\s]+)\\s+(.*)";
                Pattern pattern = Pattern.compile(regex2);
                Matcher matcher = pattern.matcher(realLine);
                if (!matcher.matches() || matcher.groupCount() < 7) {
                    return 0;
                }
                String addressStart = matcher.group(2);
                long baseStarSize;
                if (!TextUtils.isEmpty(addressStart)) {
                    baseStarSize = Long.parseLong(addressStart, 16);
                    // Example: an end address of 70a00000 gives 0x70a00000 + 0x04000000 +
                    // 0x04000000 = 0x78a00000.
                    long newBaseAddress = baseStarSize + baseAddressDelta + baseAddress;
                    // Lines whose path mentions arm64 or x86_64 get another 0x20000000 +
                    // 0x04000000 added, so 0x78a00000 becomes 0x9ca00000.
                    if (realLine.contains("arm64") || realLine.contains("x86_64")) {
                        newBaseAddress = newBaseAddress + (long) (0x40000000L / 2) + (long) (0x04000000L);
                    }
                    return newBaseAddress;
                }
            }
        } catch (FileNotFoundException e) {
            // I/O errors only print a stack trace, and control falls through to return 0.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both the stream and its reader are closed, and close failures are ignored.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return 0;
    }

    /**
     * Mutates and returns the given list. It appends an --app-image-file derived from the last oat
     * option, then a compiler filter. A non-null profilePath only acts as a switch: it selects
     * speed-profile plus a profile path derived from the dex file, while a null profilePath
     * selects speed. The argument's own value is never used.
     */
    public static List<String> addImagePath(List<String> result, String profilePath) {
        String dexFile = null;
        String s2 = null;

        final boolean profileFix = profilePath != null;

        // Later oat options overwrite earlier ones. A value ending in neither .odex nor .dex
        // leaves the previous image path in place.
        for (String option : result) {
            if (option.contains(OPTION_DEX_FILE)) {
                dexFile = getValue(option);
            } else if (option.startsWith(OPTION_OAT_LOCATION)) {
                String ss2 = getValue(option);
                if (ss2.endsWith(SUFFIX_ODEX)) {
                    // Example: "--oat-location=/d/oat/arm64/base.odex" becomes
                    // "--app-image-file=/d/oat/arm64/base.art".
                    s2 = OPTION_APP_IMAGE_FILE + ss2.substring(0, ss2.length() - SUFFIX_ODEX.length()) + SUFFIX_ART;
                } else if (ss2.endsWith(SUFFIX_DEX)) {
                    s2 = OPTION_APP_IMAGE_FILE + ss2.substring(0, ss2.length() - SUFFIX_DEX.length()) + SUFFIX_ART;
                }
            } else if (option.contains(OPTION_OAT_FILE)) {
                String ss2 = getValue(option);
                if (ss2.endsWith(SUFFIX_ODEX)) {
                    s2 = OPTION_APP_IMAGE_FILE + ss2.substring(0, ss2.length() - SUFFIX_ODEX.length()) + SUFFIX_ART;
                } else if (ss2.endsWith(SUFFIX_DEX)) {
                    s2 = OPTION_APP_IMAGE_FILE + ss2.substring(0, ss2.length() - SUFFIX_DEX.length()) + SUFFIX_ART;
                }
            }
        }

        if (s2 != null) {
            result.add(s2);
        }

        if (profileFix) {
            // The slash must sit past index 0. Otherwise neither a filter nor a profile is added.
            int indexOfSplit = dexFile.lastIndexOf("/");
            if (indexOfSplit > 0) {
                // Example: dex "/data/app/p/base.apk" gives
                // "--profile-file=/data/app/p/oat/base.apk.prof".
                String prof = String.format("%s%s/oat%s%s", OPTION_PROFILE_FILE, dexFile.substring(0, indexOfSplit), dexFile.substring(indexOfSplit), SUFFIX_PROFILE);
                String profilePath2 = getValue(prof);
                if (profilePath2 != null) {
                    File pf2 = new File(profilePath2);
                    // If the derived profile is missing or empty, the list returns with only the
                    // image option added and no compiler filter.
                    if (!pf2.exists() || pf2.length() == 0) {
                        Logger.d("createCompileOptions failed s2, profilePath not exist: " + profilePath2 + "\n" + prof);
                        return result;
                    }
                }

                result.add(OPTION_COMPILE_FILTER + FILTER_SPEED_PROFILE);
                result.add(prof);
            }
        } else {
            result.add(OPTION_COMPILE_FILTER + FILTER_SPEED);
        }
        return result;
    }

    /**
     * Accepts the input only when it holds exactly one --compiler-filter and an oat option whose
     * value has a .odex suffix; otherwise the original array is returned unchanged. On success, a
     * new array puts speed-profile in the filter's slot, followed by the image option and, when
     * derived, a profile option.
     */
    public static String[] createCompileOptions(String[] options) {
        String compileFilter = "";
        String dexFile = null;
        String imagePath = null;
        String profileFilePath = null;
        int provideFilterCount = 0;
        boolean provideProfilePath = false;

        int filterInsertPos = -1;
        for (int i = 0; i < options.length; ++i) {
            String option = options[i];
            // Branch order decides how an option matching several keys is counted. A later oat
            // option replaces imagePath, even with null when its value lacks .odex.
            if (option.contains(OPTION_COMPILE_FILTER)) {
                provideFilterCount++;
                compileFilter = getValue(option);
                filterInsertPos = i;
            } else if (option.contains(OPTION_DEX_FILE)) {
                dexFile = getValue(option);
            } else if (option.contains(OPTION_OAT_LOCATION)) {
                imagePath = buildImagePath(option, SUFFIX_ODEX);
            } else if (option.contains(OPTION_OAT_FILE)) {
                imagePath = buildImagePath(option, SUFFIX_ODEX);
            } else if (option.contains(OPTION_PROFILE_FILE) || option.contains(OPTION_PROFILE_FILE_FD)) {
                provideProfilePath = true;
            }
        }

        // 需要恰好一个 --compiler-filter=...，
        // 并且 --oat-location= 或 --oat-file= 能生成 image 路径，
        // 否则跳过优化、使用原参数
        if ((provideFilterCount == 0 || provideFilterCount > 1 || imagePath == null)) {
            Logger.d(String.format("createCompileOptions failed s1, provideFilterCount %d, compileFilter %s, imagePath %s", provideFilterCount, compileFilter, imagePath));
            return options;
        }

        if (!provideProfilePath) {
            String profilePath = null;
            // An empty dex path or one without a usable slash leaves profileFilePath null, and
            // only the filter and image are inserted.
            if (dexFile != null && dexFile.length() > 0) {
                // 查找dex目录下的prof文本路径
                int indexOfSplit = dexFile.lastIndexOf("/");
                if (indexOfSplit > 0) {
                    String s2 = String.format("%s%s/oat%s%s", OPTION_PROFILE_FILE, dexFile.substring(0, indexOfSplit), dexFile.substring(indexOfSplit), SUFFIX_PROFILE);
                    profilePath = getValue(s2);
                    if (profilePath != null) {
                        File pf2 = new File(profilePath);
                        // A missing or empty derived profile aborts the whole rewrite, and the
                        // original options are returned.
                        if (!pf2.exists() || pf2.length() == 0) {
                            Logger.d("createCompileOptions failed s2, profilePath not exist: " + profilePath + "\n" + s2);
                            return options;
                        }
                    }
                    profileFilePath = s2;
                }
            }
        }

        // 用 speed-profile 替换原 compiler-filter，并在其后插入 image 路径和 profile 路径
        int resultLen = options.length + 1 + (provideProfilePath ? 0 : (profileFilePath != null ? 1 : 0));
        String[] result = new String[resultLen];

        int newPos = 0;
        for (int i = 0; i < options.length; ++i) {
            String option = options[i];
            // Every other option is copied in order, and the new entries take the filter's
            // position.
            if (i != filterInsertPos) {
                result[newPos++] = option;
            } else {
                result[newPos++] = OPTION_COMPILE_FILTER + FILTER_SPEED_PROFILE;
                result[newPos++] = imagePath;

                if (!provideProfilePath && profileFilePath != null) {
                    result[newPos++] = profileFilePath;
                }
            }
        }

        return result;
    }

    /**
     * Works like createCompileOptions, but the image path comes from a .dex suffix and the filter
     * is always speed. There is no profile handling, so success always yields exactly one more
     * entry.
     */
    public static String[] createCompileOptionsLegacy(String[] options) {
        String compileFilter = "";
        String imagePath = null;
        int provideFilterCount = 0;

        int filterInsertPos = -1;
        for (int i = 0; i < options.length; ++i) {
            String option = options[i];
            if (option.contains(OPTION_COMPILE_FILTER)) {
                provideFilterCount++;
                compileFilter = getValue(option);
                filterInsertPos = i;
            } else if (option.contains(OPTION_OAT_LOCATION)) {
                imagePath = buildImagePath(option, SUFFIX_DEX);
            } else if (option.contains(OPTION_OAT_FILE)) {
                imagePath = buildImagePath(option, SUFFIX_DEX);
            }
        }

        // 需要恰好一个 --compiler-filter=...，
        // 并且 --oat-location= 或 --oat-file= 能生成 image 路径，
        // 否则跳过优化、使用原参数
        if ((provideFilterCount == 0 || provideFilterCount > 1 || imagePath == null)) {
            Logger.d(String.format("createCompileOptionsLegacy failed, provideFilterCount %d, compileFilter %s, imagePath %s", provideFilterCount, compileFilter, imagePath));
            return options;
        }

        // 用 speed 替换原 compiler-filter，并在其后插入 image 路径
        String[] result = new String[options.length + 1];

        int newPos = 0;
        for (int i = 0; i < options.length; ++i) {
            String option = options[i];
            if (i != filterInsertPos) {
                result[newPos++] = option;
            } else {
                result[newPos++] = OPTION_COMPILE_FILTER + FILTER_SPEED;
                result[newPos++] = imagePath;
            }
        }

        return result;
    }

    /**
     * Copies into a new ArrayList, so callers such as addImagePath can append to it.
     */
    public static List<String> arrayToList(String[] options) {
        List<String> result = new ArrayList();
        for (String s : options) {
            result.add(s);
        }
        return result;
    }

    /**
     * Calls Class.getDeclaredField through reflection, so only fields declared on the object's own
     * class are found, not inherited ones. A missing field surfaces as an
     * InvocationTargetException that wraps the lookup failure.
     */
    public static Object readField(Object object, String fieldName)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = object.getClass();
        Method getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
        getDeclaredFieldMethod.setAccessible(true);

        Field field = (Field) getDeclaredFieldMethod.invoke(clazz, fieldName);
        if (field != null) {
            return readField(field, object);
        }

        return null;
    }

    public static Object readField(Field field, Object object) throws IllegalAccessException {
        // Makes the field accessible only when needed, then reads its value on the given object.
        if (!field.isAccessible()) field.setAccessible(true);
        return field.get(object);
    }

    /**
     * Collects the path of each entry in the loader's pathList.dexElements, skipping null paths
     * and any path equal to dexPath. It joins them with ':' and wraps the result in the loader's
     * tag; parent loaders are not included. Example: a PathClassLoader holding /a/base.apk and
     * /a/split.apk, with dexPath /a/split.apk, gives "PCL[/a/base.apk]". Any exception, including
     * an unsupported loader class, yields "&".
     */
    public static String buildClassLoaderContext(ClassLoader classLoader, String dexPath) {
        // classLoader is null
        if (classLoader == null) {
            return IGNORE_CLASS_LOADER_CONTEXT;
        }

        try {
            Field pathListField = BaseDexClassLoader.class.getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object pathListObj = pathListField.get(classLoader);

            Object[] dexElements = (Object[]) readField(pathListObj, "dexElements");
            if (dexElements == null) {
                return IGNORE_CLASS_LOADER_CONTEXT;
            }

            LinkedList<String> librarySearchPath = new LinkedList<>();
            Logger.d("dexElements : " + Arrays.toString(dexElements));
            for (Object elem : dexElements) {
                File dir = (File) readField(elem, "path");

                if (dir != null && !FileUtils.pathEquals(dir, new File(dexPath))) {
                    String libPath = dir.getAbsolutePath();
                    librarySearchPath.add(libPath);
                }
            }

            String classpath = encodeClasspath(librarySearchPath.toArray(new String[0]));
            // encodeClassLoader throws for loader classes it does not recognize, and the catch
            // below turns that into "&".
            classpath = encodeClassLoader(classpath, classLoader.getClass().getName());

            Logger.d("classLoaderContext : " + classpath);
            return classpath;
        } catch (Exception e) {
            Logger.d("buildClassLoaderContext error : " + e.toString());
        }
        return IGNORE_CLASS_LOADER_CONTEXT;
    }

    /**
     * Example: {"/a.apk", "/b.apk"} gives "/a.apk:/b.apk"; a null or empty array gives "".
     */
    public static String encodeClasspath(String[] classpathElements) {
        if (classpathElements == null || classpathElements.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String element : classpathElements) {
            if (sb.length() != 0) {
                sb.append(":");
            }
            sb.append(element);
        }

        return sb.toString();
    }

    /**
     * Omits the separator when the left part is empty, so ("", "/b.apk") gives "/b.apk".
     * classpathLeft must not be null.
     */
    public static String encodeClasspath(String classpathLeft, String classpathRight) {
        if (classpathLeft.isEmpty()) {
            return classpathRight;
        } else {
            return classpathLeft + ":" + classpathRight;
        }
    }

    /**
     * Example: ("/a.apk", "dalvik.system.PathClassLoader") gives "PCL[/a.apk]", and an empty
     * classpath gives "PCL[]".
     */
    public static String encodeClassLoader(String classpath, String classloaderDexName) {
        final String classLoaderName;
        if (isPathClassLoaderName(classloaderDexName)) {
            classLoaderName = "PCL";
        } else if (isDelegateLastClassLoaderName(classloaderDexName)) {
            classLoaderName = "DLC";
        } else {
            throw new IllegalArgumentException("Unsupported classLoaderName: " + classloaderDexName);
        }
        return classLoaderName + "[" + classpath + "]";
    }

    public static boolean isPathClassLoaderName(String loaderName) {
        // A null name counts as a path class loader.
        return loaderName == null ||
                PATH_CLASS_LOADER_NAME.equals(loaderName) || DEX_CLASS_LOADER_NAME.equals(loaderName);
    }

    public static boolean isDelegateLastClassLoaderName(String loaderName) {
        return DELEGATE_LAST_CLASS_LOADER_NAME.equals(loaderName);
    }

    /**
     * Returns the text after the first '=', so values that contain '=' stay whole. Null or empty
     * input is returned as is. Input with no '=', or with '=' at index 0, gives null. Example:
     * "--compiler-filter=speed" gives "speed", and "--base" gives null.
     */
    public static String getValue(String option) {
        if (option == null || option.length() == 0) return option;
        String value = null;
        int valueIndex = option.indexOf("=");
        if (valueIndex > 0) {
            value = option.substring(valueIndex + 1);
        }
        return value;
    }

    /**
     * Builds a new option list in a fixed order. The runtime -classpath "&" is added from API 24,
     * and --class-loader-context from API 27. oatFilePath needs a '.', because the image path
     * replaces everything from its last dot, e.g. "/x/base.odex" gives
     * "--app-image-file=/x/base.art".
     */
    public static List<String> getCompileOptions(String dexPath, String oatFilePath, String classLoaderContext, String profilePath, boolean compressImage) {
        List<String> compileOptions = new ArrayList<>();

        compileOptions.add("-j2"); // 使用2个线程

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            compileOptions.add("--runtime-arg");
            compileOptions.add("-classpath");
            compileOptions.add("--runtime-arg");
            compileOptions.add(IGNORE_CLASS_LOADER_CONTEXT);
        }

        compileOptions.add("--instruction-set=" + AppContext.getInstructionSet());
        compileOptions.add(OPTION_DEX_FILE + dexPath);
        compileOptions.add(OPTION_OAT_FILE + oatFilePath);
        compileOptions.add(OPTION_APP_IMAGE_FILE + oatFilePath.substring(0, oatFilePath.lastIndexOf(".")) + SUFFIX_ART);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            compileOptions.add(OPTION_CLASS_LOADER_CONTEXT + classLoaderContext);
        }

        // speed-profile is used only when a profile path is given and FileUtils.isFileValid
        // accepts the file; otherwise speed is used.
        boolean profileValid = profilePath != null && FileUtils.isFileValid(new File(profilePath));
        if (profileValid) {
            compileOptions.add(OPTION_COMPILE_FILTER + FILTER_SPEED_PROFILE);
            compileOptions.add(OPTION_PROFILE_FILE + profilePath);
        } else {
            compileOptions.add(OPTION_COMPILE_FILTER + FILTER_SPEED);
        }

        if (compressImage) {
            compileOptions.add("--image-format=lz4");
        }

        // Adds --debuggable when the app's ApplicationInfo carries FLAG_DEBUGGABLE.
        if ((AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            compileOptions.add("--debuggable");
        }

        final long iba = getImageBaseAddress();
        // Written in hex, e.g. 0x78a00000 becomes "--base=0x78a00000". A zero result adds nothing.
        if (iba != 0) {
            compileOptions.add(OPTION_BASE + "=0x" + Long.toHexString(iba));
        }

        return compileOptions;
    }
}
