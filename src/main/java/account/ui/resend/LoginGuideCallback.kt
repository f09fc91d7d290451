package account.ui.resend

/** The page that shows the comment login guide; asked to remove the guide once it is done. */
interface LoginGuideCallback {
    fun closeReplyFragment()
}
