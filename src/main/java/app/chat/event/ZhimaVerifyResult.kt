/*
 * Gson-mapped holder for a transaction ID, a URL and a token, all nullable.
 */
package app.chat.event

import com.google.gson.annotations.SerializedName

class ZhimaVerifyResult {
    @SerializedName("transactionId")
    var transactionId: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("zhimaToken")
    var zhimaToken: String? = null
}
