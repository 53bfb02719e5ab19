/*
 * Part of the backend stand-in (see BackendServer): the user's goods and service orders
 * (api/MineApi.java: lists, details, cancel, remind, confirm receipt, delete, remarks, logistics),
 * after-sales (apply, follow, send goods back), reviews, complaints and the service verification
 * code (GoodsApi.orderServiceCode). Table "orders" is created by CommerceRoutes at checkout; this
 * module reads and changes it and keeps afterOrders, orderComments and orderComplaints. An order's
 * goods line is addressed as "<orderId>-<n>" (n from 1, the place in its items). Seed data:
 * order-data.json (orders of user "1" in states only a shop moves them to, reasons, couriers).
 */
package backendstub;

import static backendstub.CarClubRoutes.dto;
import static backendstub.CarClubRoutes.has;
import static backendstub.CarClubRoutes.now;
import static backendstub.CarClubRoutes.page;
import static backendstub.CarClubRoutes.s;
import static backendstub.CarClubRoutes.split;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

class OrderRoutes {

    static final String API = "/api/user/mine/";
    private static final long HOUR = 3600_000L;
    /** after-sale may be asked for up to 7 days after receipt; the shop answers within 7 days */
    private static final long WEEK = 7 * 24 * HOUR;

    static void register(BackendServer server) throws IOException {
        server.store().seed("order-data.json");
        orders(server);
        actions(server);
        afterSales(server);
        reviews(server);
    }

    // --------------------------------------------------------------------------------- orders

    private static void orders(BackendServer server) {
        server.route(API + "myOrderGoods.json", call -> {
            String me = s(call.user(), "id");
            String goodsType = call.param("type").isEmpty() ? "1" : call.param("type");
            String status = call.param("orderStatus");
            String keyword = call.param("searchContent").trim();
            List<Map<String, Object>> list = call.store.table("orders").stream()
                    .filter(o -> me.equals(s(o, "userId")) && !"1".equals(s(o, "userDeleted"))
                            && goodsType.equals(s(o, "goodsType"))
                            && (status.isEmpty() || status.equals("0") || status.equals(s(o, "status")))
                            && (has(s(o, "orderSn") + " " + s(o, "shopName"), keyword)
                            || items(o).stream().anyMatch(i -> has(s(i, "goodsName"), keyword))))
                    .sorted(Comparator.comparing((Map<String, Object> o) -> s(o, "createTime")).reversed())
                    .collect(Collectors.toList());
            return page(call, list).stream().map(o -> {
                Map<String, Object> shop = call.store.find("shops", "id", s(o, "shopId"));
                List<Map<String, Object>> goods = new ArrayList<>();
                for (int i = 0; i < items(o).size(); i++) {
                    goods.add(line(call.store, o, i));
                }
                return dto("id", o.get("id"), "shopName", shopName(o, shop), "shopLoge", s(shop, "logo"),
                        "shopIm", s(shop, "im"), "orderStatus", s(o, "status"), "actualAmount", s(o, "payAmount"),
                        "orderGoods", goods);
            }).collect(Collectors.toList());
        });
        server.route(API + "myOrderGoodsDetails.json", call -> {
            Map<String, Object> o = order(call, call.param("orderId"));
            Map<String, Object> shop = call.store.find("shops", "id", s(o, "shopId"));
            List<Map<String, Object>> goods = new ArrayList<>();
            int nums = 0;
            for (int i = 0; i < items(o).size(); i++) {
                Map<String, Object> line = line(call.store, o, i);
                Map<String, Object> after = afterOf(call.store, s(line, "id"));
                line.put("status", after == null ? "0" : s(after, "status"));
                line.put("afterOrderId", s(after, "id"));
                line.put("afterSaleTimeStatus", afterSaleOpen(o) ? "1" : "0");
                nums += Integer.parseInt(s(line, "goodsNum"));
                goods.add(line);
            }
            double coupon = money(o, "couponAmount");
            // what is left of goods + freight after the coupon and the amount paid is the member discount
            double member = Math.max(0, money(o, "totalAmount") + money(o, "freight") - coupon - money(o, "payAmount"));
            @SuppressWarnings("unchecked")
            Map<String, Object> invoice = o.get("invoice") instanceof Map ? (Map<String, Object>) o.get("invoice") : null;
            String billType = s(invoice, "billType");
            return dto("orderStatus", s(o, "status"), "autoPayFinishTime", later(s(o, "createTime"), HOUR / 2),
                    "shopId", s(o, "shopId"), "shopName", shopName(o, shop), "shopLoge", s(shop, "logo"),
                    "shopIm", s(shop, "im"), "orderSn", s(o, "orderSn"), "actualAmount", s(o, "payAmount"),
                    "goodsNums", String.valueOf(nums), "orderGoodsListResults", goods,
                    "orderSubResult", dto("couponDiscount", fmt(coupon), "billType", billType.isEmpty() ? "1" : billType,
                            "freightAmount", fmt(money(o, "freight")), "activityDiscount", "0.00",
                            "memberDiscount", fmt(member), "discountAmount", fmt(coupon + member),
                            "buyerNote", s(o, "remark"), "orderTime", s(o, "createTime"), "payTime", s(o, "payTime")));
        });
        server.route(API + "orderServiceCode.json", call -> {
            Map<String, Object> o = order(call, call.param("orderId"));
            if (!"10".equals(s(o, "status"))) {
                throw new ApiException("该订单不在待使用状态");
            }
            if (s(o, "serviceCode").isEmpty()) {
                o.put("serviceCode", String.valueOf(ThreadLocalRandom.current().nextLong(100_000_000_000L, 1_000_000_000_000L)));
            }
            return dto("serviceCode", o.get("serviceCode"));
        });
        server.route(API + "viewLogistics.json", call -> {
            Map<String, Object> o = order(call, call.param("orderId"));
            String shipped = s(o, "shipTime").isEmpty() ? later(s(o, "payTime"), 2 * HOUR) : s(o, "shipTime");
            boolean sent = Arrays.asList("3", "4", "5", "8", "9").contains(s(o, "status"));
            return dto("data", sent ? trace(shipped, s(o, "receiveTime"), s(o, "receiverAddress")) : new ArrayList<>());
        });
    }

