package g.a.a.a.b1.v5.z0.e.o0.f.dialog

/**
 * 关注结果回调
 */
interface FollowResultCallback {

    /**
     * 关注操作结果回调
     *
     * @param followed true-关注成功  false-关注失败
     */
    fun onFollowResult(followed: Boolean)
}
