/*
 * Decides whether two slot strings count as similar by cutting both to the shorter length and
 * scoring them with Levenshtein distance against a 0.7 threshold. A separate helper reports
 * whether a character appears in a window of a string.
 */
package app.voice.guide

import kotlin.math.min

object SlotSimilarity {

    /**
     * 判断两个槽是否相似，这里采用编辑距离的策略
     * 两串先截取到较短者的长度再比较
     * 如果相似度七成以上，那么认为相似
     */
    fun isSimilar(s: String?, t: String?): Boolean {
        // A null on either side is never similar.
        if (s == null || t == null) {
            return false
        }
        // Example: "abcd" and "ab" both become "ab" and match fully. An empty input gives a 0/0
        // score of NaN, which fails the threshold.
        val minLen = min(s.length, t.length)
        val ves = s.subSequence(0, minLen).toString()
        val vet = t.subSequence(0, minLen).toString()
        return similarity(ves, vet) >= 0.7
    }

    /**
     * Similarity = (total length - Levenshtein distance) / total length
     */
    private fun similarity(lhs: String, rhs: String): Double {
        val maxDistance = lhs.length + rhs.length
        val distance: Int = levenshtein(lhs, rhs)
        // Example: "abc" and "abd" have distance 1 and total 6, so (6-1)/6 ≈ 0.83 passes. For
        // equal lengths n, passing needs a distance of at most 0.6n.
        return (maxDistance - distance).toDouble() / maxDistance
    }

    /**
     * Compute Levenshtein distance
     */
    private fun levenshtein(lhs: CharSequence, rhs: CharSequence): Int {
        var lhsLength = lhs.length
        var rhsLength = rhs.length
        // Only two rows are kept. cost is the previous row, indexed by position in lhs, and starts
        // as 0..lhsLength.
        var cost = IntArray(lhsLength + 1) { it }
        var newCost = IntArray(lhsLength + 1)

        for (i in 1..rhsLength) {
            newCost[0] = i

            for (j in 1..lhsLength) {
                val match = if (lhs[j - 1] == rhs[i - 1]) 0 else 1

                val costReplace = cost[j - 1] + match
                val costInsert = cost[j] + 1
                val costDelete = newCost[j - 1] + 1

                newCost[j] = Math.min(Math.min(costInsert, costDelete), costReplace)
            }

            // Swapping the arrays reuses the old row as scratch space instead of allocating a new
            // one each pass.
            val swap = cost
            cost = newCost
            newCost = swap
        }

        // After the final swap, cost holds the last row. If rhs is empty, the result is lhsLength.
        return cost[lhsLength]
    }

    /**
     * 在 s 从 offset 起的 size 个字符中查找 target，找到返回 1，否则返回 0
     */
    fun containsChar(s: String?, offset: Int, target: Char, size: Int): Int {
        var i = 0
        var o = offset
        // The loop runs exactly size times from offset. When size is 0 it returns 0 without
        // reading s.
        while (i != size) {
            if (s!![o] == target) {
                return 1
            }
            i++
            o++
        }
        return 0
    }
}
