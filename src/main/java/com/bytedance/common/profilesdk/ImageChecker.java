/*
 * Counts how many of the given class names appear in the app image's class list. It returns 0 when
 * VersionUtils.isOPQ is false or the image file does not exist. The list is read from a cached
 * appclass.dump in the external cache dir when that file was created after the image. Otherwise
 * Oatdump is run on the image to write fresh dumps and fill the list. Each class that is not found
 * is logged.
 */
package com.bytedance.common.profilesdk;

import com.bytedance.common.profilesdk.core.Oatdump;
import com.bytedance.common.profilesdk.util.FileUtils;
import com.bytedance.common.profilesdk.util.Logger;
import com.bytedance.common.profilesdk.util.VersionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a count, not a flag, from 0 to classes.size(); a name that appears twice in classes
     * is counted twice.
     */
    public static int chechImage(List<String> classes) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{classes}, null, changeQuickRedirect, true, 97807);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        if (!VersionUtils.isOPQ()) {
            return 0;
        }
        if (new File(AppContext.getPackageImagePath()).exists()) {
            List<String> imageClasses = new ArrayList<>();
            // The cache is reused only when the dump is newer than the image. For example, an
            // image created at 100 and a dump at 150 means the file is read; if the image is
            // rebuilt at 200, oatdump runs again.
            if (FileUtils.getCreationTime(new File(AppContext.getExternalCachecDir(), "appclass.dump").getAbsolutePath()) > FileUtils.getCreationTime(AppContext.getPackageImagePath())) {
                // A read error is only printed, and any lines read before it stay in imageClasses,
                // so the count may use a partial list.
                try {
                    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(AppContext.getExternalCachecDir(), "appclass.dump")))) {
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            String line = readLine;
                            if (readLine == null) {
                                break;
                            }
                            imageClasses.add(line);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                Logger.d("Read " + imageClasses.size() + " classes from " + new File(AppContext.getExternalCachecDir(), "appclass.dump").getAbsolutePath());
            } else {
                Logger.d("Dumping image " + AppContext.getPackageImagePath() + " -> " + new File(AppContext.getExternalCachecDir(), "appimage.dump"));
                // The boot image, instruction set, app oat and app image locate the files to
                // inspect, and --list-classes requests the class list. imageClasses is handed to
                // outClassList, and the counting below reads it after run returns.
                new Oatdump.Builder().addOption("--image=/system/framework/boot.art").addOption("--instruction-set=" + AppContext.getInstructionSet()).addOption("--app-oat=" + AppContext.getPackageOdexPath()).addOption("--app-image=" + AppContext.getPackageImagePath()).addOption("--no-disassemble").addOption("--list-classes").outputImage(new File(AppContext.getExternalCachecDir(), "appimage.dump")).outputClassList(new File(AppContext.getExternalCachecDir(), "appclass.dump")).outClassList(imageClasses).build().run();
            }
            int total = classes.size();
            int cnt = 0;
            for (String className : classes) {
                // List.contains scans linearly, so the cost grows with both list sizes.
                if (imageClasses.contains(className)) {
                    cnt++;
                } else {
                    Logger.d("ImageChecker: Failed to find " + className + " in image");
                }
            }
            Logger.d("ImageChecker: pass -> " + cnt + "/" + total);
            return cnt;
        }
        Logger.d("ImageChecker: image not exist, path=" + AppContext.getPackageImagePath());
        return 0;
    }
}
