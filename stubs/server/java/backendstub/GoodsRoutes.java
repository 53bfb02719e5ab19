/*
 * Part of the backend stand-in (see BackendServer): the goods detail and the shop pages:
 * goods detail, its comments and collecting it, coupons (shop/platform lists, claiming,
 * the shared coupon), the stores a service can be used at, the shop's details, goods, slides,
 * categories, comments and hot words, qualifications, collecting and complaining about a shop,
 * the consultation record, the cart count, and the pages goods/detail/{id}.jhtml and appShare.jhtml.
 * Reads shops, categories, goods, skus, serviceTags, seckillSlots/seckillGoods (CatalogRoutes), cart
 * (CommerceRoutes), vipLevels and users.discount (member prices) and orderComments (OrderRoutes).
 * A detail asked for with isSeckill "1" of goods in the running flash-sale slot shows its activity
 * price and stock left. Seed: goods-data.json.
 * Its own tables:
 * - goodsExtras: goodsId, pics (list), videoPath, attention, params (list of paramName/paramValue);
 *   the detail page shows goods.content and the pics
 * - shopExtras: shopId, activities (list of ShopDetailDto.MeetActivityNameBean), qualifications (list
 *   of image URLs), slides (list of SlideShowDto); optional busineStartTime/busineEndTime ("HH:mm") and
 *   tags (serviceTags ids) over the shop's own fields
 * - goodsComments: id, goodsId, userId, rate ("4.5"), content, pics (list of image/type), hotWord, createTime;
 *   the reviews users write on orders (OrderRoutes' orderComments) are shown with them
 * - coupons (SCHEMA fields + goodsType "1" all goods / "2" only goodsIds (list)), userCoupons,
 *   collects (types "1" goods, "2" service, "3" shop), shopComplaints, consultations
 * Comment levels are the label ids GoodsDetailActivity builds: "1" all, "2" good (rate >= 3.5),
 * "3" average (2 to 3.5), "4" bad (below 2).
 */
package backendstub;

import static backendstub.CarClubRoutes.dto;
import static backendstub.CarClubRoutes.existing;
import static backendstub.CarClubRoutes.now;
import static backendstub.CarClubRoutes.page;
import static backendstub.CarClubRoutes.rows;
import static backendstub.CarClubRoutes.s;
import static backendstub.CarClubRoutes.split;
import static backendstub.CarClubRoutes.viewer;
import static backendstub.CatalogRoutes.km;
import static backendstub.CatalogRoutes.minPrice;
import static backendstub.CatalogRoutes.tags;

