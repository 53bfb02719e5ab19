/*
 * Holds a Qiniu upload credential: the token sent with an upload, and the domain that the returned
 * key is appended to in order to form the file's address.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

/**
 * 七牛上传凭证
 */
public class QiNiuDto implements Serializable {

    /**
     * 上传token
     */
    private String token;
    /**
     * 文件访问域名,拼接上传后的key得到文件地址
     */
    private String domain;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
