package app.live.config;

import com.bytedance.android.live.core.setting.SettingKey;

public final class SettingBitUtils {
    // settingBit is 1-based: bit 1 is the lowest bit of the setting value
    public static boolean isBitSet(SettingKey<Integer> integerSettingKey, Integer settingBit) {
        Integer value = integerSettingKey.getValue();
        // The mask is 1 << (settingBit - 1). For example, settingBit 3 gives mask 4, and value 6
        // (binary 110) returns true. Unboxing throws if the setting value or settingBit is null.
        return (value & (1 << (settingBit - 1))) == (1 << (settingBit - 1));
    }
}
