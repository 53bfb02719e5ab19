package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM's V2TIMManager: the login state and profile calls, answered by the local
 * IM service ({@link LocalIMService}).
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /** null when nobody is logged in */
    public String getLoginUser() {
        return LocalIMService.get().getLoginUser();
    }

    public int getLoginStatus() {
        return getLoginUser() == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        boolean ok = LocalIMService.get().setSelfInfo(info);
        if (callback == null) {
            return;
        }
        if (ok) {
            callback.onSuccess();
        } else {
            callback.onError(LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
    }
}
