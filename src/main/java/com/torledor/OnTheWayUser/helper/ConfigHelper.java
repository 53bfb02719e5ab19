/*
 * Builds TUIKit settings by attaching a new default GeneralConfig to the object from
 * TUIKitConfigs.getConfigs and returning that object.
 */
package com.torledor.OnTheWayUser.helper;

import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * @Description: TUIKit 初始化配置
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        GeneralConfig config = new GeneralConfig();
        TUIKitConfigs configs = TUIKitConfigs.getConfigs();
        // Replaces any general config already set on that object.
        configs.setGeneralConfig(config);
        return configs;
    }
}
