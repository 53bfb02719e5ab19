/*
 * Part of the backend stand-in (see BackendServer): the car services and their orders.
 * HomeApi: the user's cars and the brand catalogue (my cars, add a car), car wash
 * (price, car types, total, order), road rescue (types, quote, total, order), the destination shops
 * (shopList) and the coupons usable for a wash or rescue (userCoupon); MineApi: the wash and rescue
 * order lists, details, cancel, delete and their reviews. The payment module calls
 * markPaid(store, orderId) when a wash (orderType "2") or rescue ("3") order is paid.
 * Amounts: member discount = original x (1 - users.discount); a coupon takes its discountPrice
 * off what is left; the member price shown before ordering is original x discount, the upgraded one
 * uses the next vipLevels discount (MineRoutes). A tow costs the type's price plus overstepPrice per
 * km beyond its kilometre, the distance being the great-circle one between the points sent.
 * Own tables (seed carservice-data.json):
 * - carBrands: id, name, initial, logo, hot ("1"); carTypes: id, brandId, vendor, model,
 *   engineDisplacement, produceYear, carType; cars: id, userId, carTypeId, name, isDefault
 * - washCarTypes: id, name, price; rescueTypes: the RoadRescueDto fields
 * - washOrders, rescueOrders: id, orderSn, userId, status (WashCarOrderStatusEnum /
 *   RoadRescueOrderStatusEnum codes), payAmount, totalAmount, the discounts, the address, contact,
 *   invoice and car fields, pics / items (wash: one per car), riderId, commentStatus ("1" none,
 *   "2" reviewed, "3" review deleted), createTime, autoPayFinishTime, payTime
 * - riders: id, name, avatar, jobNum, im; serviceHotWords: type, wordsName;
 *   serviceComments: id, orderId, orderType ("1" wash, "2" rescue), userId, content, rate, pics, replyContent
 * Reads users (discount), vipLevels, coupons/userCoupons (sets status "1" when an order uses one and
 * "0" again when it is cancelled unpaid), shops, goods/goodsComments, cancelCauses (OrderRoutes).
 */
package backendstub;

import static backendstub.CarClubRoutes.dto;
import static backendstub.CarClubRoutes.existing;
import static backendstub.CarClubRoutes.has;
import static backendstub.CarClubRoutes.newest;
import static backendstub.CarClubRoutes.now;
import static backendstub.CarClubRoutes.page;
import static backendstub.CarClubRoutes.pick;
import static backendstub.CarClubRoutes.rows;
import static backendstub.CarClubRoutes.s;
import static backendstub.CarClubRoutes.sorted;
import static backendstub.CarClubRoutes.split;
import static backendstub.GoodsRoutes.list;
import static backendstub.GoodsRoutes.money;
import static backendstub.GoodsRoutes.num;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

class CarServiceRoutes {

    static final String HOME = "/api/user/home/";
    static final String ORDER = "/api/user/order/";
    static final String MINE = "/api/user/mine/";
    /** an unpaid order closes 30 minutes after it was placed */
    private static final long PAY_WINDOW = 30 * 60_000L;

    static void register(BackendServer server) throws IOException {
        server.store().seed("carservice-data.json");
        cars(server);
        wash(server);
        rescue(server);
        orders(server);
        reviews(server);
    }

    /** The payment module's call: the wash or rescue order is paid and waits for a rider (status "2"). */
    static void markPaid(Store store, String orderId) {
        Map<String, Object> o = store.find("washOrders", "id", orderId);
        boolean wash = o != null;
        o = wash ? o : store.find("rescueOrders", "id", orderId);
        if (o == null || !"1".equals(s(o, "status"))) {
            return;
        }
        o.put("status", "2");
        o.put("payTime", now());
        message(store, o, wash, "订单支付成功", "您的" + (wash ? "洗车" : "道路救援") + "订单" + s(o, "orderSn") + "已支付，等待接单");
    }

    // ------------------------------------------------------------------------------ my cars

