package ext.sdk.thanos.core.patch;

import com.meituan.robust.ChangeQuickRedirect;

/** Results of turning an old apk plus a diff into a new apk. */
public final class PatchUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PatchUtils() {
    }

    /**
     * What a patch run gave: the new apk's path (null when the run failed), the sizes of the new
     * apk, the old apk and the patch, and how long patching and verifying took (ms).
     */
    public static class PatchOutcome {
        public final String newApkPath;
        public final long newApkSize;
        public final long oldApkSize;
        public final long patchSize;
        public final long patchTime;
        public final long verifyTime;

        public PatchOutcome(String newApkPath, long newApkSize, long oldApkSize, long patchSize, long patchTime, long verifyTime) {
            this.newApkPath = newApkPath;
            this.newApkSize = newApkSize;
            this.oldApkSize = oldApkSize;
            this.patchSize = patchSize;
            this.patchTime = patchTime;
            this.verifyTime = verifyTime;
        }

        @Override
        public String toString() {
            return "PatchOutcome{newApkPath=" + newApkPath + ", newApkSize=" + newApkSize + ", oldApkSize=" + oldApkSize
                    + ", patchSize=" + patchSize + ", patchTime=" + patchTime + ", verifyTime=" + verifyTime + "}";
        }
    }
}
