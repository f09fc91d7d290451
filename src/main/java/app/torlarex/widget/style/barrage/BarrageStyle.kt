package app.torlarex.widget.style.barrage

// 各弹幕样式参数的基类
open class BarrageStyle
