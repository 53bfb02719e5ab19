/*
 * Wraps the Map returned by the Alipay SDK. It always copies resultStatus and, for authorisation
 * results, also parses result_code and auth_code out of the "result" string. Any field stays null
 * when the map is null or the matching key is absent. Values are only read after construction.
 */
package com.torledor.OnTheWayUser.dto;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 SDK 返回结果(PayTask.payV2 / AuthTask.authV2 返回的 Map)
 */
public class AlipayResult {

    /**
     * 9000:成功 8000:处理中 6001:用户取消 其他:失败
     */
    private String resultStatus;

    /**
     * 授权结果码,200 为授权成功(仅授权结果)
     */
    private String resultCode;

    /**
     * 授权码(仅授权结果)
     */
    private String authCode;

    /**
     * 支付结果
     */
    public AlipayResult(Map<String, String> rawResult) {
        // A plain payment result: only resultStatus is filled.
        this(rawResult, false);
    }

    /**
     * @param isAuth 为 true 时把 result 字段("k1=v1&k2=v2..." 的形式,值可能带引号)拆出 result_code 与 auth_code
     */
    public AlipayResult(Map<String, String> rawResult, boolean isAuth) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // For payment results, or an empty result string, parsing stops here with only
        // resultStatus set.
        if (!isAuth || TextUtils.isEmpty(result)) {
            return;
        }
        // Pairs are processed in order, so a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // Skips pieces without '=' and pieces with an empty key such as "=x".
            if (index <= 0) {
                continue;
            }
            String key = pair.substring(0, index);
            // Splits at the first '=', so a value that contains '=' stays whole; result_code="200"
            // yields 200.
            String value = stripQuotes(pair.substring(index + 1));
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    private static String stripQuotes(String value) {
        // The length check stops a lone quote character from reaching substring(1, 0), which would
        // throw.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
