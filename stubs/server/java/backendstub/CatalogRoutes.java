/*
 * Part of the backend stand-in (see BackendServer): the home page and the catalogue:
 * banners by position, home categories and ad tile, recommend modules and their goods, flash sales
 * (time slots of every day, the running one on the home page), brand recommendations, nearby shops and
 * "guess you like" (distances from the lat/lng sent), hot words, hot cities and their coordinates, the
 * service store lists (car care, beauty/wash, maintenance), car accessories, the goods search with its
 * filters, the category tree, and the message centre with its pages adDetail and messageDetail.
 * Seed: catalog-data.json. Tables owned: shops, categories, goods, skus, messages (+ messageReads for
 * messages sent to everyone, userId "0"), goodsBrands, homeCategories, ads (position "1" home banner,
 * "2" beauty/wash, "3" accessories, "4" home ad tile, "5" recommend module with moduleId),
 * recommendModules (goodsIds), seckillSlots (startClock/endClock "HH:mm" of every day), seckillGoods
 * (slotId, goodsId, activityPrice, activityStock, realStock), hotWords, cities, serviceTags, priceRanges.
 * Reads shopExtras (GoodsRoutes: activities, tags, opening hours) when present.
 * Message types kept: "1" system, "2" order, "3" promotion; the app asks for "1" (all), "2", "3", "4" (system).
 */
package backendstub;

