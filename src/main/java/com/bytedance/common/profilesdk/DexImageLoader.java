/*
 * Profile-creation entry points grouped under ProfileChoreographer. Each returns false or null
 * without reading its arguments, so callers see the failure result.
 */
package com.bytedance.common.profilesdk;

import java.io.File;

public final class DexImageLoader {
    private DexImageLoader() {
    }

    public static final class ProfileChoreographer {
        private ProfileChoreographer() {
        }

        /**
         * Leaves foundMethods and foundClasses untouched.
         */
        public static boolean createClassProfile(boolean forBoot, String inputDex, String outputProfile, StringBuilder foundMethods, StringBuilder foundClasses) {
            return false;
        }

        public static File dumpProfileToList(String outputDir, File profileBin) {
            return null;
        }

        public static boolean createProfileFromList(String dexDir, File listTxt, File profileTxt) {
            return false;
        }
    }
}
