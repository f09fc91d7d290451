/*
 * Holds the process-wide Context and Application in static volatile fields and answers identity
 * questions from them: app identity, process name, package name, plus access to the download
 * service. getProcessName, getPackageName and getDownloader read context, so it must be assigned
 * before they are called or they throw NullPointerException. Each patchable method first asks
 * PatchProxy whether a Robust patch handles it and, if so, returns that result instead of running
 * its body.
 */
package app.process;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.restart.core.util.AppHelper;

/**
 * 描述: 当前应用环境.
 */
public class AppEnv {

	public static volatile Context context;

	public static volatile Application application;

	public static String getAppIdentity() {
		PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,118067);
		if (proxyResult.isSupported){
			return (String)proxyResult.result;
		}
		return AppHelper.getAppIdentity();
	}

	// 获取应用的进程名称，为空时返回包名
	public static String getProcessName() {
		PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,118065);
		if (proxyResult.isSupported){
			return (String)proxyResult.result;
		}
		String proc = context.getApplicationInfo().processName;
		// A null or empty processName falls back to the package name.
		if (!TextUtils.isEmpty(proc)) {
			return proc;
		}
		return getPackageName();
	}

	public static String getPackageName() {
		PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,118066);
		if (proxyResult.isSupported){
			return (String)proxyResult.result;
		}
		return context.getPackageName();
	}
	public static ChangeQuickRedirect changeQuickRedirect;

	/** The download task id of url into saveDir, as the download service computes it. */
	public static int getTaskId(String url, String saveDir) {
		return app.download.callback.DownloadService.getTaskId(url, saveDir);
	}

	/** The process's download service. */
	public static app.download.callback.DownloadService getDownloader() {
		return app.download.callback.DownloadService.getInstance(context);
	}
}
