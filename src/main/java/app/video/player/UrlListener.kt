package app.video.player

interface UrlListener {

    /**
     * 播放链接回调
     * @param url 播放链接
     */
    fun onUrlChanged(url: String)
}
