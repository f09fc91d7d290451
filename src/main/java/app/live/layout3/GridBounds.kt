/*
 * Computes the bounding box of a JSON array of grid rectangles, where each rectangle is an object
 * with x, y, w and h. Only entries that are objects with a positive w and h count. getTop and
 * getLeft take the smallest y and x. getHeight and getWidth take the largest far edge and subtract
 * getTop or getLeft, so each of them scans the array twice.
 */
package app.live.layout3

import org.json.JSONArray
import org.json.JSONObject

object GridBounds {
    @JvmStatic
    fun getTop(grids: JSONArray): Double {
        // Returns 0.0 when the array is empty or its first entry is null, even if later entries
        // are valid.
        if (grids.length() <= 0 || grids.opt(0) == null) return 0.0
        return (0 until grids.length())
            .mapNotNull { idx ->
                val grid = grids.opt(idx) as? JSONObject ?: return@mapNotNull null
                // w and h are narrowed to Float for the size test, and in getHeight and getWidth
                // they are added to the Double edge.
                val w = grid.optDouble("w").toFloat()
                val h = grid.optDouble("h").toFloat()
                val y = grid.optDouble("y")
                // A missing or non-numeric w or h reads as NaN, which fails the > 0 test, so such
                // entries are dropped along with zero or negative sizes.
                if (!(w > 0f) || !(h > 0f)) return@mapNotNull null
                y
            }
            .sorted()
            .firstOrNull() ?: 0.0
    }

    @JvmStatic
    fun getLeft(grids: JSONArray): Double {
        if (grids.length() <= 0 || grids.opt(0) == null) return 0.0
        return (0 until grids.length())
            .mapNotNull { idx ->
                val grid = grids.opt(idx) as? JSONObject ?: return@mapNotNull null
                val w = grid.optDouble("w").toFloat()
                val h = grid.optDouble("h").toFloat()
                val x = grid.optDouble("x")
                if (!(w > 0f) || !(h > 0f)) return@mapNotNull null
                x
            }
            .sorted()
            .firstOrNull() ?: 0.0
    }

    @JvmStatic
    fun getHeight(grids: JSONArray): Double {
        if (grids.length() <= 0 || grids.opt(0) == null) return 0.0 - getTop(grids)
        val bottom = (0 until grids.length())
            .mapNotNull { idx ->
                val grid = grids.opt(idx) as? JSONObject ?: return@mapNotNull null
                val w = grid.optDouble("w").toFloat()
                val h = grid.optDouble("h").toFloat()
                val y = grid.optDouble("y")
                if (!(w > 0f) || !(h > 0f)) return@mapNotNull null
                y + h
            }
            .sorted()
            .lastOrNull() ?: 0.0
        // Example: entries with y=10, h=20 and y=5, h=10 give a bottom of 30 and a top of 5, so
        // the height is 25.
        return bottom - getTop(grids)
    }

    @JvmStatic
    fun getWidth(grids: JSONArray): Double {
        if (grids.length() <= 0 || grids.opt(0) == null) return 0.0 - getLeft(grids)
        val right = (0 until grids.length())
            .mapNotNull { idx ->
                val grid = grids.opt(idx) as? JSONObject ?: return@mapNotNull null
                val w = grid.optDouble("w").toFloat()
                val h = grid.optDouble("h").toFloat()
                val x = grid.optDouble("x")
                if (!(w > 0f) || !(h > 0f)) return@mapNotNull null
                x + w
            }
            .sorted()
            .lastOrNull() ?: 0.0
        // Works like getHeight on the x axis: the largest x + w minus the smallest x.
        return right - getLeft(grids)
    }
}
