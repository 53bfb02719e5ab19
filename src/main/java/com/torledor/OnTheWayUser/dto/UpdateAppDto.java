package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * App 新版本信息（没有新版本时接口返回失败）
 */
@Data
public class UpdateAppDto implements Serializable {
    /**
     * 是否强制更新，1-是
     */
    private String isForce;
    /**
     * 版本号
     */
    private String version;
    /**
     * 安装包下载地址
     */
    private String url;
    /**
     * 更新内容
     */
    private String content;
}
