/*
 * Part of the backend stand-in (see BackendServer): the cart (api/ShoppingCartApi.java), checkout of
 * goods, seckill goods, service goods and the cart (the order calls of api/GoodsApi.java and the coupon
 * choice) and paying (api/PaymentApi.java: balance, WeChat and Alipay app pay).
 * Tables owned: cart (id, userId, goodsId, skuId, shopId, quantity), orders (created here in the to-pay
 * state "1"; OrderRoutes moves them on), payments (orderId, orderType, method, paid). Reads shops, goods,
 * skus, seckillGoods (CatalogRoutes), coupons/userCoupons (GoodsRoutes; an order's coupons are marked
 * used, status "1"), addresses (MineRoutes), users.balance/payPassword/discount, washOrders/rescueOrders
 * (paid through CarServiceRoutes.markPaid).
 * Amounts: sku price × quantity (seckill: its activityPrice), less the member discount (users.discount,
 * not for seckill), the shop coupon and the platform coupon (shared out over the shops by what each
 * still costs); no freight. WeChat and Alipay only get their pay parameters: nothing here confirms
 * such a payment, so those orders stay unpaid. Seed: commerce-data.json (the cart of user "1").
 */
package backendstub;

import static backendstub.CarClubRoutes.dto;
import static backendstub.CarClubRoutes.now;
import static backendstub.CarClubRoutes.rows;
import static backendstub.CarClubRoutes.s;
import static backendstub.CarClubRoutes.split;
import static backendstub.MineRoutes.fmt;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Seeds the commerce tables, then registers route handlers on the server that read request
 * parameters through Call, look up and change rows of the shared Store in place, and reject bad
 * input by throwing ApiException with the message the client shows. Checkout turns skus into goods
 * lines (line, seckillLine, serviceLine), groups them per shop (one or byShop), prices them with
 * bill into ShopBill objects, and order writes each bill as an orders row and marks its coupons
 * used. A cart checkout carries each line's cart row through bill so that submitting can remove
 * exactly those rows from the cart. The payment routes find their orders through payable, which
 * only accepts the caller's own orders that are still in status "1".
 */
class CommerceRoutes {

    private static final String CART = "/api/user/shoppingCar/";
    private static final String ORDER = "/api/user/order/";
    private static final String PAY = "/api/payment/";
    /** the merchant ids the pay parameters name (the stand-in's own; no real merchant exists) */
    private static final String WX_APP_ID = "wx0ntheway0stand";
    private static final String WX_PARTNER_ID = "1900000109";
    private static final String ALI_APP_ID = "2021000000000000";

    static void register(BackendServer server) throws IOException {
        server.store().seed("commerce-data.json");
        // seeded users start with money in the wallet; users created later start with "0.00"
        server.store().table("users").forEach(u -> u.putIfAbsent("balance", "500.00"));
        cart(server);
        goodsOrders(server);
        serviceOrders(server);
        cartOrders(server);
        payment(server);
    }

    // ----------------------------------------------------------------------------------- cart

