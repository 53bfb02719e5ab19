package com.tencent.qcloud.tim.uikit.config;

/**
 * Stand-in for Tencent TUIKit's TUIKitConfigs: the one configuration object of the kit.
 */
public class TUIKitConfigs {
    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();
    private GeneralConfig generalConfig = new GeneralConfig();

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
        return this;
    }
}