    private static void cars(BackendServer server) {
        server.route(HOME + "hotCarBrand.json", call -> call.store.table("carBrands").stream()
                .filter(b -> s(b, "hot").equals("1")).map(b -> pick(b, "id", "name", "logo")).collect(Collectors.toList()));
        server.route(HOME + "carBrand.json", call -> {
            Map<String, List<Map<String, Object>>> byInitial = new TreeMap<>();
            call.store.table("carBrands").forEach(b -> byInitial.computeIfAbsent(s(b, "initial"), k -> new ArrayList<>())
                    .add(pick(b, "id", "name")));
            return byInitial.entrySet().stream().map(e -> dto("initial", e.getKey(), "carBrands", e.getValue()))
                    .collect(Collectors.toList());
        });
        // CarInfoDto: vendor > model > displacement > year > type, in the order the types are listed
        server.route(HOME + "brandChildList.json", call -> {
            Map<String, Object> brand = existing(call.store, "carBrands", call.param("brandId"), "品牌不存在");
            List<Map<String, Object>> vendors = new ArrayList<>();
            for (Map<String, Object> t : rows(call.store, "carTypes", t -> s(t, "brandId").equals(s(brand, "id")))) {
                List<Map<String, Object>> models = child(vendors, "vendor", t, "modeList");
                List<Map<String, Object>> displacements = child(models, "model", t, "displacementList");
                List<Map<String, Object>> years = child(displacements, "engineDisplacement", t, "produceYearList");
                child(years, "produceYear", t, "carTypeList").add(pick(t, "id", "carType"));
            }
            return dto("name", brand.get("name"), "logo", brand.get("logo"), "vendorList", vendors);
        });
        server.route(HOME + "userCarTypeList.json", call -> {
            String me = s(call.user(), "id");
            return rows(call.store, "cars", c -> me.equals(s(c, "userId"))).stream().map(c -> userCar(call.store, c))
                    .collect(Collectors.toList());
        });
        server.route(HOME + "addMyCar.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> type = existing(call.store, "carTypes", call.param("carTypeId"), "请选择车型");
            List<Map<String, Object>> mine = rows(call.store, "cars", c -> me.equals(s(c, "userId")));
            if (mine.stream().anyMatch(c -> s(c, "carTypeId").equals(s(type, "id")))) {
                throw new ApiException("您已添加过该车型");
            }
            Map<String, Object> brand = call.store.find("carBrands", "id", type.get("brandId"));
            call.store.insert("cars", dto("userId", me, "carTypeId", type.get("id"), "name",
                    s(brand, "name") + "-" + s(type, "model"), "isDefault", mine.isEmpty() ? "1" : "0"));
            return "添加成功";
        });
        server.route(HOME + "setDefaultUserCar.json", call -> {
            Map<String, Object> car = ownCar(call);
            rows(call.store, "cars", c -> s(c, "userId").equals(s(car, "userId"))).forEach(c -> c.put("isDefault", "0"));
            car.put("isDefault", "1");
            return "设置成功";
        });
        server.route(HOME + "deleteUserCar.json", call -> {
            Map<String, Object> car = ownCar(call);
            call.store.table("cars").remove(car);
            List<Map<String, Object>> rest = rows(call.store, "cars", c -> s(c, "userId").equals(s(car, "userId")));
            // the default car goes: the first one left takes its place
            if (s(car, "isDefault").equals("1") && !rest.isEmpty()) {
                rest.get(0).put("isDefault", "1");
            }
            return "删除成功";
        });
    }

    /** the entry of list whose key equals the type's, made when missing; returns its child list */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> child(List<Map<String, Object>> list, String key, Map<String, Object> type, String children) {
        Map<String, Object> entry = list.stream().filter(e -> e.get(key).equals(s(type, key))).findFirst().orElse(null);
        if (entry == null) {
            entry = dto(key, s(type, key), children, new ArrayList<Map<String, Object>>());
            list.add(entry);
        }
        return (List<Map<String, Object>>) entry.get(children);
    }

    /** UserCarDto */
    private static Map<String, Object> userCar(Store store, Map<String, Object> car) {
        Map<String, Object> type = store.find("carTypes", "id", car.get("carTypeId"));
        Map<String, Object> brand = store.find("carBrands", "id", s(type, "brandId"));
        return dto("id", car.get("id"), "brandId", s(brand, "id"), "brandName", s(brand, "name"), "logo", s(brand, "logo"),
                "model", s(type, "model"), "produceYear", s(type, "produceYear"),
                "engineDisplacement", s(type, "engineDisplacement"), "carType", s(type, "carType"),
                "status", s(car, "isDefault").equals("1") ? "1" : "0");
    }

    private static Map<String, Object> ownCar(Call call) {
        return own(call, "cars", call.param("userCarId"), "车辆不存在");
    }

    // ----------------------------------------------------------------------------- car wash

    private static void wash(BackendServer server) {
        server.route(ORDER + "washCarType.json", call -> call.store.table("washCarTypes").stream()
                .map(t -> pick(t, "id", "name")).collect(Collectors.toList()));
        server.route(ORDER + "washCarOrderPrice.json", call -> {
            Map<String, Object> user = call.user();
            double from = call.store.table("washCarTypes").stream().mapToDouble(t -> num(s(t, "price"))).min().orElse(0);
            return memberPrices(call.store, user, from);
        });
        server.route(ORDER + "washCarOrderTotal.json", call -> {
            Map<String, Object> user = call.user();
            return amounts(call.store, user, washPrice(call.store, split(call.param("carTypeId"))), call.param("couponRecordId"));
        });
        server.route(ORDER + "washCarOrderAdd.json", call -> {
            Map<String, Object> user = call.user();
            String me = s(user, "id");
            List<Map<String, Object>> params;
            try {
                params = new Gson().fromJson(call.param("washCarOrderItemParams"), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
            } catch (JsonParseException e) {
                params = null;
            }
            if (params == null || params.isEmpty()) {
                throw new ApiException("请添加车辆");
            }
            Map<String, Object> order = placed(call, user);
            order.put("serviceTime", call.require("serviceTime", "请选择服务时间"));
            List<Map<String, Object>> items = new ArrayList<>();
            List<String> typeIds = new ArrayList<>();
            for (Map<String, Object> p : params) {
                Map<String, Object> car = call.store.find("cars", "id", s(p, "userCarId"));
                if (car == null || !me.equals(s(car, "userId"))) {
                    throw new ApiException("请选择车辆");
                }
                if (s(p, "carNum").trim().isEmpty()) {
                    throw new ApiException("请输入车牌号");
                }
                Map<String, Object> type = existing(call.store, "washCarTypes", s(p, "washCarTypeId"), "请选择车辆类型");
                List<String> pics = split(s(p, "washCarPics"));
                if (pics.isEmpty()) {
                    throw new ApiException("请添加车辆图片");
                }
                Map<String, Object> item = userCar(call.store, car);
                typeIds.add(s(type, "id"));
                items.add(dto("userCarId", car.get("id"), "brandName", item.get("brandName"), "model", item.get("model"),
                        "logo", item.get("logo"), "carNum", s(p, "carNum").trim(), "washCarTypeId", type.get("id"),
                        "washCarTypeName", type.get("name"), "price", type.get("price"), "pics", pics));
            }
            order.put("items", items);
            return submit(call, user, order, "washOrders", washPrice(call.store, typeIds));
        });
    }

    private static double washPrice(Store store, List<String> typeIds) {
        return typeIds.stream().mapToDouble(id -> num(s(existing(store, "washCarTypes", id, "请选择车辆类型"), "price"))).sum();
    }

    // -------------------------------------------------------------------------- road rescue

    private static void rescue(BackendServer server) {
        server.route(ORDER + "roadRescue.json", call -> call.store.table("rescueTypes").stream()
                .map(t -> pick(t, "id", "name", "status", "price", "chargType", "kilometre", "overstepPrice"))
                .collect(Collectors.toList()));
        server.route(ORDER + "roadRescueOrderTowTruck.json", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> type = rescueType(call);
            double km = km(call.param("latitude"), call.param("longitude"), call.param("targetLatitude"), call.param("targetLongitude"));
            Map<String, Object> dto = memberPrices(call.store, user, rescuePrice(type, km));
            dto.put("distance", String.format(Locale.US, "%.1f", km));
            return dto;
        });
        // the quote the screen got before; never below the type's own price
        server.route(ORDER + "roadRescueOrderTotal.json", call -> {
            Map<String, Object> user = call.user();
            double original = Math.max(rescuePrice(rescueType(call), 0), num(call.param("originalPrice")));
            return amounts(call.store, user, original, call.param("couponRecordId"));
        });
        server.route(ORDER + "roadRescueOrderAdd.json", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> type = rescueType(call);
            boolean tow = s(type, "id").equals("1");
            Map<String, Object> order = placed(call, user);
            Map<String, Object> car = own(call, "cars", call.param("userCarId"), "请选择车辆");
            String carNum = call.require("carNum", "请输入车牌号");
            List<String> pics = split(call.param("image"));
            if (pics.isEmpty()) {
                throw new ApiException("请上传车辆图片");
            }
            if (tow && num(call.param("targetLatitude")) == 0) {
                throw new ApiException("请选择目的地");
            }
            double km = tow ? km(call.param("latitude"), call.param("longitude"), call.param("targetLatitude"), call.param("targetLongitude")) : 0;
            Map<String, Object> item = userCar(call.store, car);
            order.putAll(dto("roadRescueId", type.get("id"), "roadRescueName", type.get("name"),
                    "userCarId", car.get("id"), "brandName", item.get("brandName"), "model", item.get("model"),
                    "logo", item.get("logo"), "carNum", carNum, "pics", pics, "distance", String.format(Locale.US, "%.1f", km)));
            for (String field : new String[]{"targetAdress", "targetAreaId", "targetAreaName", "targetAreaType",
                    "targetLatitude", "targetLongitude", "targetShopId"}) {
                order.put(field, tow ? call.param(field) : "");
            }
            return submit(call, user, order, "rescueOrders", rescuePrice(type, km));
        });
        server.route(ORDER + "shopList.json", call -> {
            double lat = num(call.param("latitude"));
            double lng = num(call.param("longitude"));
            String areaId = call.param("areaId");
            List<Map<String, Object>> shops = rows(call.store, "shops", sh -> areaId.isEmpty() || areaId.equals(s(sh, "areaId")))
                    .stream().map(sh -> {
                        Map<String, Object> dto = dto("id", sh.get("id"), "name", s(sh, "name"), "logo", s(sh, "logo"),
                                "commentScore", String.format(Locale.US, "%.1f", score(call.store, sh)),
                                "monthSales", String.valueOf(call.store.table("goods").stream().filter(g -> s(g, "shopId").equals(s(sh, "id")))
                                        .mapToInt(g -> (int) num(s(g, "sales"))).sum()),
                                "address", s(sh, "address"), "latitude", s(sh, "lat"), "longitude", s(sh, "lon"));
                        double km = km(String.valueOf(lat), String.valueOf(lng), s(sh, "lat"), s(sh, "lon"));
                        dto.put("shopDistance", String.format(Locale.US, "%.1fkm", km));
                        dto.put("km", km);
                        return dto;
                    }).collect(Collectors.toList());
            // type "1": best rated first, otherwise the nearest first
            shops.sort("1".equals(call.param("type"))
                    ? Comparator.comparing((Map<String, Object> d) -> num(s(d, "commentScore"))).reversed()
                    : Comparator.comparing((Map<String, Object> d) -> (Double) d.get("km")));
            List<Map<String, Object>> page = page(call, shops);
            page.forEach(d -> d.remove("km"));
            return page;
        });
        server.route(ORDER + "userCoupon.json", call -> {
            String me = s(call.user(), "id");
            double original = num(call.param("originalPrice"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> uc : rows(call.store, "userCoupons", u -> me.equals(s(u, "userId")) && "0".equals(s(u, "status")))) {
                Map<String, Object> c = call.store.find("coupons", "id", uc.get("couponId"));
                if (c != null && s(c, "couponType").equals("1")) {
                    list.add(dto("id", uc.get("id"), "status", usable(c, original) ? "1" : "0",
                            "goodsType", s(c, "goodsType").equals("2") ? "2" : "1", "discountPrice", s(c, "discountPrice"),
                            "conditionType", num(s(c, "conditionPrice")) > 0 ? "2" : "1", "conditionPrice", s(c, "conditionPrice"),
                            "startTime", s(c, "startTime"), "endTime", s(c, "endTime")));
                }
            }
            return list;
        });
    }

    private static Map<String, Object> rescueType(Call call) {
        String id = call.param("typeId").isEmpty() ? call.param("roadRescueId") : call.param("typeId");
        Map<String, Object> type = existing(call.store, "rescueTypes", id, "请选择救援类型");
        if (!s(type, "status").equals("1")) {
            throw new ApiException("该救援服务暂未开通");
        }
        return type;
    }

    /** chargType "1": per call; otherwise per call with kilometre km included and overstepPrice a km beyond */
    private static double rescuePrice(Map<String, Object> type, double km) {
        double price = num(s(type, "price"));
        return s(type, "chargType").equals("1") ? price
                : price + Math.max(0, km - num(s(type, "kilometre"))) * num(s(type, "overstepPrice"));
    }

    /** great-circle km between two points; 0 when one of them is missing */
    private static double km(String lat1, String lng1, String lat2, String lng2) {
        double la1 = num(lat1), lo1 = num(lng1), la2 = num(lat2), lo2 = num(lng2);
        if (la1 == 0 || lo1 == 0 || la2 == 0 || lo2 == 0) {
            return 0;
        }
        double a = Math.pow(Math.sin(Math.toRadians(la2 - la1) / 2), 2) + Math.cos(Math.toRadians(la1))
                * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** the shop's commentScore, else the average rate of the comments on its goods (5 when none) */
    private static double score(Store store, Map<String, Object> shop) {
        String shopId = s(shop, "id");
        return !s(shop, "commentScore").isEmpty() ? num(s(shop, "commentScore")) : store.table("goodsComments").stream()
                .filter(c -> s(store.find("goods", "id", c.get("goodsId")), "shopId").equals(shopId))
                .mapToDouble(c -> num(s(c, "rate"))).average().orElse(5);
    }

    // ------------------------------------------------------------------------------ amounts

    private static double discount(Map<String, Object> user) {
        double d = num(s(user, "discount"));
        return d > 0 && d <= 1 ? d : 1;
    }

    /** originalPrice, price (member price) and newPrice (with the next member level; "" at the top) */
    private static Map<String, Object> memberPrices(Store store, Map<String, Object> user, double original) {
        double d = discount(user);
        double next = store.table("vipLevels").stream().mapToDouble(l -> num(s(l, "discount")))
                .filter(x -> x > 0 && x < d).max().orElse(d);
        return dto("originalPrice", money(original), "price", money(round(original * d)),
                "newPrice", next < d ? money(round(original * next)) : "");
    }

    /** WashCarOrderTotalDto / RoadRescueOrderTotalDto of the original price with the coupon record */
    private static Map<String, Object> amounts(Store store, Map<String, Object> user, double original, String couponRecordId) {
        double member = round(original * (1 - discount(user)));
        double coupon = 0;
        if (!couponRecordId.isEmpty()) {
            Map<String, Object> c = store.find("coupons", "id", userCoupon(store, user, couponRecordId, original).get("couponId"));
            coupon = Math.min(num(s(c, "discountPrice")), original - member);
        }
        return dto("originalPrice", money(original), "couponDiscount", money(coupon), "memberDiscount", money(member),
                "discountAmount", money(member + coupon), "realAmount", money(original - member - coupon));
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** the user's unused coupon record, whose platform coupon can be used for the amount */
    private static Map<String, Object> userCoupon(Store store, Map<String, Object> user, String id, double original) {
        Map<String, Object> uc = store.find("userCoupons", "id", id);
        if (uc == null || !s(uc, "userId").equals(s(user, "id")) || !"0".equals(s(uc, "status"))
                || !usable(store.find("coupons", "id", uc.get("couponId")), original)) {
            throw new ApiException("优惠券不可用");
        }
        return uc;
    }

    private static boolean usable(Map<String, Object> c, double original) {
        String now = now();
        return c != null && s(c, "couponType").equals("1") && !s(c, "goodsType").equals("2")
                && s(c, "startTime").compareTo(now) <= 0 && (s(c, "endTime").isEmpty() || s(c, "endTime").compareTo(now) >= 0)
                && original >= num(s(c, "conditionPrice"));
    }

    // ------------------------------------------------------------------------ placing orders

    /** a new order row with the contact, address, invoice and note the form sends */
    private static Map<String, Object> placed(Call call, Map<String, Object> user) {
        String name = call.require("userName", "请输入联系人");
        String phone = call.param("userPhone").isEmpty() ? call.param("phone") : call.param("userPhone");
        if (phone.trim().isEmpty()) {
            throw new ApiException("请输入电话号码");
        }
        if (!phone.trim().matches("1\\d{10}")) {
            throw new ApiException("请输入正确的手机号");
        }
        if (num(call.param("latitude")) == 0 || num(call.param("longitude")) == 0 || call.param("areaId").isEmpty()) {
            throw new ApiException("请选择位置");
        }
        Map<String, Object> order = dto("userId", user.get("id"), "shopId", "0", "status", "1", "riderId", "",
                "commentStatus", "1", "name", name.trim(), "phone", phone.trim(), "buyerNote", call.param("buyerNote"),
                "billType", call.param("billType").isEmpty() ? "1" : call.param("billType"), "source", call.param("source"));
        for (String field : new String[]{"addressDetail", "areaId", "areaName", "latitude", "longitude", "billHeader",
                "billReceiverEmail", "billReceiverName", "billReceiverPhone", "billUnitTaxNum"}) {
            order.put(field, call.param(field));
        }
        return order;
    }

    /** prices the order, uses the coupon and stores it; SubmitRoadOrWashOrderDto */
    private static Map<String, Object> submit(Call call, Map<String, Object> user, Map<String, Object> order, String table, double original) {
        String couponRecordId = call.param("couponRecordId");
        Map<String, Object> amounts = amounts(call.store, user, original, couponRecordId);
        order.put("totalAmount", amounts.get("originalPrice"));
        order.put("couponDiscount", amounts.get("couponDiscount"));
        order.put("memberDiscount", amounts.get("memberDiscount"));
        order.put("discountAmount", amounts.get("discountAmount"));
        order.put("payAmount", amounts.get("realAmount"));
        order.put("userCouponId", couponRecordId);
        if (!couponRecordId.isEmpty()) {
            call.store.find("userCoupons", "id", couponRecordId).put("status", "1");
        }
        long now = System.currentTimeMillis();
        order.put("createTime", format(now));
        order.put("autoPayFinishTime", format(now + PAY_WINDOW));
        order.put("payTime", "");
        call.store.insert(table, order);
        order.put("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + order.get("id"));
        return dto("orderId", order.get("id"), "price", order.get("payAmount"));
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    // ------------------------------------------------------------------------- order lists

    private static void orders(BackendServer server) {
        server.route(MINE + "myWashCarOrder.json", call -> page(call, mine(call, "washOrders", "addressDetail")).stream()
                .map(o -> dto("id", o.get("id"), "orderStatus", s(o, "status"), "commentStatus", s(o, "commentStatus"),
                        "realAmount", s(o, "payAmount"), "riderName", s(rider(call.store, o), "name"),
                        "riderAvatar", s(rider(call.store, o), "avatar"),
                        "washCarOrderItemResults", GoodsRoutes.<Map<String, Object>>list(o, "items").stream().map(i -> dto(
                                "carImage", firstPic(i).isEmpty() ? s(i, "logo") : firstPic(i), "brandName", s(i, "brandName"),
                                "model", s(i, "model"), "carNum", s(i, "carNum"), "price", s(i, "price")))
                                .collect(Collectors.toList())))
                .collect(Collectors.toList()));
        server.route(MINE + "myRoadRescueOrder.json", call -> page(call, mine(call, "rescueOrders", "roadRescueName")).stream()
                .map(o -> {
                    Map<String, Object> dto = dto("id", o.get("id"), "orderStatus", s(o, "status"),
                            "commentStatus", s(o, "commentStatus"), "riderName", s(rider(call.store, o), "name"),
                            "riderAvatar", s(rider(call.store, o), "avatar"), "realAmount", s(o, "payAmount"), "image", firstPic(o));
                    dto.putAll(pick(o, "roadRescueName", "brandName", "model", "carNum"));
                    return dto;
                }).collect(Collectors.toList()));
        server.route(MINE + "myWashCarOrderDetails.json", call -> {
            Map<String, Object> o = order(call, "washOrders", call.param("washCarOrderId"));
            Map<String, Object> dto = detail(call.store, o);
            dto.put("serviceTime", s(o, "serviceTime"));
            dto.put("washCarOrderItems", GoodsRoutes.<Map<String, Object>>list(o, "items").stream().map(i -> {
                Map<String, Object> item = pick(i, "logo", "brandName", "model", "washCarTypeName", "carNum");
                item.put("washCarPicResults", images(i));
                return item;
            }).collect(Collectors.toList()));
            return dto;
        });
        server.route(MINE + "myRoadRescueOrderDetails.json", call -> {
            Map<String, Object> o = order(call, "rescueOrders", call.param("roadRescueOrderId"));
            Map<String, Object> dto = detail(call.store, o);
            dto.putAll(pick(o, "roadRescueId", "roadRescueName", "targetAdress", "logo", "brandName", "model", "carNum"));
            dto.put("roadRescuePicResults", images(o));
            return dto;
        });
        server.route(MINE + "cancelWashCarOrder.json", call ->
                cancel(call, order(call, "washOrders", call.param("washCarOrderId")), call.param("washCarOrderCancelCauseId")));
        server.route(MINE + "cancelRoadRescueOrder.json", call ->
                cancel(call, order(call, "rescueOrders", call.param("roadRescueOrderId")), call.param("roadRescueOrderCancelCauseId")));
        server.route(MINE + "washCarOrderDelete.json", call ->
                delete(call, "washOrders", order(call, "washOrders", call.param("washCarOrderId"))));
        server.route(MINE + "roadRescueOrderDelete.json", call ->
                delete(call, "rescueOrders", order(call, "rescueOrders", call.param("roadRescueOrderId"))));
    }

    /**
     * The user's orders of the tab (orderStatus "0" all; "3" also the orders still waiting for a
     * rider, "2", and "8", both shown as 待上门 / 待服务) whose field contains the keyword, newest first.
     */
    private static List<Map<String, Object>> mine(Call call, String table, String field) {
        String me = s(call.user(), "id");
        String tab = call.param("orderStatus");
        String keyword = call.param(field).trim();
        List<String> states = tab.isEmpty() || tab.equals("0") ? null : tab.equals("3") ? Arrays.asList("2", "3", "8") : Arrays.asList(tab);
        return sorted(rows(call.store, table, o -> me.equals(s(o, "userId")) && (states == null || states.contains(s(closed(o), "status")))
                && has(s(o, field), keyword)), newest());
    }

    /** the signed-in user's order */
    private static Map<String, Object> order(Call call, String table, String id) {
        return closed(own(call, table, id, "订单不存在"));
    }

    /** an unpaid order past its autoPayFinishTime is closed */
    private static Map<String, Object> closed(Map<String, Object> o) {
        if ("1".equals(s(o, "status")) && s(o, "autoPayFinishTime").compareTo(now()) < 0) {
            o.put("status", "7");
        }
        return o;
    }

    private static Map<String, Object> own(Call call, String table, String id, String message) {
        Map<String, Object> row = call.store.find(table, "id", id);
        if (row == null || !s(row, "userId").equals(s(call.user(), "id"))) {
            throw new ApiException(message);
        }
        return row;
    }

    private static Map<String, Object> rider(Store store, Map<String, Object> o) {
        return store.find("riders", "id", s(o, "riderId"));
    }

    private static String firstPic(Map<String, Object> row) {
        List<Object> pics = list(row, "pics");
        return pics.isEmpty() ? "" : String.valueOf(pics.get(0));
    }

    private static List<Map<String, Object>> images(Map<String, Object> row) {
        return list(row, "pics").stream().map(p -> dto("image", p)).collect(Collectors.toList());
    }

    /** the fields both order details share */
    private static Map<String, Object> detail(Store store, Map<String, Object> o) {
        Map<String, Object> rider = rider(store, o);
        Map<String, Object> dto = dto("orderSn", s(o, "orderSn"), "shopId", s(o, "shopId"), "orderStatus", s(o, "status"),
                "autoPayFinishTime", s(o, "autoPayFinishTime"), "riderName", s(rider, "name"), "jobNum", s(rider, "jobNum"),
                "riderIm", s(rider, "im"), "realAmount", s(o, "payAmount"), "orderTime", s(o, "createTime"));
        dto.putAll(pick(o, "addressDetail", "name", "phone", "billType", "couponDiscount", "memberDiscount",
                "discountAmount", "buyerNote", "payTime"));
        return dto;
    }

    private static String cancel(Call call, Map<String, Object> o, String causeId) {
        Map<String, Object> cause = call.store.find("cancelCauses", "id", causeId);
        if (cause == null) {
            throw new ApiException("请选择取消原因");
        }
        if (!Arrays.asList("1", "2", "3", "8").contains(s(o, "status"))) {
            throw new ApiException("订单当前状态不能取消");
        }
        // an unpaid order gives its coupon back
        Map<String, Object> uc = call.store.find("userCoupons", "id", s(o, "userCouponId"));
        if (uc != null && s(o, "status").equals("1")) {
            uc.put("status", "0");
        }
        o.put("status", "7");
        o.put("cancelCause", cause.get("name"));
        o.put("cancelTime", now());
        message(call.store, o, o.containsKey("items"), "订单已取消", "您的订单" + s(o, "orderSn") + "已取消：" + s(cause, "name"));
        return "取消成功";
    }

    private static String delete(Call call, String table, Map<String, Object> o) {
        if (!Arrays.asList("6", "7").contains(s(o, "status"))) {
            throw new ApiException("订单当前状态不能删除");
        }
        call.store.table(table).remove(o);
        return "删除成功";
    }

    /** an order message for the message centre (msgType 6 car wash, 5 road rescue) */
    private static void message(Store store, Map<String, Object> o, boolean wash, String title, String content) {
        store.insert("messages", dto("userId", s(o, "userId"), "type", "2", "msgType", wash ? "6" : "5",
                "title", title, "content", content, "objId", o.get("id"), "read", "0", "createTime", now()));
    }

    // ------------------------------------------------------------------------------ reviews

    private static void reviews(BackendServer server) {
        // type / orderType "1" car wash, otherwise road rescue
        server.route(MINE + "washCarOrRoadRescueReleaseComments.json", call -> {
            String type = call.param("type").equals("1") ? "1" : "2";
            Map<String, Object> o = order(call, table(type), call.param("orderId"));
            Map<String, Object> rider = rider(call.store, o);
            return dto("avatar", s(rider, "avatar"), "nickName", s(rider, "name"), "jobNum", s(rider, "jobNum"), "type", type,
                    "realAmount", s(o, "payAmount"), "hotWordsResult", rows(call.store, "serviceHotWords",
                            w -> s(w, "type").equals(type)).stream().map(w -> pick(w, "wordsName")).collect(Collectors.toList()));
        });
        server.route(MINE + "saveWashCarReleaseComments.json", call -> {
            String type = call.param("orderType").equals("1") ? "1" : "2";
            Map<String, Object> o = order(call, table(type), call.param("orderId"));
            String content = call.require("content", "说一下你的评价吧");
            if (!s(o, "status").equals("5")) {
                throw new ApiException("该订单不能评价");
            }
            // mediaType "1": image URLs; otherwise one video
            String mediaType = call.param("mediaType").equals("1") ? "1" : "2";
            call.store.insert("serviceComments", dto("orderId", o.get("id"), "orderType", type, "userId", o.get("userId"),
                    "content", content, "rate", call.param("rate"), "replyContent", "", "createTime", now(),
                    "pics", split(call.param("image")).stream().map(p -> dto("image", p, "type", mediaType)).collect(Collectors.toList())));
            o.put("status", "6");
            o.put("commentStatus", "2");
            return "评价成功";
        });
        server.route(MINE + "washCarOrderViewComments.json", call -> {
            Map<String, Object> o = order(call, "washOrders", call.param("washCarOrderId"));
            Map<String, Object> dto = comment(call, o, "1");
            dto.put("washCarOrderItemList", GoodsRoutes.<Map<String, Object>>list(o, "items").stream()
                    .map(i -> pick(i, "brandName", "model", "carNum")).collect(Collectors.toList()));
            return dto;
        });
        server.route(MINE + "roadRescueOrderViewComments.json", call -> {
            Map<String, Object> o = order(call, "rescueOrders", call.param("roadRescueOrderId"));
            Map<String, Object> dto = comment(call, o, "2");
            dto.putAll(pick(o, "roadRescueId", "roadRescueName", "targetAdress", "brandName", "model", "carNum"));
            return dto;
        });
        server.route(MINE + "carWashingOrRescueDeleteComments.json", call -> {
            Map<String, Object> c = own(call, "serviceComments", call.param("commentId"), "评价已删除");
            call.store.table("serviceComments").remove(c);
            Map<String, Object> o = call.store.find(table(s(c, "orderType")), "id", c.get("orderId"));
            if (o != null) {
                o.put("commentStatus", "3");
            }
            return "删除成功";
        });
    }

    private static String table(String type) {
        return type.equals("1") ? "washOrders" : "rescueOrders";
    }

    /** the fields both review views share */
    private static Map<String, Object> comment(Call call, Map<String, Object> o, String type) {
        Map<String, Object> c = call.store.table("serviceComments").stream().filter(r -> s(r, "orderType").equals(type)
                && s(r, "orderId").equals(s(o, "id"))).findFirst().orElse(null);
        if (c == null) {
            throw new ApiException("评价已删除");
        }
        Map<String, Object> rider = rider(call.store, o);
        Map<String, Object> user = call.user();
        return dto("commentId", c.get("id"), "avatar", s(rider, "avatar"), "nickName", s(rider, "name"),
                "jobNum", s(rider, "jobNum"), "realAmount", s(o, "payAmount"), "addressDetail", s(o, "addressDetail"),
                "userAvatar", s(user, "avatar"), "userNickName", s(user, "nickName"), "content", s(c, "content"),
                "replyContent", s(c, "replyContent"), "pics", list(c, "pics"));
    }
}
