/*
 * Declares setting definitions as interface constants, each pairing a lookup key with its value
 * type, a fallback value and a note.
 */
package app.config;

import com.bytedance.android.live.base.abtest.ClientDegradeConfig;

public interface LiveSettings {
    ConfigSetting<ClientDegradeConfig> degradeConfig = new ConfigSetting<>("live_base_performance_degrade_config", ClientDegradeConfig.class, new ClientDegradeConfig(), "技术侧客户端降级实验开关");

    ConfigSetting<String> faceIdentify = new ConfigSetting<>("live_certification_setting_face_identify", String.class, "ali_cloud", "人脸认证开关，当前默认是阿里云");
}
