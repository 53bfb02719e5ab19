package com.torledor.OnTheWayUser.dto.eventBusDto;

/**
 * H5 链接打开 App 时携带的参数 (SplashActivity 以 sticky 事件发送)
 */
public class IntentAppEvent {
    /**
     * 跳转类型 1商品 2帖子 3圈子
     */
    private String intentType;
    /**
     * 对应的商品id/帖子id/圈子id
     */
    private String id;
    /**
     * 分销用户id
     */
    private String distributionUserId;

    public IntentAppEvent(String intentType, String id, String distributionUserId) {
        this.intentType = intentType;
        this.id = id;
        this.distributionUserId = distributionUserId;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getId() {
        return id;
    }

    public String getDistributionUserId() {
        return distributionUserId;
    }
}
