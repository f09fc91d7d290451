/*
 * Records bridge calls during local tests and gives them back as display entries. startRecord sets
 * a non-empty url, which turns isRecordEnabled on. addJsbCall then appends entries to jsbInfos, or
 * merges them by callback id. getRecordedJsbInfos reads jsbInfos newest first, or converts
 * lynxInfos, and drops nameless entries. finishRecord resets the shared singleton state.
 */
package app.jsbridge.call

import app.live.common.lynx.bridge.JsCall
import hybrid.param.CommonParam
import app.common.util.LocalTestUtils
import app.logging.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object DebugHybridTools {

    // -100020 marks a status code that is not known yet
    data class DebugJsbInfo(
        val jsbMethodName: String? = "",
        val statueCode: Int = -100020,
        val callBackId: String= "-1",
        val jsbRequestParam: String? = "",
        val jsbCallBackInfo: String? = ""
    )

    data class LynxDebugJsbInfo(
        val jsCall: JsCall? = null,
        val jsbCallBackInfo: String? = ""
    )

    var currentUrl: String = ""
    var currentSession: CommonParam? = null
    var jsbInfos: MutableList<DebugJsbInfo> = arrayListOf()
    var lynxInfos: MutableList<LynxDebugJsbInfo> = arrayListOf()
    var recording = false
    var hasError = false
    var lastErrorMessage = ""
    var hasStarted = false

    /**
     * Only in local tests, LogcatBridgeSource is subscribed on an io thread, and its items and
     * errors are handled on the main thread.
     */
    init {
        if (LocalTestUtils.isLocalTest())  {
            Observable.create(LogcatBridgeSource).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CallDispatchConsumer, ErrorLogConsumer
                )
        }
    }

    @JvmStatic
    fun setError(code: Int, msg: String) {
        if (!LocalTestUtils.isLocalTest()) {
            return
        }
        // Only code -9999 puts the code into the message; any other code keeps just msg. The error
        // is recorded only in local tests.
        lastErrorMessage = if (code == -9999) {
            "code=$code, msg=$msg"
        } else {
            "msg=$msg"
        }
        hasError = true
    }

    @JvmStatic
    fun startRecord(url: String, session: CommonParam) {
        if (!LocalTestUtils.isLocalTest()) {
            return;
        }
        currentUrl = url
        currentSession = session
    }

    /**
     * This runs without the local-test check and ignores url. lastErrorMessage is kept, while
     * hasError is cleared.
     */
    @JvmStatic
    fun finishRecord(url: String) {
        jsbInfos.clear()
        lynxInfos.clear()
        currentUrl = ""
        currentSession = null
        recording = false
        hasStarted = false
        hasError = false
        LogUtils.info("DebugHybridTools", "finishRecord")
    }

    fun isRecordEnabled(): Boolean {
        return if (!LocalTestUtils.isLocalTest()) {
            false
        } else {
            // Recording is on only while currentUrl is non-empty. startRecord with an empty url
            // leaves it off.
            currentUrl != ""
        }
    }

    @JvmStatic
    fun getRecordedJsbInfos(isLynx: Boolean): List<DebugJsbInfo> {
        val infos = arrayListOf<DebugJsbInfo>()
        if (!isLynx) {
            // newest entries first
            for (index in (0 until jsbInfos.size).reversed()) {
                infos.add(jsbInfos[index])
            }
        } else {
            // Lynx entries keep insertion order, and those with a null jsCall are skipped.
            // Converted entries get the default callBackId "-1".
            for (info in lynxInfos) {
                info.jsCall?.let {
                    infos.add(
                        DebugJsbInfo(
                            jsbMethodName = it.jsbMethodName,
                            statueCode = it.statusCode,
                            jsbRequestParam = it.jsbRequestParam,
                            jsbCallBackInfo = info.jsbCallBackInfo
                        )
                    )
                }
            }
        }
        // Entries whose method name is null or empty are dropped in both modes.
        val infos2 = arrayListOf<DebugJsbInfo>()
        for (info in infos) {
            val name = info.jsbMethodName
            if (name != null && name.isNotEmpty()) {
                infos2.add(info)
            }
        }
        return infos2
    }

    @JvmStatic
    fun addJsbCall(jsbInfo: DebugJsbInfo) {
        if (!isRecordEnabled()) {
            return
        }

        // An earlier entry with the same valid callback id is merged with the new one
        val originInfoOrNull = jsbInfos.find {
            // The ids "", "0" and the default "-1" never match, so calls without a real callback
            // id are never merged.
            it.callBackId == jsbInfo.callBackId  && (jsbInfo.callBackId != "" && jsbInfo.callBackId != "0" && jsbInfo.callBackId != "-1")
        }

        val updateInfo = if (originInfoOrNull == null) {
            jsbInfo
        } else {
            // Fields left at their empty or -100020 defaults fall back to the earlier entry. For
            // example, an earlier entry (name "pay", code -100020, id "7", param "{a}") merged
            // with a new one (name "", code 0, id "7", callback "{ok}") gives name "Jsb名称：pay",
            // code 0, param "{a}" and callback "{ok}".
            DebugJsbInfo(
                if (jsbInfo.jsbMethodName == "") {
                    "Jsb名称：${originInfoOrNull.jsbMethodName}"
                } else {
                    "Jsb名称：${jsbInfo.jsbMethodName}"
                },
                if (jsbInfo.statueCode == -100020) {
                    originInfoOrNull.statueCode
                } else {
                    jsbInfo.statueCode
                },
                jsbInfo.callBackId,
                if (jsbInfo.jsbRequestParam == "") originInfoOrNull.jsbRequestParam else jsbInfo.jsbRequestParam,
                if (jsbInfo.jsbCallBackInfo == "") originInfoOrNull.jsbCallBackInfo else jsbInfo.jsbCallBackInfo
            )
        }

        // The merged entry replaces the earlier one and is appended, so a valid callback id
        // appears only once.
        originInfoOrNull?.let { jsbInfos.remove(it) }
        // New and merged entries go to the end, so the reversed read in getRecordedJsbInfos shows
        // the most recently updated call first.
        jsbInfos.add(updateInfo)

        LogUtils.info("DebugHybridTools","addRequestJsbCallInfo-> jsbInfo=$updateInfo")
    }
}
