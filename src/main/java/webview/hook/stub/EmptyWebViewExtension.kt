package webview.hook.stub

import rifle.loader.LoaderListener

/**
 * 用于占位的空壳类
 */
class EmptyWebViewExtension : LoaderListener
