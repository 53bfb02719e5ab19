/*
 * Part of the backend stand-in (see BackendServer): the car club (api/CarClubChosenApi.java), second
 * half: circles (each one an IM group, opened by its imGroupId "group" + id) with categories,
 * members and join requests, follows (people of concern / fans) and the car friends' user pages.
 * Registered by CarClubRoutes, whose helpers it uses. A join request is a message of type 4 to the
 * circle's owner (table carClubMessages, auditStatus 1 waiting, 2 passed, 3 refused; it expires at
 * its expireTime or when the circle is deleted and then shows as 4).
 */
package backendstub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static backendstub.CarClubRoutes.*;

/**
 * Registers the car club's circle, membership and follow endpoints on the BackendServer. Each
 * handler reads and changes tables of the shared Store (circles, circleMembers, carClubMessages,
 * follows, users, invitations) and returns dto maps that the server wraps in the JSON result. The
 * server runs each handler while holding the store's lock, so the check-then-insert steps below
 * cannot interleave with other calls. A circle row is looked up by its imGroupId, and membership
 * is one circleMembers row per user, so joining, approving, inviting, removing and leaving only
 * insert or delete those rows. Follows are rows from userId to followUserId, and the follow lists,
 * fan lists and mutual status all come from that one table.
 */
class CarClubCircleRoutes {

    /** days a join request waits for the owner */
    private static final long REQUEST_DAYS = 7;

    /**
     * The server keeps routes in a map keyed by path, so a path registered twice would replace the
     * earlier handler.
     */
    static void register(BackendServer server) {
        circles(server);
        members(server);
        people(server);
    }

    // -------------------------------------------------------------------------------- circles