    // -------------------------------------------------------------------- the user's actions

    private static void actions(BackendServer server) {
        server.route(API + "orderCancelCause.json", call -> call.store.table("cancelCauses").stream()
                .map(c -> dto("id", c.get("id"), "name", c.get("name"))).collect(Collectors.toList()));
        server.route(API + "saveOrderCancelCause.json", call -> {
            Map<String, Object> o = order(call, call.param("orderId"));
            Map<String, Object> cause = call.store.find("cancelCauses", "id", call.param("orderCancelCauseId"));
            if (cause == null) {
                throw new ApiException("请选择取消原因");
            }
            expect(o, "1", "2", "10");
            o.put("status", "7");
            o.put("cancelCause", cause.get("name"));
            o.put("cancelTime", now());
            message(call.store, o, "订单已取消", "您的订单" + s(o, "orderSn") + "已取消：" + s(cause, "name"));
            return "已取消";
        });
        server.route(API + "shipmentRemind.json", call -> {
            Map<String, Object> o = order(call, call.param("orderId"));
            expect(o, "2");
            o.put("remindTime", now());
            return "提醒成功";
        });
        server.route(API + "finishOrCancelOrder.json", call -> {
            Map<String, Object> o = order(call, call.param("orderId"));
            expect(o, "3", "11");
            o.put("status", "4");
            o.put("receiveTime", now());
            // the sharer's commission on the order is paid out
            call.store.table("distributionRecords").stream().filter(r -> s(r, "orderId").equals(s(o, "id")))
                    .forEach(r -> r.put("status", "2"));
            message(call.store, o, "订单已完成", "您已确认收货，订单" + s(o, "orderSn") + "待评价");
            return "操作成功";
        });
        server.route(API + "commodityOrderDelete.json", call -> {
            Map<String, Object> o = order(call, call.param("orderId"));
            expect(o, "5", "6", "7", "9");
            o.put("userDeleted", "1");
            return "删除成功";
        });
        server.route(API + "editRemarks.json", call -> {
            Map<String, Object> o = order(call, call.param("orderId"));
            return dto("buyerNote", s(o, "remark"), "buyerNoteNum", "1".equals(s(o, "remarkEdited")) ? "1" : "0");
        });
        server.route(API + "saveRemarks.json", call -> {
            Map<String, Object> o = order(call, call.param("id"));
            if ("1".equals(s(o, "remarkEdited"))) {
                throw new ApiException("备注只能修改一次");
            }
            String note = call.param("buyerNote").trim();
            if (note.length() > 200) {
                throw new ApiException("备注最多200字");
            }
            o.put("remark", note);
            o.put("remarkEdited", "1");
            return "修改成功";
        });
        server.route(API + "complaintOrder.json", call -> {
            String me = s(call.user(), "id");
            String content = call.require("content", "请输入投诉内容，我们会尽快帮您解决！");
            String type = call.param("type");
            // 1 goods, 2 service: orders; 3 road rescue, 4 car wash: CarServiceRoutes' tables
            String table = type.equals("3") ? "rescueOrders" : type.equals("4") ? "washOrders" : "orders";
            Map<String, Object> o = call.store.table(table).stream().filter(r -> me.equals(s(r, "userId"))
                    && s(r, "orderSn").equals(call.param("orderSn"))).findFirst().orElse(null);
            if (o == null || !Arrays.asList("1", "2", "3", "4").contains(type)) {
                throw new ApiException("订单不存在");
            }
            List<String> images = split(call.param("image"));
            if (images.isEmpty()) {
                throw new ApiException("请选择图片，最多9张");
            }
            call.store.insert("orderComplaints", dto("userId", me, "orderSn", call.param("orderSn"), "shopId",
                    call.param("shopId"), "type", type, "content", content, "images", images, "createTime", now()));
            return "投诉成功";
        });
    }

