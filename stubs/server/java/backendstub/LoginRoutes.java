/*
 * Part of the backend stand-in (see BackendServer): SMS codes, phone and WeChat login, phone
 * binding and IM user sigs (api/LoginApi.java). A sig is the hex HMAC-SHA256 of the IM user id
 * under the key of the system property ontheway.im.key, which the IM stand-in checks too.
 */
package backendstub;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class LoginRoutes {

    static void register(BackendServer server) {
        server.route("/api/common/msg.json", call -> {
            String phone = call.require("mobile", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiException("手机号格式错误");
            }
            call.store.sendSms(phone);
            return "发送成功";
        });
        server.route("/api/user/auths/phoneLogin.json", call -> {
            String phone = call.require("phone", "请输入手机号");
            call.store.checkSms(phone, call.param("sms"));
            Map<String, Object> user = call.store.find("users", "phone", phone);
            if (user == null) {
                user = newUser(call.store, phone);
            }
            return login(call.store, user);
        });
        server.route("/api/user/auths/wxAppLogin.json", call -> {
            String openId = call.require("openId", "授权失败");
            Map<String, Object> user = call.store.find("users", "openId", openId);
            if (user == null) {
                user = newUser(call.store, "");
                user.put("openId", openId);
                user.put("unionId", call.param("unionId"));
                user.put("nickName", call.param("nickname"));
                user.put("avatar", call.param("avatarUrl"));
                user.put("sex", call.param("sex"));
            }
            return login(call.store, user);
        });
        server.route("/api/user/auths/bindPhone.json", call -> {
            Map<String, Object> user = call.user();
            String phone = call.require("phone", "请输入手机号");
            call.store.checkSms(phone, call.param("sms"));
            Map<String, Object> other = call.store.find("users", "phone", phone);
            if (other != null && other != user) {
                throw new ApiException("该手机号已绑定其他账号");
            }
            user.put("phone", phone);
            return login(call.store, user);
        });
        server.route("/api/common/getBackGroundUserSig.json", call -> {
            Map<String, Object> sig = new LinkedHashMap<>();
            sig.put("usersig", userSig(call.require("im", "缺少im")));
            return sig;
        });
    }

    static Map<String, Object> newUser(Store store, String phone) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("phone", phone);
        user.put("nickName", phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户");
        user.put("avatar", "");
        store.insert("users", user);
        user.put("im", "user" + user.get("id"));
        return user;
    }

    /** The LoginDto of the user, with a new session. */
    static Map<String, Object> login(Store store, Map<String, Object> user) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("authentication", store.openSession(user));
        dto.put("id", user.get("id"));
        dto.put("im", user.get("im"));
        dto.put("nickName", user.get("nickName"));
        dto.put("avatar", user.get("avatar"));
        dto.put("greet", "欢迎回来");
        dto.put("type", "1");
        dto.put("isBindPhone", String.valueOf(user.get("phone")).isEmpty() ? "0" : "1");
        return dto;
    }

    static String userSig(String im) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(System.getProperty("ontheway.im.key", "ontheway-im-stand-in")
                    .getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(im.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
