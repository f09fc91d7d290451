package app.overlay.ui

/**
 * 弹窗相关接口
 */
interface Popup {
    /**
     * 监听弹窗的各个生命周期事件。
     */
    interface PopupListener {
        /**
         * 弹窗即将显示。
         */
        fun onStart()

        /**
         * 弹窗可见性变化。
         *
         * @param show 是否可见。
         */
        fun onVisibilityChanged(show: Boolean)

        /**
         * 弹窗被隐藏时调用。
         */
        fun onHide()

        /**
         * 弹窗被关闭时调用
         */
        fun onClose()

        /**
         * 弹窗被显示时调用
         */
        fun onShow()
    }

    /**
     * Lets the popup content query and close the host that shows it.
     */
    interface PopupHost {
        /**
         * 获取当前 Popup 标题
         *
         * @return 返回标题
         */
        fun getTitle(): String?

        /**
         * 判断当前 Popup 是否可取消
         *
         * @return true 可取消，false 不可取消
         */
        fun isCancelable(): Boolean

        /**
         * 结束当前 Popup
         */
        fun finish()
    }
}
