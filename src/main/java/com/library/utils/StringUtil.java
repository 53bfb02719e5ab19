/*
 * Treats null, empty and whitespace-only strings, such as "  ", as empty.
 */
package com.library.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串和只有空白都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
