/*
 * Gson model with a numeric show flag and the legal text itself.
 */
package app.live.model3

import com.google.gson.annotations.SerializedName

class LegalText {
    @SerializedName("show_legal_text")
    var showLegalText = 0

    @SerializedName("legal_text")
    var legalText: String? = null
}
