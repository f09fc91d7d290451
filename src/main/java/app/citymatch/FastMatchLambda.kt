package app.citymatch

import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.live.chatroom.proto.LinkMatchResponse
import app.live.config.VoiceLinkingConfig

/**
 * ChatMatchDialog 中展示匹配结果的 lambda。
 *
 * 实现 Function0<Unit>：根据 FASTMATCH_OPTIMIZE_V2_ENABLE 设置，
 * 选择 V2 或 Legacy 的 bindMatchResult 方法绑定匹配结果。
 *
 * @param owner     对外部类 ChatMatchDialog 的引用
 * @param matchData 匹配成功的响应数据
 */
class FastMatchLambda(
    private val owner: ChatMatchDialog,
    private val matchData: LinkMatchResponse
) : (() -> Unit) {

    /**
     * 执行 lambda。
     * 根据功能开关选择对应的绑定路径：
     * - V2 开关：调用 ChatMatchDialog.bindMatchResultV2Animated()
     * - Legacy 路径：调用 ChatMatchDialog.bindMatchResultLegacyAnimated()
     */
    override fun invoke() {
        // The setting is read on every invocation rather than cached, so a changed flag takes
        // effect the next time a result is shown.
        val key: SettingKey<VoiceLinkingConfig> = LiveSettingKeys.FASTMATCH_OPTIMIZE_V2_ENABLE
        val config: VoiceLinkingConfig = key.getValue()
        val enabled = config.isResultOptEnabled()
        // Both branches receive the same owner and match data; only the binding style differs, so
        // switching the flag never changes which result is bound.
        if (enabled) {
            ChatMatchDialog.bindMatchResultV2Animated(owner, matchData)
        } else {
            ChatMatchDialog.bindMatchResultLegacyAnimated(owner, matchData)
        }
    }
}