    // ----------------------------------------------------------------------------- after-sale

    private static void afterSales(BackendServer server) {
        server.route(API + "applyAfter.json", call -> {
            Map<String, Object> o = order(call, orderIdOf(call.param("orderGoodsId")));
            Map<String, Object> item = item(o, call.param("orderGoodsId"));
            return dto("thumbnailPic", s(item, "goodsImage"), "goodsName", s(item, "goodsName"),
                    "amount", fmt(lineAmount(o, item)), "goodsNum", String.valueOf(qty(item)));
        });
        server.route(API + "afterSaleReason.json", call -> call.store.table("afterCauses").stream()
                .filter(c -> s(c, "status").equals(call.param("status")))
                .map(c -> dto("id", c.get("id"), "cause", c.get("cause"), "choose", false)).collect(Collectors.toList()));
        server.route(API + "saveApplyAfter.json", call -> {
            String me = s(call.user(), "id");
            String type = call.param("type");
            String goodsStatus = call.param("goodsStatus");
            if (!type.equals("1") && !type.equals("2")) {
                throw new ApiException("请选择售后类型");
            }
            if (!goodsStatus.equals("1") && !goodsStatus.equals("2")) {
                throw new ApiException("请选择货物状态");
            }
            Map<String, Object> cause = call.store.find("afterCauses", "id", call.param("afterCauseId"));
            // reasons of group "2" are for goods received (goodsStatus 1), group "1" for goods not received
            if (cause == null || !s(cause, "status").equals(goodsStatus.equals("1") ? "2" : "1")) {
                throw new ApiException("请选择退款原因");
            }
            String lineId = call.param("orderGoodsId");
            Map<String, Object> o = order(call, orderIdOf(lineId));
            Map<String, Object> item = item(o, lineId);
            if (afterOf(call.store, lineId) != null) {
                throw new ApiException("该商品已申请售后");
            }
            if (!afterSaleOpen(o)) {
                throw new ApiException("已超过可申请售后时间");
            }
            Map<String, Object> after = call.store.insert("afterOrders", dto("userId", me, "orderId", o.get("id"),
                    "orderGoodsId", lineId, "shopId", s(o, "shopId"), "type", type, "goodsStatus", goodsStatus,
                    "cause", cause.get("cause"), "images", split(call.param("image")), "mediaType", call.param("mediaType"),
                    "refundPrice", fmt(Math.min(lineAmount(o, item), money(o, "payAmount"))), "status", "1",
                    "applyTime", now(), "statusTime", now()));
            after.put("sn", "AS" + now().replaceAll("\\D", "") + after.get("id"));
            o.put("statusBeforeAfterSale", s(o, "status"));
            o.put("status", "8");
            message(call.store, o, "售后申请已提交", "您的售后申请" + after.get("sn") + "已提交，等待商家审核")
                    .putAll(dto("msgType", "7", "objId", after.get("id")));
            return "申请成功";
        });
        server.route(API + "afterOrder.json", call -> {
            String me = s(call.user(), "id");
            List<Map<String, Object>> list = call.store.table("afterOrders").stream().filter(a -> me.equals(s(a, "userId")))
                    .sorted(Comparator.comparing((Map<String, Object> a) -> s(a, "applyTime")).reversed())
                    .collect(Collectors.toList());
            return page(call, list).stream().map(a -> {
                Map<String, Object> o = call.store.find("orders", "id", s(a, "orderId"));
                Map<String, Object> item = item(o, s(a, "orderGoodsId"));
                Map<String, Object> shop = call.store.find("shops", "id", s(o, "shopId"));
                return dto("id", a.get("id"), "shopLoge", s(shop, "logo"), "shopName", shopName(o, shop),
                        "shopIm", s(shop, "im"), "status", s(a, "status"), "refundPrice", s(a, "refundPrice"),
                        "orderGoods", dto("thumbnailPic", s(item, "goodsImage"), "goodsName", s(item, "goodsName"),
                                "specificationValue", s(item, "skuName"), "price", fmt(money(item, "price")),
                                "goodsNum", String.valueOf(qty(item))));
            }).collect(Collectors.toList());
        });
        server.route(API + "refundDetails.json", call -> {
            Map<String, Object> a = after(call, call.param("afterOrderId"));
            Map<String, Object> o = call.store.find("orders", "id", s(a, "orderId"));
            Map<String, Object> item = item(o, s(a, "orderGoodsId"));
            long left = Math.max(0, time(s(a, "statusTime")) + WEEK - System.currentTimeMillis());
            return dto("id", a.get("id"), "shopId", s(a, "shopId"), "status", s(a, "status"),
                    "responseTime", left / (24 * HOUR) + "天" + left % (24 * HOUR) / HOUR + "小时" + left % HOUR / 60000 + "分",
                    "auditCause", s(a, "auditCause"), "type", s(a, "type"), "refundPrice", s(a, "refundPrice"),
                    "goodsStatus", s(a, "goodsStatus"), "cause", s(a, "cause"), "applyTime", s(a, "applyTime"),
                    "sn", s(a, "sn"), "logisticsSn", s(a, "logisticsSn"), "refundTime", s(a, "refundTime"),
                    "thumbnailPic", s(item, "goodsImage"), "goodsName", s(item, "goodsName"),
                    "specificationValue", s(item, "skuName"), "amount", fmt(lineAmount(o, item)), "num", String.valueOf(qty(item)),
                    "afterPicList", images(a).stream().map(url -> dto("url", url)).collect(Collectors.toList()));
        });
        server.route(API + "afterOrderAddress.json", call -> {
            Map<String, Object> shop = call.store.find("shops", "id", s(after(call, call.param("afterOrderId")), "shopId"));
            if (s(shop, "address").isEmpty()) {
                throw new ApiException("商家暂未设置退货地址");
            }
            return dto("receiver", s(shop, "name") + "售后部", "phone", s(shop, "phone"), "address", s(shop, "address"));
        });
        server.route(API + "afterSaleExpressCompany.json", call -> dto("logisticsCompanyBuild", call.store
                .table("expressCompanies").stream().map(c -> dto("name", c.get("name"), "companyCode", c.get("companyCode")))
                .collect(Collectors.toList())));
        server.route(API + "goodsReturnedAfterSale.json", call -> {
            Map<String, Object> a = after(call, call.param("id"));
            String sn = call.require("logisticsSn", "请输入快递单号");
            Map<String, Object> company = call.store.find("expressCompanies", "companyCode", call.param("logisticsNumber"));
            if (company == null) {
                throw new ApiException("请选择物流公司");
            }
            if (!"2".equals(s(a, "type")) || !Arrays.asList("2", "7").contains(s(a, "status"))) {
                throw new ApiException("当前售后状态不能寄回货品");
            }
            a.putAll(dto("logisticsSn", sn, "logisticsCompany", company.get("name"), "logisticsNumber",
                    company.get("companyCode"), "returnTime", now(), "status", "5", "statusTime", now()));
            return "已寄出";
        });
        server.route(API + "afterViewLogistics.json", call -> {
            Map<String, Object> a = after(call, call.param("orderId"));
            Map<String, Object> shop = call.store.find("shops", "id", s(a, "shopId"));
            return dto("data", s(a, "returnTime").isEmpty() ? new ArrayList<>()
                    : trace(s(a, "returnTime"), s(a, "receiveTime"), s(shop, "address")));
        });
    }

