/*
 * Sets up the red packet feature for a live room and supplies the widgets, view class, presenter
 * and dialog that a plugin host asks for. On construction it registers the red packet JS method
 * provider with the browser service, and ties both subscriptions to completion so that clearing
 * the object disposes them. setup creates the repository first and then the view model built from
 * it, and registers an icon model factory only once that view model exists. Every member except
 * release and getViewClass first calls PatchProxy.proxy, and returns that call's result whenever
 * it reports isSupported.
 */
package app.alsania.plugin

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import app.award.task.IndividualTaskDialog
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.logging.LogUtils
import app.live.room.LiveRoomViewModel
import app.live.room.gift.GiftSwitch
import app.live.shorttouch2.SettingItem2
import app.alsania.jsb.RedPacketJsMethodProvider
import app.redpacket.NonCompulsoryGiftStyleExp
import app.redpacket.RedPacketIconModel
import app.redpacket.RedPacketViewModel
import app.redpacket.RedPacketViewModel2
import app.widget.plugin.PluginHost
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.individualtask.IndividualTaskWidget
import com.bytedance.android.livesdk.livetask.RapidLiveTaskWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.nullableConstant
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action

class RedPacketWidget(private val roomContext: LiveRoomViewModel) : CompletableViewModel(), PluginHost {

	companion object {
		/**
		 * This is passed to every PatchProxy.proxy call in the class, with each call adding its
		 * own numeric id.
		 */
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	/**
	 * This holds both subscriptions made in init, and it is disposed when completion fires.
	 */
	private val compositeDisposable = CompositeDisposable()

	init {
		// 销毁时释放全部订阅
		RxUtils.addTo(completion.subscribe(Action { compositeDisposable.dispose() }), compositeDisposable)
		// 向浏览器服务注册红包的 JSB 方法
		RxUtils.addTo(
			ServiceLocator.getService(IBrowserService::class.java)
				.registerExternalMethodFactory(RedPacketJsMethodProvider).subscribe(),
			compositeDisposable
		)
	}

	/**
	 * setup installs this factory only while isSet() is false, so later setup calls keep the
	 * existing factory.
	 */
	val redPacketRepository: IConstantNullable<RedPacketViewModel> by nullableConstant()

	internal val redPacketViewModel: IConstantNullable<RedPacketViewModel2> by nullableConstant()

	/**
	 * Tears the widget down: clearing it completes [completion], which disposes every subscription.
	 */
	override fun release() {
		onCleared()
	}

	@SuppressLint("CheckResult")
	override fun setup() {
		// When the proxy reports isSupported, setup returns here and none of the steps below run.
		if(PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, (false), (33831)).isSupported){return}
		// With gifts disabled, nothing is created and no icon factory is registered, so a later
		// call can still do the full setup.
		if (!GiftSwitch.enableGift()) {
			LogUtils.info("garvinia_red_packet", "loadRedPacket return due to enableGift is false")
			return
		}
		// 依次创建 repository 与 view model，各自只创建一次
		if (!redPacketRepository.isSet()) {
			redPacketRepository.setFactory { RedPacketViewModel(roomContext) }
		}
		if (!redPacketViewModel.isSet()) {
			// The view model is built from the repository. If the repository value is null, no
			// factory is set yet, and a later setup call will try again.
			val repository = redPacketRepository.value
			if (repository != null) {
				redPacketViewModel.setFactory { RedPacketViewModel2(repository) }
			}
		}
		val viewModel = redPacketViewModel.value
		if (viewModel != null) {
			// Registration is skipped when the framework has no value. Each RedPacketIconModel the
			// factory builds wraps this same viewModel.
			roomContext.shortTermIconFramework.value?.registerFactory(
				RedPacketIconModel::class.java
			) { RedPacketIconModel(viewModel) }
		}
	}

	override val isEnabled: Boolean
		get() {
			val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, (false), (33826))
			// By default, the enabled state follows the opt style from NonCompulsoryGiftStyleExp.
			return if(result.isSupported){(result.result) as Boolean}else{NonCompulsoryGiftStyleExp.getOptStyle().enabled}
		}

	override fun createPresenter(dataCenter: DataCenter): Function0<*> {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, (false), (33828))
		// A function is returned, so SettingItem2 is only built when the caller invokes it, and it
		// reuses this dataCenter.
		return if(result.isSupported){(result.result) as Function0<*>}else{({ SettingItem2(dataCenter) })}
	}

	override fun getViewClass(): Class<*> {
		// This matches the type that the default presenter function in createPresenter builds.
		return SettingItem2::class.java
	}

	override val subWidget: Widget get() {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, (false), (33829))
		// Each read builds a new IndividualTaskWidget, because the getter does not cache it.
		return if(result.isSupported){(result.result) as Widget}else{(IndividualTaskWidget())}
	}

	override fun createDialog(context: Context): Dialog {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, (false), (33832))
		return if(result.isSupported){(result.result) as Dialog}else{IndividualTaskDialog.create(context = context)}
	}

	override val mainWidget: Widget get() {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, (false), (33830))
		// Like subWidget, each read builds a new RapidLiveTaskWidget.
		return if(result.isSupported){(result.result) as Widget}else{(RapidLiveTaskWidget())}
	}
}
