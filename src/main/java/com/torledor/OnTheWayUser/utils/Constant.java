package com.torledor.OnTheWayUser.utils;

/**
 * 常量
 */
public class Constant {

    /**
     * 服务器地址：scheme、host 和 port，末尾不带 "/"（调用处拼接 "/api/..."）。
     * 取自系统属性 ontheway.host，默认指向本机。
     */
    public static final String HTTP_HOST = System.getProperty("ontheway.host", "http://127.0.0.1:8080");
}
