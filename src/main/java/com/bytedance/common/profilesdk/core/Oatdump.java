/*
 * Runs the oatdump tool as a child process and extracts the app's own image section and its class
 * names from the output. Builder collects command-line options and output targets, and build()
 * hands them to an Oatdump. run() prefixes "oatdump" to the options and passes them to execCmd,
 * which streams the process output through comsumeInput before waiting for the exit code.
 * comsumeInput writes the kept section to one file and the class names to another, and can also
 * append the names to a caller-supplied list. dumpAppImage is a preset for the installed package's
 * odex and image.
 */
package com.bytedance.common.profilesdk.core;

import android.os.SystemClock;

import com.bytedance.common.profilesdk.AppContext;
import com.bytedance.common.profilesdk.util.CmdUtils;
import com.bytedance.common.profilesdk.util.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Oatdump {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to oatdump in insertion order, after the executable name; build() shares this list
     * with the Builder rather than copying it.
     */
    public List<String> options;
    /**
     * When null at dump time, this is replaced by a file in the external cache dir, so a reused
     * instance keeps writing there.
     */
    public File imageOutput;
    public File classListOutput;
    /**
     * When set, extracted class names are appended to it, so it must be mutable; null skips
     * collection.
     */
    public List<String> outClassNames;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> options = new ArrayList<>();
        public File imageOutput;
        public File classListOutput;
        public List<String> outClassNames;

        public Builder addOption(String option) {
            // When a Robust patch reports support for this method, its result is returned instead
            // of running the body below; the same check opens the other methods.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 97846);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            options.add(option);
            return this;
        }

        public Builder outputImage(File image) {
            this.imageOutput = image;
            return this;
        }

        public Builder outputClassList(File classList) {
            this.classListOutput = classList;
            return this;
        }

        public Builder outClassList(List<String> names) {
            this.outClassNames = names;
            return this;
        }

        public Oatdump build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97847);
            if (result.isSupported) {
                return (Oatdump) result.result;
            }
            Oatdump dump = new Oatdump();
            dump.options = options;
            dump.imageOutput = imageOutput;
            dump.classListOutput = classListOutput;
            dump.outClassNames = outClassNames;
            return dump;
        }
    }

    /**
     * Returns true only for exit code 0; a failed launch or an interrupt yields -1 and so false.
     */
    public static boolean dumpAppImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97851);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int code = new Builder().addOption("--image=/system/framework/boot.art")
                .addOption("--instruction-set=" + AppContext.getInstructionSet())
                .addOption("--app-oat=" + AppContext.getPackageOdexPath())
                .addOption("--app-image=" + AppContext.getPackageImagePath())
                .addOption("--no-disassemble")
                .addOption("--list-classes")
                .build().run();
        return code == 0;
    }

    private int execCmd(String cmds[]) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmds}, this, changeQuickRedirect, false, 97848);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Stays -1 when exec or waitFor throws, which run() and dumpAppImage treat as failure.
        int code = -1;
        try {
            Process process = CmdUtils.exec(cmds);
            // Reading stdout to end-of-stream before waitFor keeps the child from blocking on a
            // full pipe.
            comsumeInput(process.getInputStream());
            code = process.waitFor();
        } catch (IOException e) {
            Logger.e("Exec failed IOException: ", e);
        } catch (InterruptedException e) {
            Logger.e("Exec failed InterruptedException: ", e);
        }
        return code;
    }

    private void comsumeInput(InputStream stream) {
        if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 97850).isSupported) {
            return;
        }
        String line;
        int nClasses = 0;
        List<String> lines = new ArrayList<>();
        String imageLocation = null;
        boolean stopImage = false;
        // Defaults are assigned to the fields before writing, so the summary log can always print
        // both paths.
        if (imageOutput == null) {
            imageOutput = new File(AppContext.getExternalCachecDir(), "appimage.dump");
        }
        if (classListOutput == null) {
            classListOutput = new File(AppContext.getExternalCachecDir(), "appclass.dump");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

             BufferedWriter imageWriter = new BufferedWriter(new FileWriter(imageOutput));

             BufferedWriter classWriter = new BufferedWriter(new FileWriter(classListOutput))) {

            while ((line = reader.readLine()) != null) {
                // Only lines between the app's base.art image header and the next MAGIC: header are kept
                if (line.startsWith("IMAGE LOCATION:")) {
                    if (line.endsWith("/base.art")) {
                        // Keeps the path from the first slash, e.g. "IMAGE LOCATION:
                        // /a/b/base.art" gives "/a/b/base.art".
                        imageLocation = line.substring(line.indexOf('/'));
                        stopImage = true;
                    }
                } else if (line.startsWith("MAGIC:")) {
                    stopImage = false;
                }
                if (!stopImage) {
                    continue;
                }
                lines.add(line);
                imageWriter.write(line);
                imageWriter.newLine();
                if (!line.contains("java.lang.Class")) {
                    continue;
                }
                // split drops trailing empty strings, so three parts require exactly two quotes
                // with text after the closing one: "0x1 \"a.B\" x" gives ["0x1 ", "a.B", " x"] and
                // records a.B.
                String[] split = line.split("\"");
                if (split.length == 3) {
                    nClasses++;
                    if (outClassNames != null) {
                        outClassNames.add(split[1]);
                    }
                    classWriter.write(split[1]);
                    classWriter.newLine();
                }
            }
        } catch (IOException e) {
            // A read or write error ends the loop early, but the summary below still reports the
            // counts gathered up to that point.
            Logger.d("execCmd consumeInputStream failed : " + e);
        }
        Logger.d("DUMP IMAGE: " + imageLocation + " lines=" + lines.size()
                + " classes=" + nClasses + " image=" + imageOutput.getAbsolutePath()
                + " list=" + classListOutput.getAbsolutePath());
    }

    /**
     * Returns the process exit code, or -1 when the launch or the wait fails.
     */
    public int run() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97849);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int ret = -1;
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add("oatdump");
        cmd.addAll(this.options);
        // Space-joined copy of the command, used only for logging.
        StringBuilder sb = new StringBuilder();
        for (String s : cmd) {
            sb.append(s).append(" ");
        }
        long start = SystemClock.uptimeMillis();
        try {
            Logger.d("Oatdump: " + sb.toString());
            ret = execCmd(cmd.toArray(new String[0]));
        } catch (Exception e) {
            Logger.d(e.toString());
        } finally {
            // Logs the elapsed uptime even when execution throws.
            Logger.d("oatdump took " + (SystemClock.uptimeMillis() - start) + "ms, ret=" + ret + ", cmd=" + sb.toString());
        }
        return ret;
    }
}