    private static void cart(BackendServer server) {
        server.route(CART + "addShoppingCar.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> sku = sku(call.store, call.param("goodsDetailId"));
            int num = quantity(call.param("num"));
            Map<String, Object> row = rows(call.store, "cart", r -> s(r, "userId").equals(me)
                    && s(r, "skuId").equals(s(sku, "id"))).stream().findFirst().orElse(null);
            int total = num + (row == null ? 0 : Integer.parseInt(s(row, "quantity")));
            checkStock(sku, total);
            if (row == null) {
                Map<String, Object> goods = call.store.find("goods", "id", sku.get("goodsId"));
                call.store.insert("cart", dto("userId", me, "goodsId", goods.get("id"), "skuId", sku.get("id"),
                        "shopId", goods.get("shopId"), "quantity", String.valueOf(total), "createTime", now()));
            } else {
                row.put("quantity", String.valueOf(total));
            }
            return "添加成功";
        });
        // the cart grouped by shop, newest first
        server.route(CART + "shoppingCarList.json", call -> {
            String me = s(call.user(), "id");
            List<Map<String, Object>> mine = rows(call.store, "cart", r -> s(r, "userId").equals(me)
                    && call.store.find("skus", "id", r.get("skuId")) != null);
            Collections.reverse(mine);
            return byShop(call.store, mine).entrySet().stream().map(e -> {
                Map<String, Object> shop = call.store.find("shops", "id", e.getKey());
                return dto("shopId", e.getKey(), "shopName", s(shop, "name"), "shopLogo", s(shop, "logo"),
                        "shoppingItemList", e.getValue().stream().map(r -> cartItem(call.store, r)).collect(Collectors.toList()));
            }).collect(Collectors.toList());
        });
        server.route(CART + "updateShoppingCarNum.json", call -> {
            Map<String, Object> row = cartRow(call, call.param("id"));
            int num = quantity(call.param("num"));
            checkStock(sku(call.store, s(row, "skuId")), num);
            row.put("quantity", String.valueOf(num));
            return "修改成功";
        });
        server.route(CART + "addOrSubQuantity.json", call -> {
            Map<String, Object> row = cartRow(call, call.param("itemId"));
            int num = Integer.parseInt(s(row, "quantity")) + (call.param("opt").equals("ADD") ? 1 : -1);
            if (num < 1) {
                throw new ApiException("商品数量不能少于1件");
            }
            checkStock(sku(call.store, s(row, "skuId")), num);
            row.put("quantity", String.valueOf(num));
            return "修改成功";
        });
        server.route(CART + "deleteShoppingCar.json", call -> {
            call.store.table("cart").removeAll(cartRows(call, call.param("ids")));
            return "删除成功";
        });
        server.route(CART + "moveToCollect.json", call -> {
            String me = s(call.user(), "id");
            List<Map<String, Object>> moved = cartRows(call, call.param("ids"));
            for (Map<String, Object> row : moved) {
                String type = "1".equals(s(call.store.find("goods", "id", row.get("goodsId")), "type")) ? "1" : "2";
                if (rows(call.store, "collects", c -> s(c, "userId").equals(me) && s(c, "type").equals(type)
                        && s(c, "targetId").equals(s(row, "goodsId"))).isEmpty()) {
                    call.store.insert("collects", dto("userId", me, "type", type, "targetId", row.get("goodsId"),
                            "createTime", now()));
                }
            }
            call.store.table("cart").removeAll(moved);
            return "已移入收藏";
        });
    }

    /** ShopCartDto.ShopCartGoodsDto of a cart row */
    private static Map<String, Object> cartItem(Store store, Map<String, Object> row) {
        Map<String, Object> line = line(store, s(row, "skuId"), Integer.parseInt(s(row, "quantity")), null);
        return dto("id", row.get("id"), "goodsId", line.get("goodsId"), "goodsName", line.get("goodsName"),
                "goodsPic", line.get("goodsImage"), "specification", line.get("skuName"), "price", line.get("price"),
                "num", line.get("quantity"));
    }

    /** the signed-in user's cart row */
    private static Map<String, Object> cartRow(Call call, String id) {
        Map<String, Object> row = call.store.find("cart", "id", id);
        if (row == null || !s(row, "userId").equals(s(call.user(), "id"))) {
            throw new ApiException("购物车商品不存在");
        }
        return row;
    }

    /** "7,9" → the user's cart rows 7 and 9 */
    private static List<Map<String, Object>> cartRows(Call call, String ids) {
        List<String> list = split(ids);
        if (list.isEmpty()) {
            throw new ApiException("请选择商品");
        }
        return list.stream().map(id -> cartRow(call, id)).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ buying goods now (and seckill)

    private static void goodsOrders(BackendServer server) {
        server.route(ORDER + "goodsOrderConfirm.json", call ->
                goodsConfirm(call, line(call.store, call.param("skuId"), quantity(call.param("quantity")), null)));
        server.route(ORDER + "seckillConfirmOrder.json", call -> goodsConfirm(call, seckillLine(call.store, call.param("skuId"))));
        server.route(ORDER + "orderAmountCalculation.json", call -> {
            Map<String, Object> line = line(call.store, call.param("skuId"), quantity(call.param("quantity")), null);
            return goodsAmounts(bill(call, one(line), one(s(line, "shopId"), call.param("shopCouponId")),
                    call.param("platformCouponId"), true));
        });
        server.route(ORDER + "seckillCaculateAmount.json", call -> {
            Map<String, Object> line = seckillLine(call.store, call.param("skuId"));
            return goodsAmounts(bill(call, one(line), one(s(line, "shopId"), call.param("shopCouponId")), "", false));
        });
        server.route(ORDER + "submitOrder.json", call -> {
            Map<String, Object> line = line(call.store, call.param("skuId"), quantity(call.param("quantity")), null);
            Map<String, Object> address = address(call, call.param("addressId"));
            ShopBill bill = bill(call, one(line), one(s(line, "shopId"), call.param("shopCouponId")),
                    call.param("platformCouponId"), true).get(0);
            Map<String, Object> order = order(call, bill, "1", address, call.param("buyerNote"), invoice(call.params));
            order.put("distributionUserId", call.param("distributionUserId"));
            return dto("orderId", order.get("id"), "realAmount", order.get("payAmount"));
        });
        server.route(ORDER + "seckillGoodsSubmit.json", call -> {
            Map<String, Object> line = seckillLine(call.store, call.param("skuId"));
            Map<String, Object> address = address(call, call.param("addressId"));
            ShopBill bill = bill(call, one(line), one(s(line, "shopId"), call.param("shopCouponId")), "", false).get(0);
            Map<String, Object> order = order(call, bill, "1", address, call.param("buyerNote"), invoice(call.params));
            order.put("isSeckill", "1");
            return dto("orderId", order.get("id"), "realAmount", order.get("payAmount"));
        });
        server.route("/api/user/coupon/choiceCoupon.json", CommerceRoutes::choiceCoupon);
    }

    /** GoodsOrderConfirmDto */
    private static Map<String, Object> goodsConfirm(Call call, Map<String, Object> line) {
        Map<String, Object> shop = call.store.find("shops", "id", line.get("shopId"));
        Map<String, Object> goods = call.store.find("goods", "id", line.get("goodsId"));
        return dto("shopId", line.get("shopId"), "shopName", s(shop, "name"), "shopLogo", s(shop, "logo"),
                "invoiceStatus", invoiceStatus(shop), "defaultAddress", defaultAddress(call),
                "goodsSku", dto("id", line.get("skuId"), "goodsId", line.get("goodsId"), "goodsName", line.get("goodsName"),
                        "image", line.get("goodsImage"), "specificationName", line.get("skuName"),
                        "salesPrice", line.get("price"), "quantity", line.get("quantity"),
                        "isDiscount", "0".equals(s(goods, "isDiscount")) ? "0" : "1"));
    }

    /** OrderAmountCalculationDto */
    private static Map<String, Object> goodsAmounts(List<ShopBill> bills) {
        ShopBill b = bills.get(0);
        return dto("orderAmount", fmt(b.goods), "activityDiscount", "0.00", "freightAmount", fmt(b.freight),
                "memberDiscount", fmt(b.member), "shopCouponDiscount", fmt(b.shopCoupon),
                "platformCouponDiscount", fmt(b.platformCoupon), "couponDiscount", fmt(b.shopCoupon.add(b.platformCoupon)),
                "discountTotal", fmt(b.discounts()), "paidAmount", fmt(b.pay()));
    }

    /** the seckill line of a sku: one piece at the goods' activity price */
    private static Map<String, Object> seckillLine(Store store, String skuId) {
        Map<String, Object> seckill = store.find("seckillGoods", "goodsId", sku(store, skuId).get("goodsId"));
        if (seckill == null) {
            throw new ApiException("该商品不在秒杀活动中");
        }
        return line(store, skuId, 1, s(seckill, "activityPrice"));
    }

    /** UseCouponDto list: the user's unused coupons of the type, usable ones first */
    private static Object choiceCoupon(Call call) {
        String me = s(call.user(), "id");
        boolean platform = call.param("couponType").equals("1");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> shops = call.param("shopGoodAmountJson").isEmpty() ? new ArrayList<>()
                : new Gson().fromJson(call.param("shopGoodAmountJson"), List.class);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> uc : rows(call.store, "userCoupons", u -> s(u, "userId").equals(me) && s(u, "status").equals("0"))) {
            Map<String, Object> c = call.store.find("coupons", "id", uc.get("couponId"));
            if (c == null || platform != s(c, "couponType").equals("1")) {
                continue;
            }
            BigDecimal base = BigDecimal.ZERO;
            boolean forShop = platform;
            for (Map<String, Object> shop : shops) {
                if (platform || s(shop, "shopId").equals(s(c, "shopId"))) {
                    forShop = true;
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> amounts = (List<Map<String, Object>>) shop.get("goodAmountList");
                    for (Map<String, Object> a : amounts == null ? new ArrayList<Map<String, Object>>() : amounts) {
                        if (appliesTo(c, s(a, "goodId"))) {
                            base = base.add(money(s(a, "goodAmount")));
                        }
                    }
                }
            }
            if (!forShop) {
                continue;
            }
            BigDecimal condition = money(s(c, "conditionPrice"));
            list.add(dto("id", uc.get("id"), "goodsType", s(c, "goodsType").equals("2") ? "2" : "1",
                    "discountPrice", s(c, "discountPrice"), "conditionType", condition.signum() > 0 ? "2" : "1",
                    "conditionPrice", s(c, "conditionPrice"), "startTime", s(c, "startTime"), "endTime", s(c, "endTime"),
                    "useType", usable(c, base) ? "1" : "0",
                    "meetSuperposition", "0".equals(s(c, "meetSuperposition")) ? "0" : "1",
                    "isOriginal", "1".equals(s(c, "isOriginal")) ? "1" : "0",
                    "shopCouponSuperposition", "0".equals(s(c, "shopCouponSuperposition")) ? "0" : "1"));
        }
        list.sort((a, b) -> s(b, "useType").compareTo(s(a, "useType")));
        return list;
    }

    // ---------------------------------------------------------------------------- service goods

    private static void serviceOrders(BackendServer server) {
        server.route(ORDER + "serviceOrderConfirm.json", call -> {
            Map<String, Object> line = serviceLine(call);
            Map<String, Object> shop = call.store.find("shops", "id", line.get("shopId"));
            Map<String, Object> goods = call.store.find("goods", "id", line.get("goodsId"));
            return dto("goodsDto", dto("id", goods.get("id"), "name", s(goods, "name"), "thumbnail", s(goods, "image"),
                            "minPrice", line.get("price"), "isDiscount", "0".equals(s(goods, "isDiscount")) ? "0" : "1"),
                    "shopDto", dto("id", s(shop, "id"), "name", s(shop, "name"), "areaName", s(shop, "areaName"),
                            "address", s(shop, "address"), "invoiceStatus", invoiceStatus(shop)));
        });
        server.route(ORDER + "calculateServiceGoodsAmount.json", call -> {
            Map<String, Object> line = serviceLine(call);
            ShopBill b = serviceBill(call, line);
            return dto("originalAmount", fmt(b.goods), "activityAmount", "0.00", "memberAmount", fmt(b.member),
                    "shopCouponAmount", fmt(b.shopCoupon), "platformCouponAmount", fmt(b.platformCoupon),
                    "totalDiscountAmount", fmt(b.discounts()), "totalQuantity", "1", "needAmount", fmt(b.pay()));
        });
        server.route(ORDER + "submitServiceGoodsOrder.json", call -> {
            Map<String, Object> line = serviceLine(call);
            Map<String, Object> order = order(call, serviceBill(call, line), "1", null, call.param("buyerNote"),
                    invoice(call.params));
            order.put("distributionUserId", call.param("distributionUserId"));
            order.put("isSeckill", call.param("isSeckill").equals("1") ? "1" : "2");
            return dto("orderId", order.get("id"), "realAmount", order.get("payAmount"));
        });
    }

    /** one service of the goods sent: its cheapest sku, or the seckill activity price */
    private static Map<String, Object> serviceLine(Call call) {
        Map<String, Object> goods = call.store.find("goods", "id", call.param("goodsId"));
        if (goods == null) {
            throw new ApiException("商品不存在");
        }
        if ("1".equals(s(goods, "type"))) {
            throw new ApiException("该商品不是服务商品");
        }
        Map<String, Object> cheapest = rows(call.store, "skus", k -> s(k, "goodsId").equals(s(goods, "id"))).stream()
                .min((a, b) -> money(s(a, "price")).compareTo(money(s(b, "price"))))
                .orElseThrow(() -> new ApiException("该商品暂无sku"));
        if (call.param("isSeckill").equals("1")) {
            return seckillLine(call.store, s(cheapest, "id"));
        }
        return line(call.store, s(cheapest, "id"), 1, null);
    }

    private static ShopBill serviceBill(Call call, Map<String, Object> line) {
        boolean seckill = call.param("isSeckill").equals("1");
        return bill(call, one(line), one(s(line, "shopId"), call.param("shopCouponId")),
                seckill ? "" : call.param("platformCouponId"), !seckill).get(0);
    }

    // ------------------------------------------------------------------------- checking out the cart

    private static void cartOrders(BackendServer server) {
        server.route(CART + "shoppingCarOrderConfirm.json", call -> {
            Map<String, List<Map<String, Object>>> shops = byShop(call.store, cartRows(call, call.param("shoppingItemIds")));
            return dto("defaultAddress", defaultAddress(call), "shoppingCarItemList", shops.entrySet().stream().map(e -> {
                Map<String, Object> shop = call.store.find("shops", "id", e.getKey());
                return dto("shopId", e.getKey(), "shopName", s(shop, "name"), "shopLogo", s(shop, "logo"),
                        "invoiceStatus", invoiceStatus(shop),
                        "shoppingItemList", e.getValue().stream().map(r -> cartItem(call.store, r)).collect(Collectors.toList()));
            }).collect(Collectors.toList()));
        });
        server.route(CART + "calculateShoppingCarAmount.json", call -> {
            List<ShopBill> bills = cartBill(call, json(call.param("params")));
            BigDecimal platform = BigDecimal.ZERO, discounts = BigDecimal.ZERO, pay = BigDecimal.ZERO;
            int quantity = 0;
            List<Map<String, Object>> shops = new ArrayList<>();
            for (ShopBill b : bills) {
                platform = platform.add(b.platformCoupon);
                discounts = discounts.add(b.discounts());
                pay = pay.add(b.pay());
                quantity += b.quantity();
                shops.add(dto("shopId", b.shopId, "shopTotalAmount", fmt(b.goods), "totalQuantity", String.valueOf(b.quantity()),
                        "activityDiscountAmount", "0.00", "couponAmount", fmt(b.shopCoupon), "freightAmount", fmt(b.freight),
                        "memberDiscountAmount", fmt(b.member), "shopOrderDiscountTotalAmount", fmt(b.discounts())));
            }
            return dto("platformCouponAmount", fmt(platform), "totalBuyQuantity", String.valueOf(quantity),
                    "totalDiscountAmount", fmt(discounts), "totalNeedPay", fmt(pay), "shopAmountList", shops);
        });
        // one order per shop, all under one pay number; the items leave the cart
        server.route(CART + "submitShoppingCarOrder.json", call -> {
            Map<String, Object> params = json(call.param("paramJsonStr"));
            Map<String, Object> address = address(call, s(params, "addressId"));
            List<ShopBill> bills = cartBill(call, params);
            String payNo = "C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + call.store.newToken().substring(0, 6);
            BigDecimal need = BigDecimal.ZERO;
            for (ShopBill b : bills) {
                Map<String, Object> shopItem = shopItems(params).stream().filter(i -> s(i, "shopId").equals(b.shopId))
                        .findFirst().orElse(new LinkedHashMap<>());
                @SuppressWarnings("unchecked")
                Map<String, Object> billDto = shopItem.get("billDto") instanceof Map ? (Map<String, Object>) shopItem.get("billDto") : null;
                Map<String, Object> order = order(call, b, "4", address, s(shopItem, "buyerNote"), invoice(billDto));
                order.put("payNo", payNo);
                need = need.add(b.pay());
                call.store.table("cart").removeAll(b.cartRows);
            }
            return dto("shoppingCarPayNo", payNo, "needAmount", fmt(need));
        });
    }

    /** the bills of a cart checkout ({addressId, platformCouponId, shopItem: [{shopId, couponId, itemIds}]}) */
    private static List<ShopBill> cartBill(Call call, Map<String, Object> params) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, String> coupons = new LinkedHashMap<>();
        for (Map<String, Object> item : shopItems(params)) {
            Object ids = item.get("itemIds");
            rows.addAll(cartRows(call, ids instanceof List ? ((List<?>) ids).stream().map(String::valueOf)
                    .collect(Collectors.joining(",")) : ""));
            coupons.put(s(item, "shopId"), s(item, "couponId"));
        }
        Map<String, List<Map<String, Object>>> shops = new LinkedHashMap<>();
        byShop(call.store, rows).forEach((shopId, shopRows) -> shops.put(shopId, shopRows.stream().map(r -> {
            Map<String, Object> line = line(call.store, s(r, "skuId"), Integer.parseInt(s(r, "quantity")), null);
            line.put("cartRow", r);
            return line;
        }).collect(Collectors.toList())));
        List<ShopBill> bills = bill(call, shops, coupons, s(params, "platformCouponId"), true);
        for (ShopBill b : bills) {
            b.lines.forEach(l -> b.cartRows.add(l.remove("cartRow")));
        }
        return bills;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> shopItems(Map<String, Object> params) {
        Object items = params.get("shopItem");
        if (!(items instanceof List) || ((List<?>) items).isEmpty()) {
            throw new ApiException("请选择商品");
        }
        return (List<Map<String, Object>>) items;
    }

    // --------------------------------------------------------------------------------- paying

    private static void payment(BackendServer server) {
        server.route(PAY + "findBalance.json", call -> {
            Map<String, Object> user = payer(call);
            return dto("balance", fmt(money(s(user, "balance"))), "payPasswordState", s(user, "payPassword").isEmpty() ? "0" : "1",
                    "phone", s(user, "phone"));
        });
        server.route(PAY + "balancePay.json", call -> {
            Map<String, Object> user = payer(call);
            if (s(user, "payPassword").isEmpty()) {
                throw new ApiException("请先设置支付密码");
            }
            if (!s(user, "payPassword").equals(call.param("payPassword"))) {
                throw new ApiException("支付密码错误");
            }
            List<Map<String, Object>> orders = payable(call);
            BigDecimal amount = total(orders);
            BigDecimal balance = money(s(user, "balance"));
            if (balance.compareTo(amount) < 0) {
                throw new ApiException("余额不足");
            }
            user.put("balance", fmt(balance.subtract(amount)));
            String type = call.param("orderType");
            for (Map<String, Object> o : orders) {
                if (type.equals("2") || type.equals("3")) {
                    CarServiceRoutes.markPaid(call.store, s(o, "id"));
                } else {
                    o.put("status", "2".equals(s(o, "goodsType")) ? "10" : "2");
                    o.put("payTime", now());
                    o.put("payMethod", "3");
                    MineRoutes.distribute(call.store, o);
                }
            }
            call.store.insert("payments", dto("orderId", call.param("orderId"), "orderType", type, "method", "3",
                    "paid", "1", "amount", fmt(amount), "userId", user.get("id"), "createTime", now()));
            return "支付成功";
        });
        server.route(PAY + "wxAppPay.json", call -> {
            Map<String, Object> pay = startPayment(call, "1");
            Map<String, Object> req = dto("appid", WX_APP_ID, "partnerid", WX_PARTNER_ID,
                    "prepayid", "wx" + pay.get("id") + call.store.newToken().substring(0, 16), "package", "Sign=WXPay",
                    "noncestr", call.store.newToken(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            String text = req.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
            req.put("sign", LoginRoutes.userSig(text).substring(0, 32).toUpperCase());
            return req;
        });
        server.route(PAY + "alipayAppPay.json", call -> {
            Map<String, Object> pay = startPayment(call, "2");
            String biz = "{\"out_trade_no\":\"" + pay.get("id") + "\",\"total_amount\":\"" + pay.get("amount")
                    + "\",\"subject\":\"顺路订单\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String text = "app_id=" + ALI_APP_ID + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(now(), StandardCharsets.UTF_8) + "&version=1.0";
            return text + "&sign=" + LoginRoutes.userSig(text);
        });
    }

    /** the signed-in user with the wallet fields defaulted */
    private static Map<String, Object> payer(Call call) {
        Map<String, Object> user = call.user();
        user.putIfAbsent("balance", "0.00");
        user.putIfAbsent("payPassword", "");
        return user;
    }

    /** an unpaid payment record of the orders sent, for the WeChat ("1") or Alipay ("2") SDK */
    private static Map<String, Object> startPayment(Call call, String method) {
        BigDecimal amount = total(payable(call));
        return call.store.insert("payments", dto("orderId", call.param("orderId"), "orderType", call.param("orderType"),
                "method", method, "paid", "0", "amount", fmt(amount), "userId", s(call.user(), "id"), "createTime", now()));
    }

    /**
     * The user's unpaid orders that orderId/orderType name: "1" a goods or service order, "4" the
     * orders of a cart checkout (orderId is its pay number), "2"/"3" a car-wash/road-rescue order.
     */
    private static List<Map<String, Object>> payable(Call call) {
        String me = s(call.user(), "id");
        String id = call.param("orderId");
        String type = call.param("orderType");
        List<Map<String, Object>> orders;
        if (type.equals("1")) {
            orders = rows(call.store, "orders", o -> s(o, "id").equals(id));
        } else if (type.equals("4")) {
            orders = rows(call.store, "orders", o -> s(o, "payNo").equals(id));
        } else if (type.equals("2") || type.equals("3")) {
            orders = rows(call.store, type.equals("2") ? "washOrders" : "rescueOrders", o -> s(o, "id").equals(id));
        } else {
            throw new ApiException("订单类型错误");
        }
        if (orders.isEmpty() || orders.stream().anyMatch(o -> !s(o, "userId").equals(me))) {
            throw new ApiException("订单不存在");
        }
        if (orders.stream().anyMatch(o -> !s(o, "status").equals("1"))) {
            throw new ApiException("订单不是待付款状态");
        }
        return orders;
    }

    // ------------------------------------------------------------------------------ pricing

    /** What one shop's lines cost and which of the user's coupons they use. */
    private static final class ShopBill {
        final String shopId;
        final List<Map<String, Object>> lines;
        final List<Object> cartRows = new ArrayList<>();
        final List<String> userCouponIds = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO, member = BigDecimal.ZERO, shopCoupon = BigDecimal.ZERO,
                platformCoupon = BigDecimal.ZERO, freight = BigDecimal.ZERO;

        ShopBill(String shopId, List<Map<String, Object>> lines) {
            this.shopId = shopId;
            this.lines = lines;
        }

        BigDecimal discounts() {
            return member.add(shopCoupon).add(platformCoupon);
        }

        /** before the platform coupon */
        BigDecimal beforePlatform() {
            return goods.subtract(member).subtract(shopCoupon).max(BigDecimal.ZERO);
        }

        BigDecimal pay() {
            return goods.add(freight).subtract(discounts()).max(BigDecimal.ZERO);
        }

        int quantity() {
            return lines.stream().mapToInt(l -> Integer.parseInt(s(l, "quantity"))).sum();
        }
    }

    /**
     * Prices each shop's lines (goods amount, member discount when member is true, its shop coupon),
     * then the platform coupon over all of them, shared out by what each shop still costs.
     * shopCoupons and platformCouponId hold userCoupons ids ("" none).
     */
    private static List<ShopBill> bill(Call call, Map<String, List<Map<String, Object>>> shops,
                                       Map<String, String> shopCoupons, String platformCouponId, boolean member) {
        Map<String, Object> user = call.user();
        BigDecimal rate = money(s(user, "discount"));
        BigDecimal off = member && rate.signum() > 0 && rate.compareTo(BigDecimal.ONE) < 0 ? BigDecimal.ONE.subtract(rate) : BigDecimal.ZERO;
        List<ShopBill> bills = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : shops.entrySet()) {
            ShopBill b = new ShopBill(e.getKey(), e.getValue());
            b.goods = amount(e.getValue(), null);
            b.member = round(b.goods.multiply(off));
            String couponId = shopCoupons.getOrDefault(e.getKey(), "");
            if (!couponId.isEmpty()) {
                b.shopCoupon = coupon(call, couponId, e.getKey(), e.getValue()).min(b.beforePlatform());
                b.userCouponIds.add(couponId);
            }
            bills.add(b);
            all.addAll(e.getValue());
        }
        if (!platformCouponId.isEmpty()) {
            BigDecimal left = coupon(call, platformCouponId, "0", all);
            BigDecimal base = bills.stream().map(ShopBill::beforePlatform).reduce(BigDecimal.ZERO, BigDecimal::add);
            left = left.min(base);
            for (int i = 0; i < bills.size(); i++) {
                ShopBill b = bills.get(i);
                BigDecimal share = i == bills.size() - 1 || base.signum() == 0 ? left
                        : round(left.multiply(b.beforePlatform()).divide(base, 6, RoundingMode.HALF_UP));
                b.platformCoupon = share.min(b.beforePlatform()).min(left);
                left = left.subtract(b.platformCoupon);
                base = base.subtract(b.beforePlatform());
                b.userCouponIds.add(platformCouponId);
            }
        }
        return bills;
    }

    /** the discount of the user's unused coupon (userCoupons id) for the lines; shopId "0" for a platform coupon */
    private static BigDecimal coupon(Call call, String userCouponId, String shopId, List<Map<String, Object>> lines) {
        Map<String, Object> uc = call.store.find("userCoupons", "id", userCouponId);
        Map<String, Object> c = uc == null ? null : call.store.find("coupons", "id", uc.get("couponId"));
        boolean platform = shopId.equals("0");
        if (c == null || !s(uc, "userId").equals(s(call.user(), "id")) || !s(uc, "status").equals("0")
                || platform != s(c, "couponType").equals("1") || !platform && !s(c, "shopId").equals(shopId)
                || !usable(c, amount(lines, c))) {
            throw new ApiException("优惠券不可用");
        }
        return money(s(c, "discountPrice"));
    }

    /** the coupon is in its time and the goods amount it applies to reaches its condition */
    private static boolean usable(Map<String, Object> c, BigDecimal base) {
        String now = now();
        return (s(c, "startTime").isEmpty() || s(c, "startTime").compareTo(now) <= 0)
                && (s(c, "endTime").isEmpty() || s(c, "endTime").compareTo(now) >= 0)
                && base.signum() > 0 && base.compareTo(money(s(c, "conditionPrice"))) >= 0;
    }

    /** coupons of goodsType "2" only apply to their goodsIds */
    private static boolean appliesTo(Map<String, Object> c, String goodsId) {
        Object ids = c.get("goodsIds");
        return !s(c, "goodsType").equals("2") || ids instanceof List && ((List<?>) ids).stream().anyMatch(i -> String.valueOf(i).equals(goodsId));
    }

    /** price × quantity over the lines (those the coupon applies to, when one is given) */
    private static BigDecimal amount(List<Map<String, Object>> lines, Map<String, Object> coupon) {
        return lines.stream().filter(l -> coupon == null || appliesTo(coupon, s(l, "goodsId")))
                .map(l -> money(s(l, "price")).multiply(new BigDecimal(s(l, "quantity"))))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static BigDecimal total(List<Map<String, Object>> orders) {
        return orders.stream().map(o -> money(s(o, "payAmount"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    // ------------------------------------------------------------------------------ orders

    /** a new to-pay order of the bill; its coupons are used up */
    private static Map<String, Object> order(Call call, ShopBill b, String orderType, Map<String, Object> address,
                                             String remark, Map<String, Object> invoice) {
        for (Map<String, Object> l : b.lines) {
            checkStock(sku(call.store, s(l, "skuId")), Integer.parseInt(s(l, "quantity")));
        }
        Map<String, Object> goods = call.store.find("goods", "id", b.lines.get(0).get("goodsId"));
        Map<String, Object> order = call.store.insert("orders", dto("userId", s(call.user(), "id"), "shopId", b.shopId,
                "shopName", s(call.store.find("shops", "id", b.shopId), "name"),
                "goodsType", "1".equals(s(goods, "type")) ? "1" : "2", "orderType", orderType, "status", "1",
                "items", b.lines, "totalAmount", fmt(b.goods), "memberDiscount", fmt(b.member),
                "shopCouponAmount", fmt(b.shopCoupon), "platformCouponAmount", fmt(b.platformCoupon),
                "couponAmount", fmt(b.shopCoupon.add(b.platformCoupon)), "freight", fmt(b.freight), "payAmount", fmt(b.pay()),
                "userCouponIds", b.userCouponIds, "addressId", s(address, "id"), "receiverName", s(address, "name"),
                "receiverPhone", s(address, "phone"), "receiverAddress", s(address, "areaName") + s(address, "address"),
                "remark", remark, "invoice", invoice, "source", "2", "createTime", now(), "payTime", "", "payMethod", ""));
        order.put("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id"));
        for (String id : b.userCouponIds) {
            call.store.find("userCoupons", "id", id).put("status", "1");
        }
        return order;
    }

    /** the invoice of the bill fields sent, null for none (billType "1") */
    private static Map<String, Object> invoice(Map<String, ?> fields) {
        String type = fields == null || fields.get("billType") == null ? "" : String.valueOf(fields.get("billType"));
        if (type.isEmpty() || type.equals("1")) {
            return null;
        }
        Map<String, Object> invoice = new LinkedHashMap<>();
        for (String key : new String[]{"billType", "billHeader", "billReceiverName", "billReceiverPhone",
                "billReceiverEmail", "billUnitTaxNum"}) {
            invoice.put(key, fields.get(key) == null ? "" : String.valueOf(fields.get(key)));
        }
        return invoice;
    }

    // ------------------------------------------------------------------------------ helpers

    /** a goods line: the sku's goods, shop, spec text, the price per piece (the sku's unless given) and quantity */
    private static Map<String, Object> line(Store store, String skuId, int quantity, String price) {
        Map<String, Object> sku = sku(store, skuId);
        Map<String, Object> goods = store.find("goods", "id", sku.get("goodsId"));
        if (goods == null) {
            throw new ApiException("商品不存在");
        }
        return dto("goodsId", goods.get("id"), "skuId", sku.get("id"), "shopId", goods.get("shopId"),
                "goodsName", s(goods, "name"), "goodsImage", s(goods, "image"), "skuName", s(sku, "name"),
                "price", fmt(money(price == null ? s(sku, "price") : price)), "quantity", String.valueOf(quantity));
    }

    private static Map<String, Object> sku(Store store, String skuId) {
        Map<String, Object> sku = store.find("skus", "id", skuId);
        if (sku == null) {
            throw new ApiException("商品不存在");
        }
        return sku;
    }

    private static void checkStock(Map<String, Object> sku, int quantity) {
        if (money(s(sku, "stock")).compareTo(new BigDecimal(quantity)) < 0) {
            throw new ApiException("商品库存不足");
        }
    }

    /** a quantity of at least 1 */
    private static int quantity(String text) {
        try {
            int n = Integer.parseInt(text.trim());
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException e) {
            // falls through to the message
        }
        throw new ApiException("请输入正确的购买数量");
    }

    /** rows grouped by their goods' shop, in the rows' order */
    private static Map<String, List<Map<String, Object>>> byShop(Store store, List<Map<String, Object>> rows) {
        Map<String, List<Map<String, Object>>> shops = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            String shopId = s(store.find("goods", "id", row.get("goodsId")), "shopId");
            shops.computeIfAbsent(shopId, k -> new ArrayList<>()).add(row);
        }
        return shops;
    }

    private static Map<String, List<Map<String, Object>>> one(Map<String, Object> line) {
        Map<String, List<Map<String, Object>>> shops = new LinkedHashMap<>();
        shops.put(s(line, "shopId"), new ArrayList<>(List.of(line)));
        return shops;
    }

    private static Map<String, String> one(String shopId, String couponId) {
        Map<String, String> coupons = new LinkedHashMap<>();
        coupons.put(shopId, couponId);
        return coupons;
    }

    /** the signed-in user's address; "请选择收货地址" when none is sent */
    private static Map<String, Object> address(Call call, String id) {
        if (id.isEmpty()) {
            throw new ApiException("请选择收货地址");
        }
        Map<String, Object> address = call.store.find("addresses", "id", id);
        if (address == null || !s(address, "userId").equals(s(call.user(), "id"))) {
            throw new ApiException("收货地址不存在");
        }
        return address;
    }

    /** the DefaultAddressBean of the user's default address, or null */
    private static Map<String, Object> defaultAddress(Call call) {
        String me = s(call.user(), "id");
        return rows(call.store, "addresses", a -> s(a, "userId").equals(me) && s(a, "isDefault").equals("1")).stream()
                .findFirst().map(a -> dto("id", a.get("id"), "name", s(a, "name"), "phone", s(a, "phone"),
                        "areaId", s(a, "areaId"), "areaName", s(a, "areaName"), "address", s(a, "address"), "status", "1"))
                .orElse(null);
    }

    /** shops issue invoices unless they say "0" */
    private static String invoiceStatus(Map<String, Object> shop) {
        return "0".equals(s(shop, "invoiceStatus")) ? "0" : "1";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(String text) {
        try {
            Map<String, Object> map = new Gson().fromJson(text, Map.class);
            if (map != null) {
                return map;
            }
        } catch (RuntimeException e) {
            // falls through to the message
        }
        throw new ApiException("参数错误");
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal round(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }
}
