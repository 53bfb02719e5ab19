/*
 * Part of the backend stand-in (see BackendServer): the personal centre (api/MineApi.java) apart from
 * the order, after-sale, review and complaint calls: profile and tags, settings (phone, pay password,
 * WeChat/Alipay bindings), delivery addresses, bank cards, wallet and top-up, membership cards,
 * growth value, coupons, collections, distribution and withdrawals, feedback, and the app update
 * check (CommonApi.appUpdate). Top-ups and card purchases only create unpaid orders and hand back the
 * parameters for the WeChat/Alipay SDK: nothing here can confirm a payment.
 * Tables owned: addresses, bankCards, walletRecords, growthRecords, vipLevels, memberCards,
 * memberOrders, recharges, distributionRecords, withdrawals, feedback, tags, banks, appVersions and
 * the users fields sex, birthday, tagsId, payPassword, openId/unionId (WeChat), aliUserId, balance,
 * discount. Reads userCoupons/coupons, collects/goods/shops, postCollections/invitations,
 * orders (balance payments; a paid order of a share link adds the sharer's distribution record).
 */
package backendstub;

import static backendstub.CarClubRoutes.avatar;
import static backendstub.CarClubRoutes.dto;
import static backendstub.CarClubRoutes.n;
import static backendstub.CarClubRoutes.newest;
import static backendstub.CarClubRoutes.nick;
import static backendstub.CarClubRoutes.now;
import static backendstub.CarClubRoutes.page;
import static backendstub.CarClubRoutes.rows;
import static backendstub.CarClubRoutes.s;
import static backendstub.CarClubRoutes.sorted;
import static backendstub.CarClubRoutes.split;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class MineRoutes {

    private static final String API = "/api/user/mine/";
    /** the merchant ids the pay parameters name (the stand-in's own; no real merchant exists) */
    private static final String WX_APP_ID = "wx0ntheway0stand";
    private static final String WX_PARTNER_ID = "1900000109";
    private static final String ALI_APP_ID = "2021000000000000";

    static void register(BackendServer server) throws IOException {
        server.store().seed("mine-data.json");
        // seeded users start with money in the wallet; users created later start with "0.00"
        server.store().table("users").forEach(u -> u.putIfAbsent("balance", "500.00"));
        server.route(API + "findUser.json", call -> {
            Map<String, Object> user = me(call);
            return dto("id", user.get("id"), "avatar", user.get("avatar"), "nickName", user.get("nickName"));
        });
        profile(server);
        settings(server);
        addresses(server);
        bankCards(server);
        money(server);
        lists(server);
        server.route(API + "userFeedBack.json", call -> {
            Map<String, Object> user = me(call);
            String content = call.require("content", "请输入您的建议");
            if (content.length() > 200) {
                throw new ApiException("建议不能超过200字");
            }
            call.store.insert("feedback", dto("userId", user.get("id"), "content", content,
                    "images", call.param("image"), "createTime", now()));
            return "提交成功";
        });
        server.route("/api/common/appUpdate.json", call -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> v : rows(call.store, "appVersions", v -> s(v, "type").equals(call.param("type")))) {
                if (latest == null || compareVersions(s(v, "version"), s(latest, "version")) > 0) {
                    latest = v;
                }
            }
            if (latest == null || compareVersions(s(latest, "version"), call.param("versionName")) <= 0) {
                throw new ApiException("已是最新版本");
            }
            return dto("isForce", s(latest, "isForce"), "version", s(latest, "version"),
                    "url", server.host() + "/download/" + s(latest, "file"), "content", s(latest, "content"));
        });
    }

    // ------------------------------------------------------------------ profile and tags

    private static void profile(BackendServer server) {
        server.route(API + "findAppUser.json", call -> {
            Map<String, Object> user = me(call);
            return dto("avatar", s(user, "avatar"), "nickName", s(user, "nickName"), "gender", s(user, "sex"),
                    "birthTime", s(user, "birthday"), "tagsList", CarClubRoutes.tags(call.store, s(user, "id")));
        });
        server.route(API + "findName.json", call -> {
            Map<String, Object> user = me(call);
            return nameTaken(call.store, user, call.require("nickName", "请输入昵称")) ? "0" : "1";
        });
        server.route(API + "updateUser.json", call -> {
            Map<String, Object> user = me(call);
            Map<String, Object> changes = new LinkedHashMap<>();
            if (call.params.containsKey("nickName")) {
                String name = call.require("nickName", "请输入昵称");
                if (name.length() > 20) {
                    throw new ApiException("昵称不能超过20个字");
                }
                if (nameTaken(call.store, user, name)) {
                    throw new ApiException("昵称已被占用");
                }
                changes.put("nickName", name);
            }
            if (call.params.containsKey("avatar")) {
                changes.put("avatar", call.require("avatar", "请上传头像"));
            }
            if (call.params.containsKey("gender")) {
                if (!call.param("gender").matches("[012]")) {
                    throw new ApiException("性别错误");
                }
                changes.put("sex", call.param("gender"));
            }
            if (call.params.containsKey("birthTime")) {
                changes.put("birthday", birthday(call.param("birthTime")));
            }
            if (call.params.containsKey("tagsId")) {
                List<String> ids = split(call.param("tagsId"));
                for (String id : ids) {
                    if (call.store.find("tags", "id", id) == null) {
                        throw new ApiException("标签不存在");
                    }
                }
                changes.put("tagsId", String.join(",", ids));
            }
            if (changes.isEmpty()) {
                throw new ApiException("没有要修改的内容");
            }
            user.putAll(changes);
            return "修改成功";
        });
        server.route(API + "selectTags.json", call -> {
            List<String> mine = split(s(me(call), "tagsId"));
            return call.store.table("tags").stream().map(t -> dto("id", t.get("id"), "tagsContent", t.get("tagsContent"),
                    "tagsState", mine.contains(s(t, "id")) ? "1" : "0")).collect(Collectors.toList());
        });
    }

    private static boolean nameTaken(Store store, Map<String, Object> user, String name) {
        return store.table("users").stream().anyMatch(u -> u != user && s(u, "nickName").equals(name));
    }

    /** "1990-5-1" → "1990-05-01"; no date in the future */
    private static String birthday(String text) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
        in.setLenient(false);
        try {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(in.parse(text.trim()));
            if (date.compareTo(now().substring(0, 10)) > 0) {
                throw new ApiException("生日不能晚于今天");
            }
            return date;
        } catch (ParseException e) {
            throw new ApiException("日期格式错误");
        }
    }

    // ------------------------------------------------------------------ settings

    private static void settings(BackendServer server) {
        server.route(API + "userSetUp.json", call -> {
            Map<String, Object> user = me(call);
            return dto("phone", s(user, "phone"), "loginPasswordState", "0",
                    "payPasswordState", s(user, "payPassword").isEmpty() ? "0" : "1",
                    "accountBindingStateMap", dto("weChatState", flag(!s(user, "openId").isEmpty()),
                            "aliState", flag(!s(user, "aliUserId").isEmpty()), "qqState", "0", "weiboState", "0",
                            "appletsState", "0", "weChatOfficialAccountState", "0"));
        });
        // the SMS code sent to the current phone (sendType 4) opens one phone change or pay password setting
        server.route(API + "verificationPhoneNumber.json", call -> {
            Map<String, Object> user = me(call);
            call.store.checkSms(s(user, "phone"), call.require("verificationCode", "请输入验证码"));
            user.put("verified", "1");
            return "验证成功";
        });
        server.route(API + "updateUserPhone.json", call -> {
            Map<String, Object> user = me(call);
            String phone = call.require("mobile", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiException("手机号格式错误");
            }
            verified(user);
            Map<String, Object> other = call.store.find("users", "phone", phone);
            if (other == user) {
                throw new ApiException("新手机号不能与原手机号相同");
            }
            if (other != null) {
                throw new ApiException("该手机号已绑定其他账号");
            }
            call.store.checkSms(phone, call.require("code", "请输入验证码"));
            user.remove("verified");
            user.put("phone", phone);
            return "修改成功";
        });
        server.route(API + "verificationOriginalPassword.json", call -> {
            Map<String, Object> user = me(call);
            if (s(user, "payPassword").isEmpty()) {
                throw new ApiException("您还未设置支付密码");
            }
            if (!s(user, "payPassword").equals(call.param("originalPassword"))) {
                throw new ApiException("支付密码错误");
            }
            user.put("verified", "1");
            return "验证成功";
        });
        server.route(API + "editPayPassword.json", call -> {
            Map<String, Object> user = me(call);
            String pwd = call.param("payPassword");
            if (!pwd.matches("\\d{6}")) {
                throw new ApiException("请输入6位数字密码");
            }
            if (!pwd.equals(call.param("payPassword2"))) {
                throw new ApiException("两次输入的密码不一致");
            }
            if (call.param("state").equals("2") && s(user, "payPassword").isEmpty()) {
                throw new ApiException("您还未设置支付密码");
            }
            verified(user);
            user.remove("verified");
            user.put("payPassword", pwd);
            return "设置成功";
        });
        server.route(API + "accountBinding.json", call -> {
            Map<String, Object> user = me(call);
            String id = call.require("openId", "授权失败");
            String field;
            switch (call.param("type")) {
                case "1":
                    field = "openId";
                    break;
                case "6":
                    field = "aliUserId";
                    break;
                default:
                    throw new ApiException("不支持的绑定类型");
            }
            Map<String, Object> other = call.store.find("users", field, id);
            if (other != null && other != user) {
                throw new ApiException(field.equals("openId") ? "该微信已绑定其他账号" : "该支付宝已绑定其他账号");
            }
            user.put(field, id);
            if (field.equals("openId")) {
                user.put("unionId", call.param("unionId"));
            }
            return "绑定成功";
        });
        server.route(API + "accountUnbind.json", call -> {
            Map<String, Object> user = me(call);
            String field = call.param("type").equals("1") ? "openId" : call.param("type").equals("6") ? "aliUserId" : null;
            if (field == null || s(user, field).isEmpty()) {
                throw new ApiException("该账号未绑定");
            }
            if (field.equals("openId") && s(user, "phone").isEmpty()) {
                throw new ApiException("请先绑定手机号");
            }
            user.put(field, "");
            return "解除绑定成功";
        });
        // the Alipay sign-in request (auth info) for AuthTask.authV2
        server.route(API + "getInfoStr.json", call -> {
            me(call);
            // The sign appended here is a hex HMAC-SHA256 made by LoginRoutes.userSig, although
            // the string declares sign_type=RSA2. Alipay's RSA2 is a Base64 SHA256withRSA
            // signature made with the merchant's private key, so Alipay's own check will not
            // accept this auth info.
            return signed("apiname=com.alipay.account.auth&app_id=" + ALI_APP_ID + "&app_name=mc&auth_type=AUTHACCOUNT"
                    + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=" + WX_PARTNER_ID
                    + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + call.store.newToken());
        });
    }

    private static void verified(Map<String, Object> user) {
        if (!s(user, "verified").equals("1")) {
            throw new ApiException("请先验证身份");
        }
    }

    // ------------------------------------------------------------------ addresses (CommerceRoutes reads them at checkout)

    private static void addresses(BackendServer server) {
        server.route(API + "findUserAddress.json", call -> {
            String me = s(me(call), "id");
            return sorted(rows(call.store, "addresses", a -> s(a, "userId").equals(me)),
                    Comparator.comparing((Map<String, Object> a) -> s(a, "isDefault")).reversed().thenComparing(newest()))
                    .stream().map(MineRoutes::address).collect(Collectors.toList());
        });
        server.route(API + "findAddress.json", call -> address(own(call, "addresses", call.param("addressId"), "地址不存在")));
        server.route(API + "addUserAddress.json", call -> {
            Map<String, Object> row = dto("userId", s(me(call), "id"), "createTime", now());
            fillAddress(call, row);
            call.store.insert("addresses", row);
            return "添加成功";
        });
        server.route(API + "updateUserAddress.json", call -> {
            fillAddress(call, own(call, "addresses", call.param("id"), "地址不存在"));
            return "修改成功";
        });
        server.route(API + "deleteUserAddress.json", call -> {
            call.store.table("addresses").remove(own(call, "addresses", call.param("addressId"), "地址不存在"));
            return "已删除";
        });
    }

    private static void fillAddress(Call call, Map<String, Object> row) {
        String name = call.require("name", "请输入姓名");
        String phone = call.require("phone", "请输入手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException("请输入正确的手机号");
        }
        String address = call.require("address", "请输入详细地址");
        String areaId = call.require("areaId", "请选择地区");
        boolean isDefault = call.param("status").equals("1");
        if (isDefault) {
            call.store.table("addresses").forEach(a -> {
                if (s(a, "userId").equals(s(row, "userId"))) {
                    a.put("isDefault", "0");
                }
            });
        }
        row.putAll(dto("name", name, "phone", phone, "areaId", areaId, "areaName", call.require("areaName", "请选择地区"),
                "address", address, "isDefault", flag(isDefault)));
    }

    /** AddressManagerDto: status "1" default, "2" not */
    private static Map<String, Object> address(Map<String, Object> a) {
        return dto("id", a.get("id"), "name", s(a, "name"), "phone", s(a, "phone"), "areaId", s(a, "areaId"),
                "areaName", s(a, "areaName"), "address", s(a, "address"), "status", s(a, "isDefault").equals("1") ? "1" : "2");
    }

    // ------------------------------------------------------------------ bank cards

    private static void bankCards(BackendServer server) {
        server.route("/api/common/identifyBanks.json", call -> {
            Map<String, Object> bank = bank(call.store, call.require("bankCardNo", "请输入银行卡号"));
            return dto("id", bank.get("id"), "bankName", bank.get("bankName"), "type", bank.get("type"));
        });
        server.route(API + "findUserBankCard.json", call -> {
            String me = s(me(call), "id");
            return sorted(rows(call.store, "bankCards", c -> s(c, "userId").equals(me)), newest()).stream()
                    .map(c -> dto("id", c.get("id"), "bankName", c.get("bankName"), "type", c.get("type"), "cardNum", c.get("cardNum")))
                    .collect(Collectors.toList());
        });
        server.route(API + "addBankCard.json", call -> {
            String me = s(me(call), "id");
            String cardNum = call.require("cardNum", "请输入银行卡号").replace(" ", "");
            String holder = call.require("userName", "请输入持卡人姓名");
            Map<String, Object> bank = bank(call.store, cardNum);
            if (!rows(call.store, "bankCards", c -> s(c, "userId").equals(me) && s(c, "cardNum").equals(cardNum)).isEmpty()) {
                throw new ApiException("该银行卡已绑定");
            }
            call.store.insert("bankCards", dto("userId", me, "cardNum", cardNum, "userName", holder, "bankName", bank.get("bankName"),
                    "type", bank.get("type"), "systemBankId", bank.get("id"), "createTime", now()));
            return "绑定成功";
        });
        server.route(API + "unbindBankCard.json", call -> {
            call.store.table("bankCards").remove(own(call, "bankCards", call.param("bankCardId"), "银行卡不存在"));
            return "解除绑定成功";
        });
    }

    /** the issuing bank of a card number: the longest card-BIN prefix in table banks */
    private static Map<String, Object> bank(Store store, String cardNo) {
        String number = cardNo.replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            throw new ApiException("银行卡号格式错误");
        }
        Map<String, Object> best = null;
        for (Map<String, Object> bank : store.table("banks")) {
            if (number.startsWith(s(bank, "bin")) && (best == null || s(bank, "bin").length() > s(best, "bin").length())) {
                best = bank;
            }
        }
        if (best == null) {
            throw new ApiException("暂不支持该银行卡");
        }
        return best;
    }

    // ------------------------------------------------------------------ wallet, top-up, member cards, growth

    private static void money(BackendServer server) {
        server.route(API + "accountDetails.json", call -> {
            Map<String, Object> user = me(call);
            String me = s(user, "id");
            String type = call.param("type");
            List<Map<String, Object>> records = rows(call.store, "walletRecords", r -> s(r, "userId").equals(me) && s(r, "type").equals(type))
                    .stream().map(r -> dto("bizType", s(r, "bizType"), "status", s(r, "status"), "amount", s(r, "amount"),
                            "createTime", s(r, "createTime"))).collect(Collectors.toList());
            if (type.equals("2")) {
                // orders paid from the balance
                rows(call.store, "orders", o -> s(o, "userId").equals(me) && s(o, "payMethod").equals("3") && !s(o, "payTime").isEmpty())
                        .forEach(o -> records.add(dto("bizType", s(o, "goodsType").equals("2") ? "2" : "1", "status", "2",
                                "amount", s(o, "payAmount"), "createTime", s(o, "payTime"))));
            }
            records.sort(Comparator.comparing((Map<String, Object> r) -> s(r, "createTime")).reversed());
            return dto("balance", s(user, "balance"), "userPayment", page(call, records));
        });
        server.route("/api/payment/RechargeApp.json", call -> wxPay(call.store, recharge(call, "1")));
        server.route("/api/payment/alipayRecharge.json", call -> aliPay(recharge(call, "2"), "余额充值"));
        server.route("/api/payment/appMemberPay.json", call -> wxPay(call.store, memberOrder(call, "1")));
        server.route("/api/payment/purchaseMembershipCardAlipayAppPay.json", call -> {
            Map<String, Object> order = memberOrder(call, "2");
            return aliPay(order, s(call.store.find("memberCards", "id", order.get("memberCardId")), "name"));
        });
        server.route(API + "purchaseMemberCard.json", call -> {
            me(call);
            return call.store.table("memberCards").stream().map(MineRoutes::memberCard).collect(Collectors.toList());
        });
        server.route(API + "purchaseMemberCardDetails.json", call -> {
            me(call);
            Map<String, Object> card = call.store.find("memberCards", "id", call.param("memberCardId"));
            if (card == null) {
                throw new ApiException("会员卡不存在");
            }
            return memberCard(card);
        });
        server.route(API + "userGrowth.json", call -> {
            Map<String, Object> user = me(call);
            int growth = growth(call.store, s(user, "id"));
            Map<String, Object> level = null;
            Map<String, Object> next = null;
            for (Map<String, Object> l : sorted(call.store.table("vipLevels"), Comparator.comparing(l -> n(l, "score")))) {
                if (n(l, "score") <= growth) {
                    level = l;
                } else if (next == null) {
                    next = l;
                }
            }
            return dto("growth", String.valueOf(growth), "vipName", s(level, "name"), "score", String.valueOf(n(level, "score")),
                    "memberRule", s(level, "memberRule"), "nextVipName", s(next, "name"), "nextScore", s(next, "score"));
        });
        server.route(API + "userGrowthDetails.json", call -> {
            String me = s(me(call), "id");
            return dto("growth", String.valueOf(growth(call.store, me)), "growthDetailsResult",
                    page(call, sorted(rows(call.store, "growthRecords", r -> s(r, "userId").equals(me)), newest())).stream()
                            .map(r -> dto("objType", s(r, "objType"), "createTime", s(r, "createTime"), "type", s(r, "type"),
                                    "num", s(r, "num"))).collect(Collectors.toList()));
        });
    }

    /** an unpaid top-up of the amount sent */
    private static Map<String, Object> recharge(Call call, String method) {
        String me = s(me(call), "id");
        BigDecimal amount = amount(call.require("amount", "请输入充值金额"));
        if (amount.signum() <= 0) {
            throw new ApiException("充值金额不能小于0");
        }
        return call.store.insert("recharges", dto("userId", me, "amount", fmt(amount), "method", method, "paid", "0",
                "createTime", now()));
    }

    /** an unpaid purchase of the member card sent */
    private static Map<String, Object> memberOrder(Call call, String method) {
        String me = s(me(call), "id");
        Map<String, Object> card = call.store.find("memberCards", "id", call.param("memberId"));
        if (card == null) {
            throw new ApiException("会员卡不存在");
        }
        return call.store.insert("memberOrders", dto("userId", me, "memberCardId", card.get("id"),
                "amount", s(card, "originalPrice"), "method", method, "paid", "0", "createTime", now()));
    }

    /** WeChatPayDto: the prepay parameters of an order, signed with the stand-in's key */
    private static Map<String, Object> wxPay(Store store, Map<String, Object> order) {
        // The prepayid is made up from the order id and a token. WeChat Pay issues real prepay ids
        // only through its own order API, so the WeChat SDK cannot open a payment from these
        // parameters.
        Map<String, Object> req = dto("appid", WX_APP_ID, "partnerid", WX_PARTNER_ID, "prepayid", "wx" + order.get("id") + store.newToken().substring(0, 16),
                "package", "Sign=WXPay", "noncestr", store.newToken(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String text = req.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        // The sign is the first 32 hex characters of an HMAC over the parameters in insertion
        // order, upper-cased. WeChat Pay instead signs the parameters sorted by key, with the
        // merchant API key appended, so its check will not match this value.
        req.put("sign", LoginRoutes.userSig(text).substring(0, 32).toUpperCase());
        return req;
    }

    /** the Alipay app-pay order string of an order */
    private static String aliPay(Map<String, Object> order, String subject) {
        String biz = "{\"out_trade_no\":\"" + order.get("id") + "\",\"total_amount\":\"" + order.get("amount")
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        return signed("app_id=" + ALI_APP_ID + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(now(), StandardCharsets.UTF_8) + "&version=1.0");
    }

    /**
     * Alipay's order and auth strings take an RSA2 (SHA256withRSA, Base64) signature over the
     * sorted parameters. This gives a hex HMAC of the text exactly as built, so only this
     * backend's own IM key check can reproduce it.
     */
    private static String signed(String text) {
        return text + "&sign=" + LoginRoutes.userSig(text);
    }

    private static Map<String, Object> memberCard(Map<String, Object> c) {
        return dto("id", c.get("id"), "name", s(c, "name"), "avatar", s(c, "avatar"), "score", s(c, "score"),
                "originalPrice", s(c, "originalPrice"), "memberRule", s(c, "memberRule"));
    }

    private static int growth(Store store, String userId) {
        return rows(store, "growthRecords", r -> s(r, "userId").equals(userId)).stream()
                .mapToInt(r -> s(r, "type").equals("1") ? n(r, "num") : -n(r, "num")).sum();
    }

    // ------------------------------------------------------------------ coupons, collections, distribution

    private static void lists(BackendServer server) {
        server.route(API + "userCouponRecord.json", call -> {
            String me = s(me(call), "id");
            String today = now();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> uc : sorted(rows(call.store, "userCoupons", r -> s(r, "userId").equals(me)), newest())) {
                Map<String, Object> c = call.store.find("coupons", "id", uc.get("couponId"));
                if (c == null) {
                    continue;
                }
                // stored 0 unused / 1 used / 2 expired → shown 1 / 2 / 3; an unused coupon past its end is expired
                int state = n(uc, "status");
                if (state == 0 && !s(c, "endTime").isEmpty() && endOf(s(c, "endTime")).compareTo(today) < 0) {
                    state = 2;
                }
                if (String.valueOf(state + 1).equals(call.param("status"))) {
                    list.add(dto("status", String.valueOf(state + 1), "couponType", s(c, "couponType"), "shopId", s(c, "shopId"),
                            "goodsType", s(c, "goodsType").isEmpty() ? "1" : s(c, "goodsType"),
                            "conditionType", amount(s(c, "conditionPrice")).signum() > 0 ? "2" : "1",
                            "conditionPrice", s(c, "conditionPrice"), "discountPrice", s(c, "discountPrice"),
                            "startTime", s(c, "startTime"), "endTime", s(c, "endTime")));
                }
            }
            return page(call, list);
        });
        server.route(API + "myCollectionGoods.json", call -> {
            String me = s(me(call), "id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : collects(call.store, me, call.param("type"))) {
                Map<String, Object> g = call.store.find("goods", "id", c.get("targetId"));
                if (g != null) {
                    list.add(dto("id", c.get("id"), "goodsId", g.get("id"), "name", s(g, "name"), "thumbnail", s(g, "image"),
                            "salesNum", s(g, "sales"), "minPrice", minPrice(call.store, g)));
                }
            }
            return page(call, list);
        });
        server.route(API + "myCollectionShop.json", call -> {
            String me = s(me(call), "id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : collects(call.store, me, "3")) {
                Map<String, Object> shop = call.store.find("shops", "id", c.get("targetId"));
                if (shop != null) {
                    list.add(dto("id", c.get("id"), "shopId", shop.get("id"), "name", s(shop, "name"), "logo", s(shop, "logo"),
                            "meetActivityResult", rows(call.store, "coupons", k -> s(k, "shopId").equals(s(shop, "id"))).stream()
                                    .map(k -> dto("name", s(k, "name"))).collect(Collectors.toList())));
                }
            }
            return page(call, list);
        });
        // collected posts live in CarClubRoutes' postCollections (one per user and post: the post id is the record id)
        server.route(API + "myCollectionInvitation.json", call -> {
            String me = s(me(call), "id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : sorted(rows(call.store, "postCollections", r -> s(r, "userId").equals(me)),
                    Comparator.comparing((Map<String, Object> r) -> s(r, "createTime")).reversed())) {
                Map<String, Object> post = call.store.find("invitations", "id", c.get("invitationId"));
                if (post != null) {
                    String author = s(post, "userId");
                    Map<String, Object> row = dto("id", post.get("id"), "invitationId", post.get("id"), "userName", nick(call.store, author),
                            "userAvatar", avatar(call.store, author), "brandName", carName(call.store, author),
                            "time", CarClubRoutes.time(post), "content", s(post, "content"), "invitationPics", CarClubRoutes.pics(post));
                    row.putAll(CarClubRoutes.postCounts(call.store, post, me));
                    list.add(row);
                }
            }
            return page(call, list);
        });
        server.route(API + "cancelCollection.json", call -> {
            String me = s(me(call), "id");
            String id = call.param("collectionId");
            boolean removed = call.param("type").equals("4")
                    ? call.store.table("postCollections").removeIf(r -> s(r, "userId").equals(me) && s(r, "invitationId").equals(id))
                    : call.store.table("collects").removeIf(r -> s(r, "userId").equals(me) && s(r, "id").equals(id)
                    && s(r, "type").equals(call.param("type")));
            if (!removed) {
                throw new ApiException("收藏不存在");
            }
            return "已取消收藏";
        });
        server.route(API + "myDistribution.json", call -> {
            Map<String, Object> user = me(call);
            String me = s(user, "id");
            String key = call.param("type").equals("2") ? "commission" : call.param("type").equals("3") ? "comments" : "sales";
            List<Map<String, Object>> goods = rows(call.store, "goods", g -> s(g, "joinDistribution").equals("1")).stream()
                    .map(g -> dto("id", g.get("id"), "name", s(g, "name"), "thumbnail", s(g, "image"), "minPrice", minPrice(call.store, g),
                            "salesNum", s(g, "sales"), "minDistributionCommission", s(g, "commission"),
                            "comments", String.valueOf(rows(call.store, "goodsComments", k -> s(k, "goodsId").equals(s(g, "id"))).size())))
                    .collect(Collectors.toList());
            Comparator<Map<String, Object>> order = Comparator.comparing(g -> amount(s(g, key)));
            goods.sort(call.param("sort").equals("1") ? order : order.reversed());
            return dto("avatar", s(user, "avatar"), "commissionBalance", fmt(commissionBalance(call.store, me)),
                    "estimate_commission", fmt(commission(call.store, me, "1")), "commission", fmt(commission(call.store, me, "2")),
                    "myDistributionGoodsListResult", page(call, goods));
        });
        server.route(API + "distributionOrderDetails.json", call -> {
            String me = s(me(call), "id");
            return page(call, sorted(rows(call.store, "distributionRecords", r -> s(r, "userId").equals(me)
                    && s(r, "status").equals(call.param("status"))), newest())).stream()
                    .map(r -> dto("username", s(r, "buyerName"), "commission", s(r, "commission"), "distributionOrderGoodsResult", r.get("goods")))
                    .collect(Collectors.toList());
        });
        server.route(API + "userWithdraw.json", call -> {
            String me = s(me(call), "id");
            return dto("commissionBalance", fmt(commissionBalance(call.store, me)), "userDistributionWithdrawDetailsResult",
                    page(call, sorted(rows(call.store, "withdrawals", r -> s(r, "userId").equals(me)), newest())).stream()
                            .map(r -> dto("bizType", s(r, "bizType"), "status", s(r, "status"), "amount", s(r, "amount"),
                                    "createTime", s(r, "createTime"))).collect(Collectors.toList()));
        });
        server.route(API + "preservationWithdrawalApplication.json", call -> {
            Map<String, Object> user = me(call);
            String me = s(user, "id");
            BigDecimal amount = amount(call.require("amount", "请输入提现金额"));
            if (amount.signum() <= 0) {
                throw new ApiException("提现金额不能小于0");
            }
            String mode = call.param("receiverMode");
            String bizType;
            switch (mode) {
                case "1":
                    if (s(user, "openId").isEmpty()) {
                        throw new ApiException("您暂未绑定微信");
                    }
                    bizType = "8";
                    break;
                case "2":
                    if (s(user, "aliUserId").isEmpty()) {
                        throw new ApiException("您暂未绑定支付宝");
                    }
                    bizType = "10";
                    break;
                case "3":
                    own(call, "bankCards", call.param("cardId"), "请选择银行卡");
                    bizType = "9";
                    break;
                default:
                    throw new ApiException("请选择提现方式");
            }
            if (amount.compareTo(commissionBalance(call.store, me)) > 0) {
                throw new ApiException("可提现金额不足");
            }
            call.store.insert("withdrawals", dto("userId", me, "amount", fmt(amount), "receiverMode", mode,
                    "cardId", call.param("cardId"), "bizType", bizType, "status", "1", "createTime", now()));
            return "提现申请已提交";
        });
    }

    private static List<Map<String, Object>> collects(Store store, String userId, String type) {
        return sorted(rows(store, "collects", c -> s(c, "userId").equals(userId) && s(c, "type").equals(type)), newest());
    }

    /** the lowest of the goods' price and its specs' prices */
    private static String minPrice(Store store, Map<String, Object> goods) {
        BigDecimal min = amount(s(goods, "price"));
        for (Map<String, Object> sku : rows(store, "skus", k -> s(k, "goodsId").equals(s(goods, "id")))) {
            min = min.min(amount(s(sku, "price")));
        }
        return fmt(min);
    }

    /** the name of the user's default car (else the first), "" without one */
    private static String carName(Store store, String userId) {
        List<Map<String, Object>> cars = rows(store, "cars", c -> s(c, "userId").equals(userId));
        return cars.stream().filter(c -> s(c, "isDefault").equals("1")).findFirst()
                .map(c -> s(c, "name")).orElse(cars.isEmpty() ? "" : s(cars.get(0), "name"));
    }

    /**
     * A paid order that a share link led to (orders.distributionUserId) earns the sharer a record of
     * the goods' commission per piece, not yet paid out ("1"); OrderRoutes pays it out ("2") when the
     * order completes.
     */
    static void distribute(Store store, Map<String, Object> order) {
        String sharer = s(order, "distributionUserId");
        if (sharer.isEmpty()) {
            return;
        }
        BigDecimal commission = BigDecimal.ZERO;
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> line : OrderRoutes.items(order)) {
            BigDecimal pieces = amount(s(line, "quantity"));
            commission = commission.add(amount(s(store.find("goods", "id", line.get("goodsId")), "commission")).multiply(pieces));
            goods.add(dto("thumbnailPic", s(line, "goodsImage"), "goodsName", s(line, "goodsName"),
                    "amount", fmt(amount(s(line, "price")).multiply(pieces)), "goodsNum", s(line, "quantity")));
        }
        store.insert("distributionRecords", dto("userId", sharer, "orderId", order.get("id"),
                "buyerName", nick(store, s(order, "userId")), "status", "1", "commission", fmt(commission),
                "createTime", now(), "goods", goods));
    }

    /** commission of the status ("2" paid out to the distributor, "1" not yet) */
    private static BigDecimal commission(Store store, String userId, String status) {
        return rows(store, "distributionRecords", r -> s(r, "userId").equals(userId) && s(r, "status").equals(status)).stream()
                .map(r -> amount(s(r, "commission"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** paid-out commission less the withdrawals that did not fail */
    private static BigDecimal commissionBalance(Store store, String userId) {
        return rows(store, "withdrawals", r -> s(r, "userId").equals(userId) && !s(r, "status").equals("3")).stream()
                .map(r -> amount(s(r, "amount"))).reduce(commission(store, userId, "2"), BigDecimal::subtract);
    }

    // ------------------------------------------------------------------ helpers

    /** The signed-in user, with the fields this module adds set to their defaults when absent. */
    static Map<String, Object> me(Call call) {
        Map<String, Object> user = call.user();
        for (String field : new String[]{"sex", "birthday", "tagsId", "payPassword", "openId", "aliUserId"}) {
            user.putIfAbsent(field, "");
        }
        // a WeChat sign-up stores the platform's gender text
        String sex = s(user, "sex");
        user.put("sex", sex.equals("男") ? "2" : sex.equals("女") ? "1" : sex.matches("[012]") ? sex : "0");
        user.putIfAbsent("balance", "0.00");
        user.putIfAbsent("discount", "1");
        return user;
    }

    /** the row of the table with the id sent, which must belong to the signed-in user */
    private static Map<String, Object> own(Call call, String table, String id, String message) {
        Map<String, Object> row = call.store.find(table, "id", id);
        if (row == null || !s(row, "userId").equals(s(me(call), "id"))) {
            throw new ApiException(message);
        }
        return row;
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String fmt(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "2024-05-31" → "2024-05-31 23:59:59"; a full time stays as it is */
    private static String endOf(String time) {
        return time.length() <= 10 ? time + " 23:59:59" : time;
    }

    /** compares dotted versions by number: 1.0.10 > 1.0.9 */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
