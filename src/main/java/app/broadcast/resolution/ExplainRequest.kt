/*
 * Gson model holding one nullable integer under key request_explain.
 */
package app.broadcast.resolution

import com.google.gson.annotations.SerializedName

class ExplainRequest  { 

 @SerializedName(value = "request_explain") 
 var requestExplain: Int? = null
}
