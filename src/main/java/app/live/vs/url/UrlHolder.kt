package app.live.vs.url

// 保存一个 URL 的持有类
class UrlHolder(@JvmField val url: String)
