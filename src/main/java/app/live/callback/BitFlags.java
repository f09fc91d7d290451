package app.live.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 位运算工具类：提供通用的标志位操作能力
 * 特点：
 * - 所有方法均为静态方法
 */
public class BitFlags {

    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查特定标志位是否设置
     *
     * @param flags          标志位集合
     * @param requiredFlags 需要检查的标志位
     * @return 如果所有指定标志位都已设置，返回true；否则返回false
     */
    public static boolean hasFlags(int flags, int requiredFlags) {
        // True only when every bit of requiredFlags is set; a zero requiredFlags always yields
        // true.
        return (flags & requiredFlags) == requiredFlags;
    }

    /**
     * 清除指定标志位
     */
    public static int clearFlag(int flags, int clearFlag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(flags), new Integer(clearFlag)}, null,
                changeQuickRedirect, true, 12913);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // XOR would set missing bits, so when not all of clearFlag is set, the bits are
        // cleared with a mask instead.
        if (!hasFlags(flags, clearFlag)) {
            return flags & ~clearFlag;
        }
        // All bits of clearFlag are set here, so XOR only clears them, e.g. 0b1110 ^ 0b0110 =
        // 0b1000.
        return flags ^ clearFlag;
    }
}
