/*
 * Declares the host bridge to a verification SDK. A caller can install it, check readiness or
 * preload it, then verify a named scene, optionally silent and with extra data, with the outcome
 * reported through VerifyCallback. Session data is exposed as JSON and meta information as a
 * string.
 */
package com.bytedance.android.livehostapi.business

import android.content.Context
import androidx.annotation.Keep
import app.live.Marker
import app.live.sdk.host.api.depend.PreloadListener
import app.live.sdk.host.api.depend.VerifyProvider
import org.json.JSONObject

@Keep
interface IHostAliYunVerifyProxy : Marker, VerifyProvider{

	/**
	 * 获取 verify session
	 * @param context context
	 * @return session
	 */
	fun getSession(context: Context): JSONObject?

	/**
	 * 安装阿里验证码sdk
	 */
	fun install(context: Context)

	/**
	 * 阿里验证码校验
	 */
	fun verify(context: Context, scene: String, silent: Boolean, callback: VerifyCallback)

	/**
	 * 阿里验证码校验
	 */
	fun verify(
		context: Context,
		scene: String,
		silent: Boolean,
		extData: HashMap<String, String>,
		callback: VerifyCallback
	)

	/**
	 * 阿里验证码校验回调
	 */
	interface VerifyCallback {
	}

	/**
	 * These two overrides come from VerifyProvider, so code holding only that type can still query
	 * readiness and trigger preloading.
	 */
	override fun isSDKReady(): Boolean

	override fun tryPreload(context: Context, listener: PreloadListener)

	fun getMetaInfos(context: Context): String

}
