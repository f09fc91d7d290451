/*
 * Holds one GridInfo, mapped from JSON key free_cell by Gson.
 */
package gift.rank.model;

import com.google.gson.annotations.SerializedName;

/**
 * json:
 * {
 * 	"free_cell": {...}
 * }
 */
public class FreeCellResponse {

    @SerializedName("free_cell")
    public GridInfo freeCell;
}
