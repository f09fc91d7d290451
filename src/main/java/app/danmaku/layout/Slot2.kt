package app.danmaku.layout

import barrage.render.BarrageItem

//弹幕轨道类
abstract class Slot2(//轨道编号
	index:Int, //是否占用
	var occupied:Boolean) {
	//弹幕指针

	var barrage: BarrageItem?=null

	//弹幕缩放，影响弹幕大小，默认为1，即原始大小
	var scale = 1f

	//弹幕位移，默认为6
	var offset = 6f
}
