// Stand-in for the privacy-compliance (BPEA) SDK's certificate base: the token a sensitive API
// call presents and the kind of certificate it is.
package shared.base.cert.model

open class CastStateObserver(
    val certToken: String?,
    val certType: String
)
