/*
 * Top-level matching helpers, exposed to Java as static methods of SingMatcher; hasMatch wraps
 * findMatchingEntry.
 */
@file:JvmName("SingMatcher")

package app.live.common2

import android.text.TextUtils
import com.bytedance.common.utility.collection.CollectionUtils

/**
 * Returns the first entry of [sourceList] matching "scene_singMixType": "*" matches everything,
 * "prefix*" and "*suffix" match by prefix or suffix. Returns "" when nothing matches.
 */
fun findMatchingEntry(scene: String?, singMixType: String?, sourceList: List<String>): String {
    // A null or empty scene or type, or an empty list, skips the loop and returns the empty
    // result.
    if (!TextUtils.isEmpty(scene) && !TextUtils.isEmpty(singMixType) && !CollectionUtils.isEmpty(sourceList)) {
        val sceneKey = "${scene}_$singMixType"
        for (entry in sourceList) {
            if (entry == "*") {
                return "*"
            }
            if (sceneKey == entry) {
                return entry
            }
            // replace removes every asterisk, so for scene live and type ktv the key live_ktv
            // matches the entry live_* through the prefix live_. Entries are tested in list order,
            // and the first hit wins.
            if (entry.endsWith("*") && sceneKey.startsWith(entry.replace("*", ""))) {
                return entry
            }
            if (entry.startsWith("*") && sceneKey.endsWith(entry.replace("*", ""))) {
                return entry
            }
        }
    }
    return ""
}

fun hasMatch(scene: String?, singMixType: String?, sourceList: List<String>): Boolean {
    return !TextUtils.isEmpty(findMatchingEntry(scene, singMixType, sourceList))
}
