/*
 * Server-issued fields for a WeChat app payment request, read by Gson; only packageX needs a name
 * override, and the other fields match their JSON keys.
 */
package com.torledor.OnTheWayUser.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import java.io.Serializable;

/**
 * 微信 App 支付参数（用于 PayReq）
 */
@Data
public class WeChatPayDto implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * 扩展字段 "package"（Java 关键字，故字段名为 packageX）
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
}