    private static void circles(BackendServer server) {
        // Every category is returned with choose set to false.
        server.route(NOT + "allCircleCategory.json", call -> call.store.table("circleCategories").stream()
                .map(c -> dto("id", c.get("id"), "name", c.get("name"), "choose", false)).collect(Collectors.toList()));
        // reversed() applies only to the member count, so circles go from most to fewest members
        // and ties follow newest(); for example, counts 3, 5 and 5 give the two fives first, then
        // the three. Only the first ten are returned, and the cards carry no userNum.
        server.route(NOT + "hotCircle.json", call -> sorted(call.store.table("circles"), Comparator.comparing(
                (Map<String, Object> c) -> members(call.store, c).size()).reversed().thenComparing(newest())).stream().limit(10)
                .map(CarClubCircleRoutes::circleCard).collect(Collectors.toList()));
        server.route(NOT + "findCircleByCategory.json", call -> {
            String category = call.param("categoryId");
            String me = viewer(call);
            // An empty categoryId or "0" lists every circle; otherwise categoryId must match as
            // text. Paging happens before the cards are built, so member counts are computed only
            // for the rows on the current page.
            return page(call, sorted(rows(call.store, "circles", c -> category.isEmpty() || category.equals("0")
                    || s(c, "categoryId").equals(category)), newest())).stream().map(c -> {
                Map<String, Object> dto = circleCard(c);
                dto.put("userNum", String.valueOf(members(call.store, c).size()));
                dto.put("isJoinCircle", isMember(call.store, c, me) ? "1" : "0");
                return dto;
            }).collect(Collectors.toList());
        });
        // myCircle needs a valid session, but othersCircle falls back to the session user only
        // when no userId is sent.
        server.route(API + "myCircle.json", call -> circlesOf(call, s(call.user(), "id")));
        server.route(NOT + "othersCircle.json", call -> circlesOf(call, userParam(call)));
        server.route(API + "circleHomePage.json", call -> {
            Map<String, Object> circle = circle(call.store, call.param("imGroupId"));
            String me = viewer(call);
            Map<String, Object> dto = circleCard(circle);
            dto.put("circleCategoryName", s(call.store.find("circleCategories", "id", circle.get("categoryId")), "name"));
            dto.put("userNum", String.valueOf(members(call.store, circle).size()));
            dto.put("isJoin", isMember(call.store, circle, me) ? "1" : "0");
            // The empty check means a call with no viewer never counts as the leader, even if a
            // circle's userId were empty.
            dto.put("circleLeader", !me.isEmpty() && s(circle, "userId").equals(me) ? "1" : "0");
            return dto;
        });
        server.route(API + "newsOfCircleFriends.json", call -> {
            Map<String, Object> circle = circle(call.store, call.param("imGroupId"));
            String me = viewer(call);
            // The feed holds posts by every current member, the owner included, because the owner
            // has a membership row from creation.
            List<String> ids = members(call.store, circle).stream().map(m -> s(m, "userId")).collect(Collectors.toList());
            return page(call, sorted(rows(call.store, "invitations", p -> ids.contains(s(p, "userId"))), newest())).stream().map(p -> {
                String author = s(p, "userId");
                Map<String, Object> dto = dto("invitationId", p.get("id"), "avatar", avatar(call.store, author),
                        "nickName", nick(call.store, author), "invitationTime", time(p));
                // The collect flag, tags and pictures are added after the postCounts fields, so
                // they overwrite any of the same keys.
                dto.putAll(postCounts(call.store, p, me));
                dto.put("isCollect", collected(call.store, me, s(p, "id")) ? "1" : "0");
                dto.put("userTags", tags(call.store, author));
                dto.put("invitationPics", pics(p));
                return dto;
            }).collect(Collectors.toList());
        });
        server.route(API + "createCircles.json", call -> {
            String me = s(call.user(), "id");
            // The fields are checked in this order, so the first empty one decides the error
            // message.
            String name = call.require("name", "请输入圈子名称");
            String introduce = call.require("introduce", "请输入圈子介绍");
            String logo = call.require("logo", "请上传头像");
            String category = s(existing(call.store, "circleCategories", call.require("categoryId", "请选择分类"), "请选择分类"), "id");
            // A name must not match any existing circle's name exactly.
            if (call.store.find("circles", "name", name) != null) {
                throw new ApiException("该圈子名称已存在");
            }
            Map<String, Object> circle = call.store.insert("circles", dto("name", name, "logo", logo, "introduce", introduce,
                    "categoryId", category, "userId", me, "createTime", now()));
            // The imGroupId is set after the insert because it is built from the id on the
            // inserted row; for example, id 12 gives "group12".
            circle.put("imGroupId", "group" + circle.get("id"));
            // The creator gets a membership row at once, so isMember holds for them and members()
            // lists them first.
            call.store.insert("circleMembers", dto("circleId", circle.get("id"), "userId", me, "createTime", now()));
            return "创建成功";
        });
        server.route(API + "deleteCircle.json", call -> {
            Map<String, Object> circle = owned(call);
            // Only memberships and the circle row are removed; join-request messages for the
            // circle stay in carClubMessages.
            call.store.table("circleMembers").removeIf(m -> s(m, "circleId").equals(s(circle, "id")));
            call.store.table("circles").remove(circle);
            return "删除成功";
        });
        server.route(API + "applyJoinCircles.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> circle = circle(call.store, call.param("imGroupId"));
            if (isMember(call.store, circle, me)) {
                throw new ApiException("您已是该圈子成员");
            }
            // A second request is refused only while an earlier one is still open: type 4, same
            // applicant and circle, status 1, and not past expireTime. The check compares times as
            // text, which follows time order only if now() uses the same yyyy-MM-dd HH:mm:ss
            // layout as expire.
            if (count(call.store, "carClubMessages", m -> s(m, "type").equals("4") && s(m, "fromUserId").equals(me)
                    && s(m, "circleId").equals(s(circle, "id")) && s(m, "auditStatus").equals("1")
                    && now().compareTo(s(m, "expireTime")) <= 0) > 0) {
                throw new ApiException("您已申请，请等待群主审核~");
            }
            // REQUEST_DAYS is a long, so the product is long arithmetic and cannot overflow int: 7
            // * 24 * 3600 * 1000 = 604,800,000 ms, seven days after the request.
            String expire = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(System.currentTimeMillis() + REQUEST_DAYS * 24 * 3600 * 1000));
            // The request is addressed to the circle's owner, starts unread and waiting
            // (auditStatus 1), and copies the circle's name into the message.
            call.store.insert("carClubMessages", dto("toUserId", circle.get("userId"), "fromUserId", me, "type", "4",
                    "circleId", circle.get("id"), "circleName", circle.get("name"), "auditStatus", "1", "expireTime", expire,
                    "read", "0", "createTime", now()));
            return "申请成功";
        });
        server.route(API + "examineApplyJoinCircles.json", call -> {
            String me = s(call.user(), "id");
            // This endpoint identifies the circle by its id in circlesId, not by its imGroupId.
            Map<String, Object> circle = existing(call.store, "circles", call.param("circlesId"), "圈子不存在");
            if (!s(circle, "userId").equals(me)) {
                throw new ApiException("只有圈主可以审核");
            }
            String applicant = call.param("applyUserId");
            // Only the applicant's newest request for this circle is judged; older requests are
            // never looked at here.
            Map<String, Object> request = sorted(rows(call.store, "carClubMessages", m -> s(m, "type").equals("4")
                    && s(m, "fromUserId").equals(applicant) && s(m, "circleId").equals(s(circle, "id"))), newest())
                    .stream().findFirst().orElseThrow(() -> new ApiException("申请不存在"));
            if (!s(request, "auditStatus").equals("1")) {
                throw new ApiException("该申请已审核");
            }
            if (now().compareTo(s(request, "expireTime")) > 0) {
                throw new ApiException("申请已过期");
            }
            // the screens send 2 (passed) to approve; 3 refuses
            String status = call.param("auditStatus");
            // If the applicant is already a member (for example, invited meanwhile), approving
            // adds no second row but still marks the request as 2. Any status other than 2 or 3
            // throws before the request is changed.
            if (status.equals("2") && !isMember(call.store, circle, applicant)) {
                call.store.insert("circleMembers", dto("circleId", circle.get("id"), "userId", applicant, "createTime", now()));
            } else if (!status.equals("2") && !status.equals("3")) {
                throw new ApiException("审核状态错误");
            }
            request.put("auditStatus", status);
            return "审核成功";
        });
    }

    // -------------------------------------------------------------------------------- members

    private static void members(BackendServer server) {
        // Members come out in the order members() gives, so the owner is first on page one with
        // circleLeader "1".
        server.route(API + "circleMembers.json", call -> {
            Map<String, Object> circle = circle(call.store, call.param("imGroupId"));
            return page(call, members(call.store, circle)).stream().map(m -> dto("userName", nick(call.store, s(m, "userId")),
                    "userAvatar", avatar(call.store, s(m, "userId")), "circleLeader", leader(circle, s(m, "userId"))))
                    .collect(Collectors.toList());
        });
        server.route(API + "memberList.json", call -> {
            // This call only makes the request fail with code 11001 when there is no valid
            // session; the user it returns is not used.
            call.user();
            Map<String, Object> circle = circle(call.store, call.param("imGroupId"));
            return byLetter(call.store, members(call.store, circle).stream().map(m -> s(m, "userId")).collect(Collectors.toList()), circle);
        });
        server.route(API + "followUserList.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> circle = call.param("imGroupId").isEmpty() ? null : circle(call.store, call.param("imGroupId"));
            String keyword = call.param("searchContent").trim();
            // Without an imGroupId, circle is null, so no followed user is filtered out for
            // membership and every isCircleLeader comes out "0".
            return byLetter(call.store, follows(call.store, me).stream().filter(id -> (circle == null || !isMember(call.store, circle, id))
                    && has(nick(call.store, id), keyword)).collect(Collectors.toList()), circle);
        });
        server.route(API + "inviteFriendsJoinCircles.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> circle = circle(call.store, call.param("imGroupId"));
            // Any member can invite, not only the owner. Invited users join directly, without a
            // join request.
            if (!isMember(call.store, circle, me)) {
                throw new ApiException("您不是该圈子成员");
            }
            List<String> ids = split(call.param("userIds"));
            if (ids.isEmpty()) {
                throw new ApiException("请选择邀请好友");
            }
            for (String id : ids) {
                // Unknown user ids and users who are already members are skipped without an error.
                if (call.store.find("users", "id", id) != null && !isMember(call.store, circle, id)) {
                    call.store.insert("circleMembers", dto("circleId", circle.get("id"), "userId", id, "createTime", now()));
                }
            }
            return "邀请成功";
        });
        server.route(API + "deleteMember.json", call -> {
            Map<String, Object> circle = owned(call);
            List<String> ids = split(call.param("userIds"));
            if (ids.isEmpty()) {
                throw new ApiException("请选择要删除的成员");
            }
            // The owner can never be removed. Ids that are not members of the circle simply match
            // no row.
            if (ids.contains(s(circle, "userId"))) {
                throw new ApiException("不能删除圈主");
            }
            call.store.table("circleMembers").removeIf(m -> s(m, "circleId").equals(s(circle, "id")) && ids.contains(s(m, "userId")));
            return "删除成功";
        });
        server.route(API + "deleteAndExit.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> circle = circle(call.store, call.param("imGroupId"));
            if (s(circle, "userId").equals(me)) {
                throw new ApiException("圈主不能退出圈子，请删除圈子");
            }
            // removeIf returns false when it removed no row, which is how a non-member is
            // detected.
            if (!call.store.table("circleMembers").removeIf(m -> s(m, "circleId").equals(s(circle, "id")) && s(m, "userId").equals(me))) {
                throw new ApiException("您不是该圈子成员");
            }
            return "退出成功";
        });
    }

    static Map<String, Object> circle(Store store, String imGroupId) {
        Map<String, Object> circle = store.find("circles", "imGroupId", imGroupId);
        if (circle == null) {
            throw new ApiException("圈子不存在");
        }
        return circle;
    }

    /** the circle of the call's imGroupId, which the signed-in user must own */
    private static Map<String, Object> owned(Call call) {
        // The session is checked first, so an unknown session gives code 11001 even when the
        // circle does not exist; existence is checked before ownership.
        String me = s(call.user(), "id");
        Map<String, Object> circle = circle(call.store, call.param("imGroupId"));
        if (!s(circle, "userId").equals(me)) {
            throw new ApiException("只有圈主可以操作");
        }
        return circle;
    }

    /** imGroupId, name, logo, introduce (HotCircleDto, MyCircleDto, search) */
    static Map<String, Object> circleCard(Map<String, Object> circle) {
        return dto("imGroupId", circle.get("imGroupId"), "name", circle.get("name"), "logo", s(circle, "logo"),
                "introduce", circle.get("introduce"));
    }

    /** membership rows, the owner first, then in order of joining */
    private static List<Map<String, Object>> members(Store store, Map<String, Object> circle) {
        // false sorts before true, so the owner's row comes first, then rows by createTime as
        // text, with the id as tie-breaker. An owner who has a later createTime than the other
        // members still leads.
        return sorted(rows(store, "circleMembers", m -> s(m, "circleId").equals(s(circle, "id"))), Comparator.comparing(
                (Map<String, Object> m) -> !s(m, "userId").equals(s(circle, "userId"))).thenComparing(m -> s(m, "createTime"))
                .thenComparing(m -> n(m, "id")));
    }

    private static boolean isMember(Store store, Map<String, Object> circle, String userId) {
        return count(store, "circleMembers", m -> s(m, "circleId").equals(s(circle, "id")) && s(m, "userId").equals(userId)) > 0;
    }

    private static String leader(Map<String, Object> circle, String userId) {
        // A null circle, as sent by followUserList without an imGroupId, gives "0".
        return circle != null && s(circle, "userId").equals(userId) ? "1" : "0";
    }

    /** MyCircleDto page of the circles the user belongs to, latest joined first */
    private static List<Map<String, Object>> circlesOf(Call call, String userId) {
        // Paging is applied to membership rows before the circle lookup, so a page can come out
        // shorter when a row points to a circle that no longer exists.
        return page(call, sorted(rows(call.store, "circleMembers", m -> s(m, "userId").equals(userId)), newest())).stream()
                .map(m -> call.store.find("circles", "id", m.get("circleId"))).filter(c -> c != null)
                .map(CarClubCircleRoutes::circleCard).collect(Collectors.toList());
    }

    /** FollowUserDto: users grouped under the first letter of their nickname, A-Z then # */
    private static List<Map<String, Object>> byLetter(Store store, List<String> userIds, Map<String, Object> circle) {
        // Keys other than "#" compare false and sort alphabetically before "#"; for example, "B",
        // "#" and "A" are listed as A, B, #.
        TreeMap<String, List<Map<String, Object>>> groups = new TreeMap<>(Comparator.comparing((String l) -> l.equals("#"))
                .thenComparing(l -> l));
        for (String id : userIds) {
            groups.computeIfAbsent(letter(nick(store, id)), l -> new ArrayList<>()).add(dto("id", id, "name", nick(store, id),
                    "avatar", avatar(store, id), "isCircleLeader", leader(circle, id)));
        }
        // Each letter becomes one {index, children} entry, with the users kept in the order they
        // were given.
        return groups.entrySet().stream().map(e -> dto("index", e.getKey(), "children", e.getValue())).collect(Collectors.toList());
    }

    /** the initial (A-Z) of a name's first letter or common Chinese character, else "#" */
    static String letter(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        // A Latin initial is upper-cased and returned directly, so "bob" goes under "B".
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        try {
            byte[] gb = String.valueOf(c).getBytes("GB2312");
            if (gb.length == 2) {
                // A character that GB2312 can encode gives two bytes, which are joined into one
                // code, high byte first. Anything that gives another byte length falls through to
                // "#".
                int code = (gb[0] & 0xff) << 8 | (gb[1] & 0xff);
                // GB2312 level-1 characters are ordered by pinyin: where each initial starts
                int[] starts = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
                        0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
                // initials has 23 letters and starts has 24 entries, so starts[i + 1] is always in
                // range. I, U and V never come out, and codes below the first boundary or at or
                // above the last one give "#". For example, code 0xB0C4 lies in [0xB0A1, 0xB0C5),
                // so it gives "A".
                String initials = "ABCDEFGHJKLMNOPQRSTWXYZ";
                for (int i = 0; i < initials.length(); i++) {
                    if (code >= starts[i] && code < starts[i + 1]) {
                        return String.valueOf(initials.charAt(i));
                    }
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // no GB2312 in this runtime: "#"
        }
        return "#";
    }

    // -------------------------------------------------------------------- people and user pages

    private static void people(BackendServer server) {
        server.route(API + "carFriendsHomepageFollow.json", call -> {
            String me = s(call.user(), "id");
            // The target must be an existing user, and its stored id is used from then on.
            String other = s(existing(call.store, "users", call.param("userId"), "用户不存在"), "id");
            if (other.equals(me)) {
                throw new ApiException("不能关注自己");
            }
            // Following the same user twice adds no second row. The reply gives the status after
            // the follow, which is "1", or "2" when the other user already follows back.
            if (!following(call.store, me, other)) {
                call.store.insert("follows", dto("userId", me, "followUserId", other, "createTime", now()));
            }
            return dto("isCrossCorrelation", cross(call.store, me, other));
        });
        server.route(API + "cancelAttention.json", call -> {
            String me = s(call.user(), "id");
            String other = call.param("userId");
            // The target is not checked, and removing nothing still reports success.
            call.store.table("follows").removeIf(f -> s(f, "userId").equals(me) && s(f, "followUserId").equals(other));
            return "取消关注成功";
        });
        // This route is registered under its full path, not under the API prefix that the other
        // routes use.
        server.route("/api/api/user/carCircle/carFriendsHomepageUserDetails.json", call -> userDetails(call, userParam(call)));
        server.route(API + "userDetails.json", call -> userDetails(call, s(call.user(), "id")));
        server.route(API + "myDynamic.json", call -> dynamic(call, s(call.user(), "id")));
        server.route(API + "othersDynamic.json", call -> dynamic(call, userParam(call)));
        // The Synthesis variants show the list of a userId that is sent, falling back to the
        // session user. The other two always use the session user.
        server.route(API + "peopleOfConcernSynthesis.json", call -> people(call, follows(call.store, userParam(call))));
        server.route(API + "peopleOfConcern.json", call -> people(call, follows(call.store, s(call.user(), "id"))));
        server.route(API + "myFansSynthesis.json", call -> people(call, fans(call.store, userParam(call))));
        server.route(API + "myFansSearch.json", call -> people(call, fans(call.store, s(call.user(), "id"))));
    }

    /** the userId sent, or the signed-in user's when it is empty */
    private static String userParam(Call call) {
        String userId = call.param("userId").trim();
        // An empty userId needs a valid session, because call.user() fails otherwise with code
        // 11001.
        return userId.isEmpty() ? s(call.user(), "id") : userId;
    }

    static boolean following(Store store, String userId, String other) {
        return count(store, "follows", f -> s(f, "userId").equals(userId) && s(f, "followUserId").equals(other)) > 0;
    }

    /** 0 the viewer doesn't follow the user, 1 follows, 2 both follow each other */
    private static String cross(Store store, String viewer, String other) {
        // For example, if the viewer follows the other user and the other user follows back, the
        // result is "2". If the viewer follows and there is no follow back, it is "1".
        return !following(store, viewer, other) ? "0" : following(store, other, viewer) ? "2" : "1";
    }

    /** ids the user follows, latest first */
    private static List<String> follows(Store store, String userId) {
        return sorted(rows(store, "follows", f -> s(f, "userId").equals(userId)), newest()).stream()
                .map(f -> s(f, "followUserId")).collect(Collectors.toList());
    }

    /** ids following the user, latest first */
    private static List<String> fans(Store store, String userId) {
        return sorted(rows(store, "follows", f -> s(f, "followUserId").equals(userId)), newest()).stream()
                .map(f -> s(f, "userId")).collect(Collectors.toList());
    }

    /** PeopleOfConcernDto page of the users whose nickname holds searchContent */
    private static List<Map<String, Object>> people(Call call, List<String> userIds) {
        String me = viewer(call);
        String keyword = call.param("searchContent").trim();
        // Deleted users and nicknames without the keyword are filtered out before paging, so pages
        // are not shortened. isCrossCorrelation is measured from the viewer, not from the user
        // whose list this is.
        return page(call, userIds.stream().filter(id -> call.store.find("users", "id", id) != null && has(nick(call.store, id), keyword))
                .collect(Collectors.toList())).stream().map(id -> dto("isCrossCorrelation", cross(call.store, me, id),
                "avatar", avatar(call.store, id), "fansNum", String.valueOf(fans(call.store, id).size()), "id", id,
                "invitationNum", String.valueOf(count(call.store, "invitations", p -> s(p, "userId").equals(id))),
                "nickName", nick(call.store, id))).collect(Collectors.toList());
    }

    /** UserDetailsDto of the user as the viewer sees it */
    private static Map<String, Object> userDetails(Call call, String userId) {
        // This call only throws "用户不存在" for an unknown user; the row it returns is not used.
        existing(call.store, "users", userId, "用户不存在");
        String me = viewer(call);
        return dto("avatar", avatar(call.store, userId), "nickName", nick(call.store, userId),
                "followNum", String.valueOf(follows(call.store, userId).size()), "fansNum", String.valueOf(fans(call.store, userId).size()),
                "isFollow", cross(call.store, me, userId), "userTags", tags(call.store, userId));
    }

    /** MyDynamicDto page of the user's posts, newest first */
    private static List<Map<String, Object>> dynamic(Call call, String userId) {
        String me = viewer(call);
        return page(call, sorted(rows(call.store, "invitations", p -> s(p, "userId").equals(userId)), newest())).stream().map(p -> {
            Map<String, Object> dto = dto("invitationId", p.get("id"), "content", p.get("content"), "invitationTime", time(p));
            dto.putAll(postCounts(call.store, p, me));
            // The user's own post list drops the isThumbsup flag that postCounts gives, while the
            // circle news feed keeps it.
            dto.remove("isThumbsup");
            dto.put("invitationPics", pics(p));
            return dto;
        }).collect(Collectors.toList());
    }
}
