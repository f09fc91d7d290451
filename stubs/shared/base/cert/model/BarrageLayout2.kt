// Stand-in for the privacy-compliance (BPEA) SDK's certificate kinds.
package shared.base.cert.model

enum class BarrageLayout2(val type: String) {
    TOKEN_CERT("token")
}