import java.io.IOException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class GoodsRoutes {

    static final String GOODS = "/api/user/goods/";
    static final String COUPON = "/api/user/coupon/";
    static final String SHOP = "/api/user/shop/";

    static void register(BackendServer server) throws IOException {
        server.store().seed("goods-data.json");
        goods(server);
        coupons(server);
        shops(server);
        pages(server);
    }

    // ---------------------------------------------------------------------------------- goods

    private static void goods(BackendServer server) {
        server.route(GOODS + "goodsDetail.json", call -> {
            Store store = call.store;
            Map<String, Object> goods = existing(store, "goods", call.param("goodsId"), "商品不存在");
            String goodsId = s(goods, "id");
            Map<String, Object> user = store.userBySession(call.session);
            Map<String, Object> extra = store.find("goodsExtras", "goodsId", goodsId);
            List<Map<String, Object>> comments = goodsComments(store, goodsId);
            // A flash-sale view (isSeckill "1") of goods in the running slot: its price and stock left.
            Map<String, Object> slot = call.param("isSeckill").equals("1") ? CatalogRoutes.runningSlot(store) : null;
            Map<String, Object> seckill = slot == null ? null : rows(store, "seckillGoods", k -> s(k, "slotId").equals(s(slot, "id"))
                    && s(k, "goodsId").equals(goodsId)).stream().findFirst().orElse(null);
            Map<String, Object> dto = dto("id", goodsId, "name", goods.get("name"), "shopId", goods.get("shopId"),
                    "shopIm", s(store.find("shops", "id", goods.get("shopId")), "im"), "thumbnail", goods.get("image"),
                    "videoPath", s(extra, "videoPath"), "type", goods.get("type"), "isSeckill", seckill == null ? "2" : "1",
                    "secKillEndTime", seckill == null ? "" : CatalogRoutes.times(slot, 0)[1], "isLogin", user == null ? "0" : "1",
                    "collected", user != null && collect(store, s(user, "id"), goodsId, "1", "2") != null,
                    "joinDistribution", s(goods, "joinDistribution").equals("1") ? "1" : "0",
                    "distributionAmount", money(num(s(goods, "commission"))), "monthSales", s(goods, "sales"),
                    "attention", s(extra, "attention").isEmpty() ? "无" : s(extra, "attention"),
                    "praiseNum", String.valueOf(level(comments, "2").size()),
                    "averageNum", String.valueOf(level(comments, "3").size()),
                    "badNum", String.valueOf(level(comments, "4").size()));
            List<Object> pics = list(extra, "pics");
            if (pics.isEmpty()) {
                pics.add(goods.get("image"));
            }
            dto.put("goodsPicList", pics.stream().map(p -> dto("imgPath", p)).collect(Collectors.toList()));
            dto.put("goodsParamList", list(extra, "params"));
            dto.put("meetActivityList", activities(store, s(goods, "shopId")).stream()
                    .map(a -> dto("name", activityName(a))).collect(Collectors.toList()));
            // One specification whose values are the SKUs. The screen matches value ids by substring,
            // so each id is wrapped ("v12v" is not part of "v112v").
            String specId = "s" + goodsId;
            List<Map<String, Object>> skus = rows(store, "skus", k -> s(k, "goodsId").equals(goodsId));
            dto.put("goodsSpecificationList", skus.isEmpty() ? new ArrayList<>() : Collections.singletonList(dto(
                    "id", specId, "name", "规格", "specificationValueList", skus.stream().map(k -> dto("id", valueId(k),
                            "specificationId", specId, "value", k.get("name"), "choose", "0")).collect(Collectors.toList()))));
            // The member price: the user's discount (users.discount) and the next better vipLevel's.
            double discount = user == null || num(s(user, "discount")) <= 0 ? 1 : num(s(user, "discount"));
            double next = store.table("vipLevels").stream().mapToDouble(v -> num(s(v, "discount")))
                    .filter(d -> d > 0 && d < discount).max().orElse(0);
            dto.put("goodsSkuList", skus.stream().map(k -> {
                double price = num(s(k, seckill == null ? "price" : "activityPrice"));
                double all = seckill == null ? 0 : num(s(seckill, "activityStock"));
                return dto("id", k.get("id"), "image", goods.get("image"), "salesPrice", money(price),
                        "linePrice", money(num(s(goods, "originalPrice"))),
                        "repertory", seckill == null ? s(k, "stock") : s(seckill, "realStock"),
                        "activityStockProgress", String.valueOf(all <= 0 ? 0 : (int) ((all - num(s(seckill, "realStock"))) * 100 / all)),
                        "specificationName", k.get("name"),
                        "specificationId", valueId(k), "specificationAndValue", specId + "-" + valueId(k),
                        "currentMemberLevel", discount < 1 ? "1" : "0",
                        "currentLevelMemberAmount", money(price * discount),
                        "nextLevelMemberAmount", next == 0 ? "0" : money(price * next));
            }).collect(Collectors.toList()));
            return dto;
        });
        server.route(GOODS + "goodsCommentList.json", call -> {
            String goodsId = call.param("goodsId");
            return page(call, newest(level(goodsComments(call.store, goodsId), call.param("level")))).stream()
                    .map(c -> comment(call.store, c)).collect(Collectors.toList());
        });
        server.route(GOODS + "collectGoods.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> goods = existing(call.store, "goods", call.param("goodsId"), "商品不存在");
            if (collect(call.store, me, s(goods, "id"), "1", "2") == null) {
                call.store.insert("collects", dto("userId", me, "type", s(goods, "type").equals("1") ? "1" : "2",
                        "targetId", goods.get("id"), "createTime", now()));
            }
            return "收藏成功";
        });
        server.route(GOODS + "unCollectGoods.json", call -> {
            String me = s(call.user(), "id");
            call.store.table("collects").remove(collect(call.store, me, call.param("goodsId"), "1", "2"));
            return "取消成功";
        });
        server.route(GOODS + "passableStoreList.json", call -> {
            Store store = call.store;
            String area = call.param("areaId");
            String tag = call.param("serviceTags");
            double[] at = {num(call.param("lat")), num(call.param("lng"))};
            // Stores that sell services (goods of type "2"), in the district and with the tag asked for.
            List<Map<String, Object>> shops = rows(store, "shops", shop -> (area.isEmpty() || area.equals(s(shop, "areaId")))
                    && (tag.isEmpty() || tags(store, shop).contains(tag))
                    && !rows(store, "goods", g -> s(g, "shopId").equals(s(shop, "id")) && s(g, "type").equals("2")).isEmpty());
            Comparator<Map<String, Object>> near = Comparator.comparingDouble(shop -> km(at, shop));
            shops.sort(call.param("distanceSort").equals("1") ? near : Comparator.comparing(shop -> -score(store, s(shop, "id"))));
            return page(call, shops).stream().map(shop -> dto("name", shop.get("name"), "logo", shop.get("logo"),
                    "distance", String.format(Locale.US, "%.2f", km(at, shop)), "address", shop.get("address"),
                    "serviceTel", s(shop, "phone"), "latitude", s(shop, "lat"), "longitude", s(shop, "lon"),
                    "tagList", tags(store, shop).stream()
                            .map(id -> dto("name", s(store.find("serviceTags", "id", id), "name"))).collect(Collectors.toList())))
                    .collect(Collectors.toList());
        });
        server.route(GOODS + "serviceTagList.json", call -> call.store.table("serviceTags").stream()
                .map(t -> dto("isSelect", false, "name", t.get("name"), "id", t.get("id"))).collect(Collectors.toList()));
    }

    private static String valueId(Map<String, Object> sku) {
        return "v" + s(sku, "id") + "v";
    }

    /** the comments of one label ("1" or anything else: all) */
    static List<Map<String, Object>> level(List<Map<String, Object>> comments, String level) {
        Predicate<Double> keep = level.equals("2") ? r -> r >= 3.5 : level.equals("3") ? r -> r >= 2 && r < 3.5
                : level.equals("4") ? r -> r < 2 : r -> true;
        return comments.stream().filter(c -> keep.test(num(s(c, "rate")))).collect(Collectors.toList());
    }

    /** GoodsCommentDto / ShopCommentDto */
    private static Map<String, Object> comment(Store store, Map<String, Object> c) {
        Map<String, Object> user = store.find("users", "id", c.get("userId"));
        return dto("avatar", user == null ? s(c, "avatar") : s(user, "avatar"),
                "nickName", user == null ? s(c, "nickName") : s(user, "nickName"), "createTime", s(c, "createTime"),
                "rate", s(c, "rate"), "content", s(c, "content"), "goodsCommentPicList", list(c, "pics"));
    }

    private static Map<String, Object> collect(Store store, String userId, String targetId, String... types) {
        for (Map<String, Object> row : store.table("collects")) {
            if (s(row, "userId").equals(userId) && s(row, "targetId").equals(targetId)
                    && java.util.Arrays.asList(types).contains(s(row, "type"))) {
                return row;
            }
        }
        return null;
    }

    // -------------------------------------------------------------------------------- coupons

    private static void coupons(BackendServer server) {
        // couponType "1": platform coupons; "2": the shop's own coupons.
        server.route(COUPON + "platformCoupon.json", call -> {
            String type = call.param("couponType");
            String shopId = call.param("shopId");
            return page(call, rows(call.store, "coupons", c -> valid(c) && (type.equals("2")
                    ? s(c, "couponType").equals("2") && s(c, "shopId").equals(shopId) : s(c, "couponType").equals("1"))))
                    .stream().map(c -> coupon(call, c)).collect(Collectors.toList());
        });
        server.route(COUPON + "shopAndGoodCoupon.json", call -> {
            List<String> goodsIds = split(call.param("goodIds"));
            String shopId = call.param("shopId");
            return rows(call.store, "coupons", c -> valid(c) && s(c, "couponType").equals("2") && s(c, "shopId").equals(shopId)
                    && (!s(c, "goodsType").equals("2") || list(c, "goodsIds").stream().anyMatch(id -> goodsIds.contains(String.valueOf(id)))))
                    .stream().map(c -> coupon(call, c)).collect(Collectors.toList());
        });
        server.route(COUPON + "receiveCoupon.json", call -> {
            String me = s(call.user(), "id");
            List<String> ids = split(call.param("ids"));
            if (ids.isEmpty()) {
                throw new ApiException("请选择优惠券");
            }
            for (String id : ids) {
                Map<String, Object> coupon = existing(call.store, "coupons", id, "优惠券不存在");
                if (!valid(coupon)) {
                    throw new ApiException("优惠券已过期");
                }
                if (claimed(call.store, me, id)) {
                    throw new ApiException("您已领取过该优惠券");
                }
            }
            for (String id : ids) {
                call.store.insert("userCoupons", dto("userId", me, "couponId", id, "status", "0", "createTime", now()));
            }
            return "领取成功";
        });
        server.route(COUPON + "couponView.json", call -> {
            Map<String, Object> dto = coupon(call, existing(call.store, "coupons", call.param("id"), "优惠券不存在"));
            dto.remove("id");
            dto.remove("receivestatus");
            return dto;
        });
    }

    /** ShopAndGoodCouponDto */
    private static Map<String, Object> coupon(Call call, Map<String, Object> c) {
        double condition = num(s(c, "conditionPrice"));
        return dto("id", c.get("id"), "goodsType", s(c, "goodsType").equals("2") ? "2" : "1",
                "discountPrice", s(c, "discountPrice"), "conditionType", condition > 0 ? "2" : "1",
                "conditionPrice", s(c, "conditionPrice"), "startTime", s(c, "startTime"), "endTime", s(c, "endTime"),
                "receivestatus", claimed(call.store, viewer(call), s(c, "id")) ? "2" : "1");
    }

    private static boolean claimed(Store store, String userId, String couponId) {
        return !userId.isEmpty() && !rows(store, "userCoupons", u -> s(u, "userId").equals(userId)
                && s(u, "couponId").equals(couponId)).isEmpty();
    }

    private static boolean valid(Map<String, Object> coupon) {
        String end = s(coupon, "endTime");
        return end.isEmpty() || (end.length() == 10 ? end + " 23:59:59" : end).compareTo(now()) >= 0;
    }

    // ---------------------------------------------------------------------------------- shops

    private static void shops(BackendServer server) {
        server.route(SHOP + "shopDetails.json", call -> {
            Store store = call.store;
            Map<String, Object> shop = existing(store, "shops", call.param("shopId"), "店铺不存在");
            String shopId = s(shop, "id");
            Map<String, Object> extra = store.find("shopExtras", "shopId", shopId);
            Map<String, Object> hours = s(extra, "busineStartTime").isEmpty() ? shop : extra;
            String start = s(hours, "busineStartTime");
            String end = s(hours, "busineEndTime");
            String time = LocalTime.now().toString();
            String me = viewer(call);
            return dto("name", shop.get("name"), "logo", shop.get("logo"), "im", s(shop, "im"),
                    "commentScore", String.format(Locale.US, "%.1f", score(store, shopId)),
                    "evaluateNumber", String.valueOf(shopComments(store, shopId).size()),
                    "businessStatus", start.isEmpty() || time.compareTo(start) >= 0 && time.compareTo(end) < 0 ? "1" : "0",
                    "busineStartTime", start, "busineEndTime", end, "address", s(shop, "address"),
                    "serviceTel", s(shop, "phone"), "latitude", s(shop, "lat"), "longitude", s(shop, "lon"),
                    "isAttention", !me.isEmpty() && collect(store, me, shopId, "3") != null ? "1" : "0",
                    "meetActivityName", activities(store, shopId));
        });
        // Collecting the shop toggles: the answer is the new state (1 collected).
        server.route(SHOP + "shopIsEnshrine.json", call -> {
            String me = s(call.user(), "id");
            String shopId = s(existing(call.store, "shops", call.param("shopId"), "店铺不存在"), "id");
            Map<String, Object> row = collect(call.store, me, shopId, "3");
            if (row == null) {
                call.store.insert("collects", dto("userId", me, "type", "3", "targetId", shopId, "createTime", now()));
            } else {
                call.store.table("collects").remove(row);
            }
            return dto("state", row == null ? 1 : 0);
        });
        server.route(SHOP + "commodity.json", call -> {
            Store store = call.store;
            String shopId = call.param("shopId");
            String property = call.param("property");
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(g -> property.equals("min_price")
                    ? num(minPrice(store, g)) : property.equals("evaluate_number") ? goodsComments(store, s(g, "id")).size()
                    : num(s(g, "sales")));
            List<Map<String, Object>> list = rows(store, "goods", g -> s(g, "shopId").equals(shopId));
            list.sort(call.param("sort").equals("1") ? order : order.reversed());
            return page(call, list).stream().map(g -> dto("id", g.get("id"), "name", g.get("name"),
                    "thumbnail", g.get("image"), "monthSales", s(g, "sales"), "minPrice", minPrice(store, g),
                    "maxPrice", money(num(s(g, "originalPrice"))))).collect(Collectors.toList());
        });
        server.route(SHOP + "slideshow.json", call -> list(call.store.find("shopExtras", "shopId", call.param("shopId")), "slides"));
        server.route(SHOP + "shopComment.json", call -> {
            String word = call.param("hotWord");
            return page(call, newest(shopComments(call.store, call.param("shopId")).stream()
                    .filter(c -> word.isEmpty() || s(c, "hotWord").equals(word) || s(c, "content").contains(word))
                    .collect(Collectors.toList()))).stream().map(c -> comment(call.store, c)).collect(Collectors.toList());
        });
        // The hot words of the shop's comments, the most used first.
        server.route(SHOP + "shopHotWord.json", call -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            shopComments(call.store, call.param("shopId")).stream().map(c -> s(c, "hotWord")).filter(w -> !w.isEmpty())
                    .forEach(w -> counts.merge(w, 1, Integer::sum));
            List<String> words = new ArrayList<>(counts.keySet());
            words.sort(Comparator.comparing(w -> -counts.get(w)));
            return dto("hotWord", words);
        });
        // The shop's categories: its own (shopId) and the platform ones that hold its goods.
        server.route(SHOP + "category.json", call -> shopCategories(call.store, call.param("shopId"), "0").stream()
                .map(c -> dto("id", c.get("id"), "name", c.get("name"))).collect(Collectors.toList()));
        server.route(SHOP + "childCategory.json", call -> {
            String shopId = call.param("shopId");
            return shopCategories(call.store, shopId, call.param("categoryId")).stream().map(c -> dto("name", c.get("name"),
                    "childCategorys", shopCategories(call.store, shopId, s(c, "id")).stream()
                            .map(t -> dto("id", t.get("id"), "name", t.get("name"), "image", s(t, "image")))
                            .collect(Collectors.toList()))).collect(Collectors.toList());
        });
        server.route(SHOP + "shopQualificationList.json", call ->
                list(call.store.find("shopExtras", "shopId", call.param("shopId")), "qualifications"));
        server.route(SHOP + "shopComplain.json", call -> {
            String me = s(call.user(), "id");
            String cause = call.require("cause", "请输入您的建议");
            List<String> images = split(call.param("fileAddress"));
            if (images.isEmpty()) {
                throw new ApiException("请上传图片");
            }
            String shopId = s(existing(call.store, "shops", call.param("shopId"), "店铺不存在"), "id");
            call.store.insert("shopComplaints", dto("userId", me, "shopId", shopId, "cause", cause, "images", images,
                    "createTime", now()));
            return "提交成功";
        });
        server.route(SHOP + "shopConsultationRecord.json", call -> {
            String me = s(call.user(), "id");
            call.store.insert("consultations", dto("userId", me, "shopId", call.param("shopId"), "createTime", now()));
            return "";
        });
        // The number of lines in the signed-in user's cart; "0" when signed out.
        server.route(SHOP + "shoppingCarNum.json", call -> {
            String me = viewer(call);
            return String.valueOf(me.isEmpty() ? 0 : rows(call.store, "cart", r -> s(r, "userId").equals(me)).size());
        });
    }

    private static List<Map<String, Object>> activities(Store store, String shopId) {
        return list(store.find("shopExtras", "shopId", shopId), "activities");
    }

    /** "满100元减10元" as the shop screens word an activity */
    private static String activityName(Map<?, ?> a) {
        Object type = a.get("type");
        return "1".equals(type) ? "满" + a.get("conditionPrice") + "元减" + a.get("discountPrice") + "元"
                : "2".equals(type) ? "满" + a.get("conditionNum") + "件减" + a.get("discountPrice") + "元"
                : "满" + a.get("conditionNum") + "件打" + a.get("discount") + "折";
    }

    private static List<Map<String, Object>> goodsComments(Store store, String goodsId) {
        return comments(store).stream().filter(c -> s(c, "goodsId").equals(goodsId)).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> shopComments(Store store, String shopId) {
        return comments(store).stream().filter(c -> s(store.find("goods", "id", c.get("goodsId")), "shopId").equals(shopId))
                .collect(Collectors.toList());
    }

    /** goodsComments and the order reviews not deleted, in the goodsComments shape */
    private static List<Map<String, Object>> comments(Store store) {
        List<Map<String, Object>> all = new ArrayList<>(store.table("goodsComments"));
        for (Map<String, Object> c : rows(store, "orderComments", c -> !s(c, "deleted").equals("1"))) {
            String type = s(c, "mediaType").equals("2") ? "2" : "1";
            all.add(dto("goodsId", s(c, "goodsId"), "userId", s(c, "userId"), "rate", s(c, "rate"), "content", s(c, "content"),
                    "pics", list(c, "images").stream().map(url -> dto("image", url, "type", type)).collect(Collectors.toList()),
                    "hotWord", "", "createTime", s(c, "createTime")));
        }
        return all;
    }

    /** the average rate of the shop's comments, else its commentScore, else 5 */
    private static double score(Store store, String shopId) {
        String seeded = s(store.find("shops", "id", shopId), "commentScore");
        return shopComments(store, shopId).stream().mapToDouble(c -> num(s(c, "rate"))).average()
                .orElse(seeded.isEmpty() ? 5 : num(seeded));
    }

    /** children of parentId ("0": top) that are the shop's own or hold some of its goods */
    private static List<Map<String, Object>> shopCategories(Store store, String shopId, String parentId) {
        return rows(store, "categories", c -> s(c, "parentId").equals(parentId)
                && (s(c, "shopId").equals(shopId) || s(c, "shopId").isEmpty() && holdsGoods(store, shopId, c, 0)));
    }

    private static boolean holdsGoods(Store store, String shopId, Map<String, Object> category, int depth) {
        String id = s(category, "id");
        return depth < 4 && (!rows(store, "goods", g -> s(g, "shopId").equals(shopId) && s(g, "categoryId").equals(id)).isEmpty()
                || rows(store, "categories", c -> s(c, "parentId").equals(id)).stream().anyMatch(c -> holdsGoods(store, shopId, c, depth + 1)));
    }

    // ---------------------------------------------------------------------------------- pages

    private static void pages(BackendServer server) {
        server.page("/api/common/goods/detail/", (path, store) -> {
            Map<String, Object> goods = store.find("goods", "id", Pages.idOf(path));
            if (goods == null) {
                return null;
            }
            Map<String, Object> extra = store.find("goodsExtras", "goodsId", goods.get("id"));
            StringBuilder body = new StringBuilder("<p>" + Pages.escape(s(goods, "content")) + "</p>");
            for (Object pic : list(extra, "pics")) {
                body.append("<img style=\"width:100%\" src=\"").append(Pages.escape(String.valueOf(pic))).append("\"/>");
            }
            return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        });
        // The H5 share page: what is shared and a link that opens the app (SplashActivity reads its query).
        server.page("/api/common/appShare.jhtml", (path, store) -> {
            Map<String, String> query = BackendServer.parseForm(path.contains("?") ? path.substring(path.indexOf('?') + 1) : "");
            String type = query.getOrDefault("intentType", "");
            Map<String, Object> goods = type.equals("1") ? store.find("goods", "id", query.get("id")) : null;
            String title = goods != null ? s(goods, "name") + " ¥" + minPrice(store, goods) : "顺路";
            String link = "ontheway://app/open?intentType=" + type + "&id=" + query.getOrDefault("id", "")
                    + "&distributionUserId=" + query.getOrDefault("distributionUserId", "");
            return "<html><head><meta charset=\"utf-8\"><title>" + Pages.escape(title) + "</title></head><body><h3>"
                    + Pages.escape(title) + "</h3><a href=\"" + Pages.escape(link) + "\">打开App查看</a></body></html>";
        });
    }

    // -------------------------------------------------------------------------------- helpers

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r, "createTime")).reversed());
        return rows;
    }

    /** a list field of a row (a copy; empty when missing) */
    @SuppressWarnings("unchecked")
    static <T> List<T> list(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        return value instanceof List ? new ArrayList<>((List<T>) value) : new ArrayList<>();
    }

    static double num(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
