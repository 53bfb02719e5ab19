/*
 * Bundles account settings: the phone number, login and pay password states, and a nested
 * AccountBindingStateMapBean. The nested bean records binding states for six third-party account
 * types. All values are Strings behind plain accessors, and the nested bean is reached only
 * through getAccountBindingStateMap.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class UserSetUpDto implements Serializable {


    /**
     * This field is null until it is set, so callers must check it before reading any binding
     * state through it.
     */
    private AccountBindingStateMapBean accountBindingStateMap;
    /**
     * Both password states are free-text Strings rather than booleans, so callers must match the
     * exact values they expect.
     */
    private String loginPasswordState;
    private String payPasswordState;
    private String phone;

    public AccountBindingStateMapBean getAccountBindingStateMap() {
        return accountBindingStateMap;
    }

    public void setAccountBindingStateMap(AccountBindingStateMapBean accountBindingStateMap) {
        this.accountBindingStateMap = accountBindingStateMap;
    }

    public String getLoginPasswordState() {
        return loginPasswordState;
    }

    public void setLoginPasswordState(String loginPasswordState) {
        this.loginPasswordState = loginPasswordState;
    }

    public String getPayPasswordState() {
        return payPasswordState;
    }

    public void setPayPasswordState(String payPasswordState) {
        this.payPasswordState = payPasswordState;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This static nested class is separate from the outer class's Serializable declaration, since
     * it does not implement Serializable itself.
     */
    public static class AccountBindingStateMapBean {

        /**
         * Each of the six states is an independent String with its own getter and setter; nothing
         * here keeps them consistent with one another.
         */
        private String aliState;
        private String appletsState;
        private String qqState;
        private String weChatOfficialAccountState;
        private String weChatState;
        private String weiboState;

        public String getAliState() {
            return aliState;
        }

        public void setAliState(String aliState) {
            this.aliState = aliState;
        }

        public String getAppletsState() {
            return appletsState;
        }

        public void setAppletsState(String appletsState) {
            this.appletsState = appletsState;
        }

        public String getQqState() {
            return qqState;
        }

        public void setQqState(String qqState) {
            this.qqState = qqState;
        }

        public String getWeChatOfficialAccountState() {
            return weChatOfficialAccountState;
        }

        public void setWeChatOfficialAccountState(String weChatOfficialAccountState) {
            this.weChatOfficialAccountState = weChatOfficialAccountState;
        }

        public String getWeChatState() {
            return weChatState;
        }

        public void setWeChatState(String weChatState) {
            this.weChatState = weChatState;
        }

        public String getWeiboState() {
            return weiboState;
        }

        public void setWeiboState(String weiboState) {
            this.weiboState = weiboState;
        }
    }
}