    // -------------------------------------------------------------------------------- reviews

    private static void reviews(BackendServer server) {
        server.route(API + "releaseComments.json", call -> {
            String lineId = call.param("orderGoodsId");
            Map<String, Object> o = order(call, orderIdOf(lineId));
            Map<String, Object> item = item(o, lineId);
            return dto("goodsName", s(item, "goodsName"), "thumbnailPic", s(item, "goodsImage"),
                    "specificationValue", s(item, "skuName"), "amount", fmt(lineAmount(o, item)),
                    "goodsNum", String.valueOf(qty(item)), "hotWordsResult", call.store.table("commentHotWords").stream()
                            .map(w -> dto("wordsName", w.get("wordsName"))).collect(Collectors.toList()));
        });
        server.route(API + "saveReleaseComments.json", call -> {
            String me = s(call.user(), "id");
            String content = call.require("content", "说一下你的评价吧");
            String lineId = call.param("orderGoodsId");
            Map<String, Object> o = order(call, call.param("orderId"));
            Map<String, Object> item = item(o, lineId);
            if (!orderIdOf(lineId).equals(s(o, "id")) || !"4".equals(s(o, "status"))) {
                throw new ApiException("该订单暂不能评价");
            }
            if (commentOf(call.store, lineId) != null) {
                throw new ApiException("该商品已评价");
            }
            call.store.insert("orderComments", dto("userId", me, "orderId", o.get("id"), "orderGoodsId", lineId,
                    "goodsId", s(item, "goodsId"), "shopId", s(o, "shopId"), "content", content, "rate", call.param("rate"),
                    "mediaType", call.param("mediaType"), "images", split(call.param("image")), "deleted", "0",
                    "createTime", now()));
            boolean all = true;
            for (int i = 0; i < items(o).size(); i++) {
                all &= commentOf(call.store, o.get("id") + "-" + (i + 1)) != null;
            }
            if (all) {
                o.put("status", "5");
                o.put("finishTime", now());
            }
            return "评价成功";
        });
        server.route(API + "viewComments.json", call -> {
            String lineId = call.param("orderGoodsId");
            Map<String, Object> o = order(call, orderIdOf(lineId));
            Map<String, Object> item = item(o, lineId);
            Map<String, Object> c = commentOf(call.store, lineId);
            if (c == null || "1".equals(s(c, "deleted"))) {
                throw new ApiException(c == null ? "该商品还未评价" : "评价已删除");
            }
            Map<String, Object> user = call.user();
            Map<String, Object> shop = call.store.find("shops", "id", s(o, "shopId"));
            String picType = "2".equals(s(c, "mediaType")) ? "2" : "1";
            return dto("id", c.get("id"), "sn", s(o, "orderSn"), "thumbnailPic", s(item, "goodsImage"),
                    "goodsName", s(item, "goodsName"), "specificationValue", s(item, "skuName"),
                    "goodsNum", String.valueOf(qty(item)), "avatar", s(user, "avatar"), "nickName", s(user, "nickName"),
                    "content", s(c, "content"), "goodsCommentPicList", images(c).stream()
                            .map(url -> dto("image", url, "type", picType)).collect(Collectors.toList()),
                    "replyContent", s(c, "replyContent"), "shopLogo", s(shop, "logo"), "shopName", shopName(o, shop));
        });
        server.route(API + "commodityOrderDeleteComments.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> c = call.store.find("orderComments", "id", call.param("goodsCommentId"));
            if (c == null || !me.equals(s(c, "userId")) || "1".equals(s(c, "deleted"))) {
                throw new ApiException("评价不存在");
            }
            c.put("deleted", "1");
            return "已删除";
        });
    }

    // -------------------------------------------------------------------------------- helpers

    /** the signed-in user's order (not deleted by the user) */
    static Map<String, Object> order(Call call, String id) {
        String me = s(call.user(), "id");
        Map<String, Object> o = call.store.find("orders", "id", id);
        if (o == null || !me.equals(s(o, "userId")) || "1".equals(s(o, "userDeleted"))) {
            throw new ApiException("订单不存在");
        }
        return o;
    }

    private static Map<String, Object> after(Call call, String id) {
        Map<String, Object> a = call.store.find("afterOrders", "id", id);
        if (a == null || !s(call.user(), "id").equals(s(a, "userId"))) {
            throw new ApiException("售后单不存在");
        }
        return a;
    }

    private static void expect(Map<String, Object> order, String... states) {
        if (!Arrays.asList(states).contains(s(order, "status"))) {
            throw new ApiException("订单状态已变更，请刷新");
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Map<String, Object> order) {
        Object items = order == null ? null : order.get("items");
        return items instanceof List ? (List<Map<String, Object>>) items : new ArrayList<>();
    }

    /** "801-2" → "801" */
    private static String orderIdOf(String lineId) {
        int dash = lineId.lastIndexOf('-');
        return dash < 0 ? lineId : lineId.substring(0, dash);
    }

    private static Map<String, Object> item(Map<String, Object> order, String lineId) {
        int n;
        try {
            n = Integer.parseInt(lineId.substring(lineId.lastIndexOf('-') + 1));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (!orderIdOf(lineId).equals(s(order, "id")) || n < 1 || n > items(order).size()) {
            throw new ApiException("订单商品不存在");
        }
        return items(order).get(n - 1);
    }

    /** MyGoodsOrderDto.OrderGoodsBean of the order's i-th goods */
    private static Map<String, Object> line(Store store, Map<String, Object> order, int i) {
        Map<String, Object> item = items(order).get(i);
        String id = order.get("id") + "-" + (i + 1);
        Map<String, Object> c = commentOf(store, id);
        return dto("id", id, "goodsId", s(item, "goodsId"), "goodsName", s(item, "goodsName"),
                "thumbnailPic", s(item, "goodsImage"), "specificationValue", s(item, "skuName"),
                "price", fmt(money(item, "price")), "goodsNum", String.valueOf(qty(item)),
                "commentStatus", c == null ? "1" : "1".equals(s(c, "deleted")) ? "3" : "2");
    }

    private static Map<String, Object> afterOf(Store store, String lineId) {
        return store.find("afterOrders", "orderGoodsId", lineId);
    }

    private static Map<String, Object> commentOf(Store store, String lineId) {
        return store.find("orderComments", "orderGoodsId", lineId);
    }

    /** goods that arrived (or are on the way) may be returned until 7 days after receipt */
    private static boolean afterSaleOpen(Map<String, Object> order) {
        String status = s(order, "status");
        return status.equals("3") || (status.equals("4") || status.equals("5"))
                && (s(order, "receiveTime").isEmpty() || time(s(order, "receiveTime")) + WEEK > System.currentTimeMillis());
    }

    private static String shopName(Map<String, Object> order, Map<String, Object> shop) {
        return s(order, "shopName").isEmpty() ? s(shop, "name") : s(order, "shopName");
    }

    @SuppressWarnings("unchecked")
    private static List<String> images(Map<String, Object> row) {
        Object images = row.get("images");
        return images instanceof List ? (List<String>) images : split(s(row, "images"));
    }

    private static int qty(Map<String, Object> item) {
        return (int) money(item, "quantity");
    }

    private static double lineAmount(Map<String, Object> order, Map<String, Object> item) {
        return money(item, "price") * qty(item);
    }

    private static double money(Map<String, Object> row, String key) {
        try {
            return Double.parseDouble(s(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double amount) {
        return String.format("%.2f", amount);
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static String later(String text, long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time(text) + millis));
    }

    /**
     * A parcel's trace, newest first: the steps due from sentTime until now (or until receivedTime,
     * when the parcel was signed for then).
     */
    private static List<Map<String, Object>> trace(String sentTime, String receivedTime, String to) {
        Object[][] steps = {{0L, "已发货", "包裹已交付快递，等待揽收"}, {2L, "已揽收", "快递员已揽收"},
                {10L, "运输中", "快件已到达转运中心"}, {24L, "运输中", "快件已发出，正在发往 " + to},
                {36L, "派件中", "快件正在派送中，请保持电话畅通"}};
        List<Map<String, Object>> trace = new ArrayList<>();
        long sent = time(sentTime);
        long end = receivedTime.isEmpty() ? System.currentTimeMillis() : time(receivedTime);
        for (Object[] step : steps) {
            long at = sent + (Long) step[0] * HOUR;
            if (at <= end) {
                trace.add(0, dto("context", step[2], "status", step[1], "ftime", later(sentTime, (Long) step[0] * HOUR)));
            }
        }
        if (!receivedTime.isEmpty()) {
            trace.add(0, dto("context", "快件已签收", "status", "已签收", "ftime", receivedTime));
        }
        return trace;
    }

    /** an order message for the message centre (msgType as HomeMsgDto reads it) */
    private static Map<String, Object> message(Store store, Map<String, Object> order, String title, String content) {
        return store.insert("messages", dto("userId", s(order, "userId"), "type", "2",
                "msgType", "2".equals(s(order, "goodsType")) ? "4" : "3", "title", title, "summary", "",
                "content", content, "objId", order.get("id"), "read", "0", "image", "", "publishTime", now()));
    }
}
