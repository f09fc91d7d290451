package live.verify.callback

/**
 * Code 2 is not listed here, but MinorInterceptCallback handles it.
 */
interface VerifyCallback {
    /**
     * code:
     * 0: cancel
     * 1: verification not finished
     * 3: verification finished
     */
    fun onResult(code: Int)
}
