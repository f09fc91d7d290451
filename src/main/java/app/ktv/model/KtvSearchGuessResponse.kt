/*
 * Carries the sug_list search suggestions as GuessWord items, null when absent.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

public data class KtvSearchGuessResponse(
    @SerializedName("sug_list")
    var guessList: List<GuessWord>? = null

)