import static backendstub.CarClubRoutes.dto;
import static backendstub.CarClubRoutes.has;
import static backendstub.CarClubRoutes.page;
import static backendstub.CarClubRoutes.rows;
import static backendstub.CarClubRoutes.s;
import static backendstub.CarClubRoutes.split;
import static backendstub.CarClubRoutes.viewer;
import static backendstub.GoodsRoutes.list;
import static backendstub.GoodsRoutes.money;
import static backendstub.GoodsRoutes.num;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class CatalogRoutes {

    private static final String HOME = "/api/user/home/";
    /** nearby shops lie within this many km */
    private static final double NEARBY_KM = 50;

    static void register(BackendServer server) throws IOException {
        server.store().seed("catalog-data.json");
        home(server);
        seckill(server);
        stores(server);
        goods(server);
        messages(server);
    }

    // ------------------------------------------------------------------------------------ home

    private static void home(BackendServer server) {
        server.route(HOME + "adList.json", call -> ads(call.store, call.param("position"), call.param("moduleId")));
        server.route(HOME + "categoryAndAd.json", call -> {
            List<Map<String, Object>> ads = ads(call.store, "4", "");
            List<Map<String, Object>> cells = new ArrayList<>(call.store.table("homeCategories"));
            cells.sort(Comparator.comparingDouble(c -> num(s(c, "sort"))));
            return dto("ad", ads.isEmpty() ? null : ads.get(0), "categorys", cells.stream()
                    .map(c -> dto("id", c.get("id"), "name", c.get("name"), "image", s(c, "image"))).collect(Collectors.toList()));
        });
        server.route(HOME + "recommendModuleList.json", call -> call.store.table("recommendModules").stream()
                .map(m -> dto("id", m.get("id"), "moduleName", m.get("moduleName"), "description", m.get("description"),
                        "image", s(m, "image"))).collect(Collectors.toList()));
        server.route(HOME + "recommendGoodsList.json", call -> {
            Map<String, Object> module = call.store.find("recommendModules", "id", call.param("moduleId"));
            if (module == null) {
                throw new ApiException("推荐模块不存在");
            }
            double[] at = at(call, "lat", "lng");
            return page(call, split(s(module, "goodsIds")).stream().map(id -> call.store.find("goods", "id", id))
                    .filter(g -> g != null).collect(Collectors.toList())).stream()
                    .map(g -> dto("goodsId", g.get("id"), "goodsName", g.get("name"), "thumbnail", s(g, "image"),
                            "monthSales", s(g, "sales"), "distance", distance(at, shop(call.store, g)),
                            "minPrice", minPrice(call.store, g), "maxPrice", s(g, "originalPrice")))
                    .collect(Collectors.toList());
        });
        // physical goods grouped by their second-level category; with a car brand only the goods that fit it
        server.route(HOME + "goodsRecommend.json", call -> {
            String brand = call.param("carBrandId");
            List<Map<String, Object>> result = new ArrayList<>();
            List<Map<String, Object>> seconds = children(call.store, "0").stream().flatMap(top -> children(call.store, s(top, "id")).stream())
                    .collect(Collectors.toList());
            for (Map<String, Object> second : seconds) {
                List<Map<String, Object>> goods = rows(call.store, "goods", g -> s(g, "type").equals("1")
                        && inCategory(call.store, g, s(second, "id"))
                        && (brand.isEmpty() || s(g, "carBrandIds").isEmpty() || split(s(g, "carBrandIds")).contains(brand)));
                goods.sort(Comparator.comparingDouble(g -> -num(s(g, "sales"))));
                result.add(dto("id", second.get("id"), "name", second.get("name"), "image", s(second, "image"),
                        "homeGoodsResultList", goods.stream().limit(6).map(g -> dto("id", g.get("id"), "name", g.get("name"),
                                "thumbnail", s(g, "image"), "minPrice", minPrice(call.store, g))).collect(Collectors.toList())));
            }
            return result;
        });
        server.route(HOME + "nearbyShops.json", call -> {
            double[] at = at(call, "lat", "lng");
            List<Map<String, Object>> shops = rows(call.store, "shops", shop -> at == null || km(at, shop) <= NEARBY_KM);
            shops.sort(at == null ? Comparator.comparingDouble(shop -> -num(s(shop, "commentScore")))
                    : Comparator.comparingDouble(shop -> km(at, shop)));
            return page(call, shops).stream().map(shop -> {
                String id = s(shop, "id");
                return dto("id", id, "name", shop.get("name"), "logo", s(shop, "logo"), "businessStatus", open(call.store, shop) ? "1" : "0",
                        "busineStartTime", hours(call.store, shop)[0], "busineEndTime", hours(call.store, shop)[1],
                        "commentScore", score(shop), "monthSales", String.valueOf(monthSales(call.store, id)),
                        "distance", distance(at, shop),
                        "activityList", activities(call.store, id).stream().map(a -> dto("name", activityName(a))).collect(Collectors.toList()),
                        "goodsList", rows(call.store, "goods", g -> s(g, "shopId").equals(id)).stream().limit(4)
                                .map(g -> goodsBean(call.store, g)).collect(Collectors.toList()));
            }).collect(Collectors.toList());
        });
        // the best sellers, each with the distance to its shop
        server.route(HOME + "guessYouLike.json", call -> {
            double[] at = at(call, "lat", "lng");
            List<Map<String, Object>> goods = new ArrayList<>(call.store.table("goods"));
            goods.sort(Comparator.comparingDouble(g -> -num(s(g, "sales"))));
            return page(call, goods).stream().map(g -> dto("id", g.get("id"), "name", g.get("name"), "thumbnail", s(g, "image"),
                    "monthSales", s(g, "sales"), "distance", distance(at, shop(call.store, g)), "minPrice", minPrice(call.store, g)))
                    .collect(Collectors.toList());
        });
        server.route(HOME + "hotWordList.json", call -> {
            List<Map<String, Object>> words = new ArrayList<>(call.store.table("hotWords"));
            words.sort(Comparator.comparingDouble(w -> num(s(w, "sort"))));
            return page(call, words).stream().map(w -> dto("wordsName", w.get("wordsName"))).collect(Collectors.toList());
        });
        server.route(HOME + "hotCityList.json", call -> rows(call.store, "cities", c -> s(c, "hot").equals("1")).stream()
                .map(c -> dto("code", c.get("code"), "name", c.get("name"))).collect(Collectors.toList()));
        server.route("/api/common/getLngLatByAddress.json", call -> {
            String address = call.require("address", "请输入地址");
            for (Map<String, Object> city : call.store.table("cities")) {
                if (address.contains(s(city, "name")) || s(city, "name").contains(address)) {
                    return dto("latitude", city.get("lat"), "longitude", city.get("lon"));
                }
            }
            throw new ApiException("未找到该地址");
        });
        server.page("/api/common/adDetail/", (path, store) -> {
            Map<String, Object> ad = store.find("ads", "id", Pages.idOf(path));
            return ad == null ? null : Pages.html(s(ad, "title"), s(ad, "content"));
        });
    }

    private static List<Map<String, Object>> ads(Store store, String position, String moduleId) {
        return rows(store, "ads", a -> s(a, "position").equals(position) && (moduleId.isEmpty() || s(a, "moduleId").equals(moduleId)))
                .stream().map(a -> dto("id", a.get("id"), "type", a.get("type"), "image", s(a, "image"), "url", s(a, "url"),
                        "goodId", s(a, "goodId"), "title", s(a, "title"))).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------------------------- seckill

    private static void seckill(BackendServer server) {
        server.route(HOME + "timeSlots.json", call -> {
            List<Map<String, Object>> slots = new ArrayList<>();
            String now = now();
            for (int day = 0; day < 2; day++) {
                for (Map<String, Object> slot : call.store.table("seckillSlots")) {
                    String[] times = times(slot, day);
                    if (times[1].compareTo(now) > 0 && slots.size() < 4) {
                        slots.add(dto("id", slot.get("id"), "startTime", times[0], "endTime", times[1],
                                "status", times[0].compareTo(now) <= 0 ? "2" : "1"));
                    }
                }
            }
            return slots;
        });
        server.route(HOME + "secondKillGoodsList.json", call -> seckillGoods(call.store, call.param("activitySettingId")));
        server.route(HOME + "secondKillInfo.json", call -> {
            Map<String, Object> slot = runningSlot(call.store);
            if (slot == null) {
                return null;
            }
            String[] times = times(slot, 0);
            return dto("name", s(slot, "name"), "timeQuantum", s(slot, "startClock") + "-" + s(slot, "endClock"),
                    "endTime", times[1], "goodsResultList", seckillGoods(call.store, s(slot, "id")));
        });
    }

    /** the slot running now, or null */
    static Map<String, Object> runningSlot(Store store) {
        String now = now();
        for (Map<String, Object> slot : store.table("seckillSlots")) {
            String[] times = times(slot, 0);
            if (times[0].compareTo(now) <= 0 && times[1].compareTo(now) > 0) {
                return slot;
            }
        }
        return null;
    }

    /** start and end of the slot on today + day ("24:00" ends at the next midnight) */
    static String[] times(Map<String, Object> slot, int day) {
        return new String[]{clock(day, s(slot, "startClock")), clock(day, s(slot, "endClock"))};
    }

    private static String clock(int day, String hhmm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, day);
        c.add(Calendar.MINUTE, Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5)));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static List<Map<String, Object>> seckillGoods(Store store, String slotId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> k : rows(store, "seckillGoods", k -> s(k, "slotId").equals(slotId))) {
            Map<String, Object> g = store.find("goods", "id", k.get("goodsId"));
            if (g != null) {
                list.add(dto("goodsId", g.get("id"), "goodsName", g.get("name"), "goodsImg", s(g, "image"),
                        "activityRepertory", s(k, "activityStock"), "realRepertory", s(k, "realStock"),
                        "acticityPrice", s(k, "activityPrice"), "linePrice", s(g, "originalPrice")));
            }
        }
        return list;
    }

    // ----------------------------------------------------------------------------- store lists

    private static void stores(BackendServer server) {
        // car care: type "1" by sales, "2" by rating
        server.route(HOME + "carMaintenance.json", call -> storeList(call, "name",
                call.param("type").equals("2") ? "score" : "sales",
                shop -> call.param("brandId").isEmpty() || split(s(shop, "brandIds")).contains(call.param("brandId"))));
        // beauty / car wash: type "1" by distance, "2" by rating
        server.route(HOME + "carBeauty.json", call -> storeList(call, "shopName",
                call.param("type").equals("2") ? "score" : "distance", shop -> true));
        // maintenance: type "1" by distance, "2" by rating; serviceTags the shop must carry
        server.route(HOME + "maintenance.json", call -> {
            List<String> tags = split(call.param("serviceTags"));
            return storeList(call, "name", call.param("type").equals("2") ? "score" : "distance",
                    shop -> tags.stream().allMatch(t -> tags(call.store, shop).contains(t)));
        });
        // accessories: type "1" sales, "2" price, "3" comments; desc "1" ascending, "2" descending
        server.route(HOME + "carOrnament.json", call -> {
            String keyword = call.param("name").trim();
            List<Map<String, Object>> goods = rows(call.store, "goods", g -> s(g, "type").equals("1")
                    && (call.param("threeCategoryId").isEmpty() || inCategory(call.store, g, call.param("threeCategoryId")))
                    && has(s(g, "name"), keyword));
            String key = call.param("type").equals("2") ? "price" : call.param("type").equals("3") ? "commentScore" : "sales";
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(g -> key.equals("price")
                    ? num(minPrice(call.store, g)) : num(s(g, key)));
            goods.sort(call.param("desc").matches("1|asc") ? order : order.reversed());
            return page(call, goods).stream().map(g -> dto("id", g.get("id"), "name", g.get("name"), "thumbnail", s(g, "image"),
                    "salesNum", s(g, "sales"), "minPrice", minPrice(call.store, g), "maxPrice", s(g, "originalPrice")))
                    .collect(Collectors.toList());
        });
    }

    /**
     * CarMaintenanceDto rows: the shops with service goods in threeCategoryId (and its children), in the
     * areaId sent, whose name or service matches the keyword field, ordered by "sales", "score" or "distance".
     */
    private static List<Map<String, Object>> storeList(Call call, String keywordField, String order, Predicate<Map<String, Object>> also) {
        Store store = call.store;
        double[] at = at(call, "latitude", "longitude");
        String category = call.param("threeCategoryId");
        String area = call.param("areaId");
        String keyword = call.param(keywordField).trim();
        List<Map<String, Object>> shops = rows(store, "shops", shop -> (area.isEmpty() || area.equals(s(shop, "areaId")))
                && !services(store, shop, category).isEmpty() && also.test(shop)
                && (has(s(shop, "name"), keyword) || services(store, shop, category).stream().anyMatch(g -> has(s(g, "name"), keyword))));
        Comparator<Map<String, Object>> sort = order.equals("sales") ? Comparator.comparingDouble(shop -> -monthSales(store, s(shop, "id")))
                : order.equals("score") ? Comparator.comparingDouble(shop -> -num(score(shop)))
                : Comparator.comparingDouble(shop -> at == null ? 0 : km(at, shop));
        shops.sort(sort);
        return page(call, shops).stream().map(shop -> dto("id", shop.get("id"), "name", shop.get("name"), "logo", s(shop, "logo"),
                "commentScore", score(shop), "monthSales", String.valueOf(monthSales(store, s(shop, "id"))),
                "distance", distance(at, shop), "latitude", s(shop, "lat"), "longitude", s(shop, "lon"),
                "meetActivityListResults", activities(store, s(shop, "id")),
                "goodsListResults", services(store, shop, category).stream().map(g -> goodsBean(store, g)).collect(Collectors.toList())))
                .collect(Collectors.toList());
    }

    /** the shop's service goods in the category ("" any) */
    private static List<Map<String, Object>> services(Store store, Map<String, Object> shop, String category) {
        return rows(store, "goods", g -> s(g, "shopId").equals(s(shop, "id")) && s(g, "type").equals("2")
                && (category.isEmpty() || inCategory(store, g, category)));
    }

    // ------------------------------------------------------------------------------ goods search

    private static void goods(BackendServer server) {
        server.route("/api/user/goods/goodsListCustom.json", call -> {
            Store store = call.store;
            double[] at = at(call, "latitude", "longitude");
            String category = call.param("threeCategoryId");
            List<String> brands = split(call.param("brandId"));
            String keyword = call.param("keyWords").trim();
            String shopId = call.param("shopId");
            double min = num(call.param("minPrice"));
            double max = call.param("maxPrice").trim().isEmpty() ? Double.MAX_VALUE : num(call.param("maxPrice"));
            String avg = call.param("goodsAvg");
            List<Map<String, Object>> goods = rows(store, "goods", g -> {
                double price = num(minPrice(store, g));
                double rate = num(s(g, "commentScore"));
                return (category.isEmpty() || inCategory(store, g, category)) && (brands.isEmpty() || brands.contains(s(g, "brandId")))
                        && (shopId.isEmpty() || shopId.equals(s(g, "shopId"))) && price >= min && price <= max
                        && (keyword.isEmpty() || has(s(g, "name"), keyword) || has(s(store.find("goodsBrands", "id", g.get("brandId")), "name"), keyword)
                        || has(s(store.find("categories", "id", g.get("categoryId")), "name"), keyword))
                        && (avg.equals("1") ? rate >= 3.5 : avg.equals("2") ? rate >= 2 && rate < 3.5 : !avg.equals("3") || rate < 2);
            });
            // price / sales "1" ascending, "2" descending; else sort "1" overall (sales), "2" nearest, "3" best rated
            Comparator<Map<String, Object>> order;
            if (!call.param("price").isEmpty()) {
                order = Comparator.comparingDouble(g -> num(minPrice(store, g)));
                order = call.param("price").equals("2") ? order.reversed() : order;
            } else if (!call.param("salesNum").isEmpty()) {
                order = Comparator.comparingDouble(g -> num(s(g, "sales")));
                order = call.param("salesNum").equals("2") ? order.reversed() : order;
            } else if (call.param("sort").equals("2") && at != null) {
                order = Comparator.comparingDouble(g -> km(at, shop(store, g)));
            } else if (call.param("sort").equals("3")) {
                order = Comparator.comparingDouble(g -> -num(s(g, "commentScore")));
            } else {
                order = Comparator.comparingDouble(g -> -num(s(g, "sales")));
            }
            goods.sort(order);
            return page(call, goods).stream().map(g -> dto("id", g.get("id"), "name", g.get("name"), "thumbnail", s(g, "image"),
                    "minPrice", minPrice(store, g), "monthSales", s(g, "sales"))).collect(Collectors.toList());
        });
        server.route("/api/user/goods/filterConditionList.json", call -> dto(
                "goodsBrandList", call.store.table("goodsBrands").stream().map(b -> dto("id", b.get("id"), "name", b.get("name"), "choose", false))
                        .collect(Collectors.toList()),
                "priceList", call.store.table("priceRanges").stream().map(p -> dto("minPrice", p.get("minPrice"), "maxPrice", p.get("maxPrice"),
                        "choose", false)).collect(Collectors.toList())));
        server.route("/api/user/category/category.json", call -> rows(call.store, "categories",
                c -> s(c, "parentId").equals("0") && s(c, "shopId").isEmpty()).stream()
                .map(c -> dto("id", c.get("id"), "name", c.get("name"), "isChoose", false)).collect(Collectors.toList()));
        server.route("/api/user/category/childCategory.json", call -> children(call.store, call.param("categoryId")).stream()
                .map(c -> dto("name", c.get("name"), "childCategorys", children(call.store, s(c, "id")).stream()
                        .map(t -> dto("id", t.get("id"), "name", t.get("name"), "image", s(t, "image"))).collect(Collectors.toList())))
                .collect(Collectors.toList()));
    }

    private static List<Map<String, Object>> children(Store store, String parentId) {
        return rows(store, "categories", c -> s(c, "parentId").equals(parentId) && s(c, "shopId").isEmpty());
    }

    private static Map<String, Object> parentOf(Store store, Map<String, Object> category) {
        return store.find("categories", "id", category.get("parentId"));
    }

    /** whether the goods' category is the category or lies below it */
    static boolean inCategory(Store store, Map<String, Object> goods, String categoryId) {
        Map<String, Object> c = store.find("categories", "id", goods.get("categoryId"));
        for (int depth = 0; c != null && depth < 5; depth++, c = parentOf(store, c)) {
            if (s(c, "id").equals(categoryId)) {
                return true;
            }
        }
        return s(goods, "categoryId").equals(categoryId);
    }

    // --------------------------------------------------------------------------------- messages

    private static void messages(BackendServer server) {
        server.route(HOME + "message.json", call -> {
            String me = s(call.user(), "id");
            String type = call.param("type");
            String kept = type.equals("4") ? "1" : type;
            List<Map<String, Object>> list = rows(call.store, "messages", m -> mine(m, me) && (type.equals("1") || s(m, "type").equals(kept)));
            list.sort(Comparator.comparing((Map<String, Object> m) -> published(m)).reversed());
            return page(call, list).stream().map(m -> dto("id", m.get("id"), "msgType", msgType(m), "objId", s(m, "objId"),
                    "status", read(call.store, m, me) ? "1" : "0", "title", s(m, "title"), "content", s(m, "content"),
                    "summary", s(m, "summary").isEmpty() ? s(m, "content") : s(m, "summary"), "image", s(m, "image"),
                    "publishTime", published(m))).collect(Collectors.toList());
        });
        server.route(HOME + "messageNum.json", call -> {
            String me = viewer(call);
            return me.isEmpty() ? "0" : String.valueOf(rows(call.store, "messages", m -> mine(m, me) && !read(call.store, m, me)).size());
        });
        server.route(HOME + "updateMessageStatus.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> m = call.store.find("messages", "id", call.param("id"));
            if (m == null || !mine(m, me)) {
                throw new ApiException("消息不存在");
            }
            if (s(m, "userId").equals("0")) {
                if (!read(call.store, m, me)) {
                    call.store.insert("messageReads", dto("userId", me, "messageId", m.get("id")));
                }
            } else {
                m.put("read", "1");
            }
            return "成功";
        });
        server.page("/api/common/messageDetail/", (path, store) -> {
            Map<String, Object> m = store.find("messages", "id", Pages.idOf(path));
            return m == null ? null : Pages.html(s(m, "title"), s(m, "content"));
        });
    }

    /** a message to the user or to everyone ("0") */
    private static boolean mine(Map<String, Object> m, String me) {
        return s(m, "userId").equals(me) || s(m, "userId").equals("0");
    }

    private static boolean read(Store store, Map<String, Object> m, String me) {
        return s(m, "userId").equals("0") ? rows(store, "messageReads", r -> s(r, "userId").equals(me)
                && s(r, "messageId").equals(s(m, "id"))).size() > 0 : s(m, "read").equals("1");
    }

    /** the layout type the list shows: promotions "1", system "2", order messages their order kind (goods "3" by default) */
    private static String msgType(Map<String, Object> m) {
        if (!s(m, "msgType").isEmpty()) {
            return s(m, "msgType");
        }
        return s(m, "type").equals("3") ? "1" : s(m, "type").equals("1") ? "2" : "3";
    }

    private static String published(Map<String, Object> m) {
        return s(m, "publishTime").isEmpty() ? s(m, "createTime") : s(m, "publishTime");
    }

    // ---------------------------------------------------------------------------------- helpers

    /** {lat, lng} of the two fields, null when either is empty or not a number */
    private static double[] at(Call call, String latField, String lngField) {
        try {
            return new double[]{Double.parseDouble(call.param(latField)), Double.parseDouble(call.param(lngField))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double km(double[] at, Map<String, Object> shop) {
        double la1 = Math.toRadians(at[0]), la2 = Math.toRadians(num(s(shop, "lat")));
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2)
                * Math.pow(Math.sin(Math.toRadians(num(s(shop, "lon")) - at[1]) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** "1.25" km from the point, "" without one */
    private static String distance(double[] at, Map<String, Object> shop) {
        return at == null || shop == null ? "" : String.format(Locale.US, "%.2f", km(at, shop));
    }

    private static Map<String, Object> shop(Store store, Map<String, Object> goods) {
        return store.find("shops", "id", goods.get("shopId"));
    }

    /** the lowest price of the goods' specs (the goods' price without any) */
    static String minPrice(Store store, Map<String, Object> goods) {
        return money(rows(store, "skus", k -> s(k, "goodsId").equals(s(goods, "id"))).stream()
                .mapToDouble(k -> num(s(k, "price"))).min().orElse(num(s(goods, "price"))));
    }

    private static Map<String, Object> goodsBean(Store store, Map<String, Object> g) {
        return dto("id", g.get("id"), "name", g.get("name"), "thumbnail", s(g, "image"), "minPrice", minPrice(store, g));
    }

    private static int monthSales(Store store, String shopId) {
        return (int) rows(store, "goods", g -> s(g, "shopId").equals(shopId)).stream().mapToDouble(g -> num(s(g, "sales"))).sum();
    }

    private static String score(Map<String, Object> shop) {
        return s(shop, "commentScore").isEmpty() ? "5.0" : s(shop, "commentScore");
    }

    /** the shop's offers (MeetActivity rows: type, conditionPrice, conditionNum, discountPrice, discount) */
    private static List<Map<String, Object>> activities(Store store, String shopId) {
        return list(store.find("shopExtras", "shopId", shopId), "activities");
    }

    private static String activityName(Map<String, Object> a) {
        return s(a, "type").equals("1") ? "满" + s(a, "conditionPrice") + "元减" + s(a, "discountPrice") + "元"
                : s(a, "type").equals("2") ? "满" + s(a, "conditionNum") + "件减" + s(a, "discountPrice") + "元"
                : "满" + s(a, "conditionNum") + "件打" + s(a, "discount") + "折";
    }

    /** the shop's service tag ids: shopExtras.tags, else the shop's serviceTags */
    static List<String> tags(Store store, Map<String, Object> shop) {
        Map<String, Object> extra = store.find("shopExtras", "shopId", shop.get("id"));
        return extra != null && extra.get("tags") instanceof List ? list(extra, "tags").stream().map(String::valueOf).collect(Collectors.toList())
                : split(s(shop, "serviceTags"));
    }

    /** opening and closing time "HH:mm": shopExtras', else the shop's */
    private static String[] hours(Store store, Map<String, Object> shop) {
        Map<String, Object> extra = store.find("shopExtras", "shopId", shop.get("id"));
        Map<String, Object> from = extra != null && !s(extra, "busineStartTime").isEmpty() ? extra : shop;
        return new String[]{s(from, "busineStartTime"), s(from, "busineEndTime")};
    }

    private static boolean open(Store store, Map<String, Object> shop) {
        String[] hours = hours(store, shop);
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        return hours[0].isEmpty() || hours[0].compareTo(now) <= 0 && now.compareTo(hours[1]) < 0;
    }
}
