/*
 * Part of the backend stand-in (see BackendServer): the car club (api/CarClubChosenApi.java), first
 * half: posts ("invitations") with images or one video, comments and replies, likes, collections,
 * topics, the keyword search and the car-club messages. Circles, follows and the user pages are in
 * CarClubCircleRoutes. Seed data: carclub-data.json.
 * Likes are typed as the screens send them: 1 post, 2 comment, 3 reply. Messages (table
 * carClubMessages) are typed as AllMessageDto reads them: 1 comment, 2 reply, 3 like, 4 join request.
 */
package backendstub;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class CarClubRoutes {

    static final String API = "/api/user/carCircle/";
    static final String NOT = API + "not/";
    /** viewer and list → where the next batch of topics starts (home topic list, "换一批") */
    private static final Map<String, Integer> batches = new HashMap<>();

    static void register(BackendServer server) throws IOException {
        server.store().seed("carclub-data.json");
        posts(server);
        comments(server);
        topics(server);
        messages(server);
        CarClubCircleRoutes.register(server);
    }

    // ---------------------------------------------------------------------------------- posts

    private static void posts(BackendServer server) {
        server.route(NOT + "hotInvitation.json", call -> page(call, sorted(call.store.table("invitations"),
                hotness(call.store))).stream().map(p -> postCard(call.store, p)).collect(Collectors.toList()));
        server.route(NOT + "invitationDetails.json", call -> {
            Map<String, Object> post = post(call.store, call.param("id"));
            post.put("readNum", String.valueOf(n(post, "readNum") + 1));
            String me = viewer(call);
            String author = s(post, "userId");
            Map<String, Object> dto = dto("userId", author, "userName", nick(call.store, author),
                    "userAvatar", avatar(call.store, author), "userTags", tags(call.store, author),
                    "follow", CarClubCircleRoutes.following(call.store, me, author) ? "1" : "0",
                    "isCollect", collected(call.store, me, s(post, "id")) ? "1" : "0");
            dto.putAll(postCounts(call.store, post, me));
            dto.put("content", post.get("content"));
            dto.put("createTime", time(post));
            dto.put("invitationPics", pics(post));
            return dto;
        });
        server.route(API + "saveInvitation.json", call -> {
            Map<String, Object> user = call.user();
            String content = call.require("content", "说说您的想法~");
            List<String> images = split(call.param("images"));
            if (images.isEmpty()) {
                throw new ApiException("请上传图片或视频");
            }
            List<String> names = split(call.param("topicCategoryName"));
            if (names.isEmpty()) {
                throw new ApiException("请选择话题");
            }
            String type = call.param("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new ApiException("请上传图片或视频");
            }
            List<String> topicIds = new ArrayList<>();
            for (String name : new LinkedHashSet<>(names)) {
                Map<String, Object> topic = call.store.find("topics", "name", name);
                if (topic == null) {
                    topic = call.store.insert("topics", dto("name", name, "image", "", "readNum", "0", "createTime", now()));
                }
                topicIds.add(s(topic, "id"));
            }
            call.store.insert("invitations", dto("userId", user.get("id"), "content", content,
                    "address", call.param("address"), "type", type,
                    "images", String.join(",", type.equals("2") ? images.subList(0, 1) : images),
                    "topicIds", String.join(",", topicIds), "readNum", "0", "createTime", now()));
            return "发布成功";
        });
        server.route(API + "saveThumbsUp.json", call -> {
            String me = s(call.user(), "id");
            String type = call.param("type");
            String id = call.param("id");
            Map<String, Object> target = likeTarget(call.store, type, id);
            if (liked(call.store, me, type, id)) {
                throw new ApiException("您已点过赞了");
            }
            call.store.insert("thumbsUps", dto("userId", me, "type", type, "targetId", id, "createTime", now()));
            String owner = s(target, type.equals("3") ? "fromUserId" : "userId");
            if (!owner.equals(me)) {
                call.store.insert("carClubMessages", dto("toUserId", owner, "fromUserId", me, "type", "3",
                        "thumbsupType", type, "targetId", id,
                        "invitationId", type.equals("1") ? id : s(target, "invitationId"), "read", "0", "createTime", now()));
            }
            return "点赞成功";
        });
        server.route(API + "cancelThumbsUp.json", call -> {
            String me = s(call.user(), "id");
            String type = call.param("type");
            String id = call.param("id");
            likeTarget(call.store, type, id);
            if (!call.store.table("thumbsUps").removeIf(r -> s(r, "userId").equals(me) && s(r, "type").equals(type)
                    && s(r, "targetId").equals(id))) {
                throw new ApiException("您还没有点赞");
            }
            call.store.table("carClubMessages").removeIf(m -> s(m, "type").equals("3") && s(m, "fromUserId").equals(me)
                    && s(m, "thumbsupType").equals(type) && s(m, "targetId").equals(id));
            return "取消成功";
        });
        server.route(API + "collectionPost.json", call -> {
            String me = s(call.user(), "id");
            String id = s(post(call.store, call.param("invitationId")), "id");
            if (collected(call.store, me, id)) {
                throw new ApiException("您已收藏过该帖子");
            }
            call.store.insert("postCollections", dto("userId", me, "invitationId", id, "createTime", now()));
            return "收藏成功";
        });
        server.route(API + "cancelCollectionPost.json", call -> {
            String me = s(call.user(), "id");
            String id = call.param("invitationId");
            if (!call.store.table("postCollections").removeIf(r -> s(r, "userId").equals(me) && s(r, "invitationId").equals(id))) {
                throw new ApiException("您还没有收藏该帖子");
            }
            return "取消成功";
        });
        server.route(API + "homePageSearch.json", call -> {
            String keyword = call.param("searchContent").trim();
            Store store = call.store;
            Map<String, Object> dto = dto("hotTopicResult", new ArrayList<>(), "invitationListResultList", new ArrayList<>(),
                    "circleListResult", new ArrayList<>());
            switch (call.param("type")) {
                case "1":
                    dto.put("invitationListResultList", page(call, sorted(rows(store, "invitations", p -> has(s(p, "content"), keyword)
                            || has(nick(store, s(p, "userId")), keyword) || topicNames(store, p).stream().anyMatch(t -> has(t, keyword))),
                            newest())).stream().map(p -> pick(postCard(store, p), "id", "image", "content", "userName", "userAvatar", "readNum"))
                            .collect(Collectors.toList()));
                    break;
                case "2":
                    dto.put("hotTopicResult", page(call, rows(store, "topics", t -> has(s(t, "name"), keyword))).stream()
                            .map(t -> dto("id", t.get("id"), "name", t.get("name"), "joinNum", String.valueOf(joinNum(store, t))))
                            .collect(Collectors.toList()));
                    break;
                case "3":
                    dto.put("circleListResult", page(call, rows(store, "circles", c -> has(s(c, "name"), keyword)
                            || has(s(c, "introduce"), keyword))).stream().map(CarClubCircleRoutes::circleCard).collect(Collectors.toList()));
                    break;
                default:
                    throw new ApiException("搜索类型错误");
            }
            return dto;
        });
    }

    /** HotInvitationDto (also the post rows of topics and search) */
    static Map<String, Object> postCard(Store store, Map<String, Object> post) {
        List<String> images = split(s(post, "images"));
        String author = s(post, "userId");
        return dto("id", post.get("id"), "image", images.isEmpty() ? "" : images.get(0), "mediaType", s(post, "type"),
                "content", post.get("content"), "userAvatar", avatar(store, author), "userName", nick(store, author),
                "readNum", s(post, "readNum"));
    }

    /** readNum, thumbsupNum, commentNum and isThumbsup of a post for the viewer me ("" when signed out) */
    static Map<String, Object> postCounts(Store store, Map<String, Object> post, String me) {
        String id = s(post, "id");
        return dto("readNum", s(post, "readNum"), "thumbsupNum", String.valueOf(likes(store, "1", id)),
                "commentNum", String.valueOf(commentNum(store, id)), "isThumbsup", liked(store, me, "1", id) ? "1" : "0");
    }

    /** InvitationPicsBean: one entry a URL, typed like the post (1 images, 2 video) */
    static List<Map<String, Object>> pics(Map<String, Object> post) {
        return split(s(post, "images")).stream().map(url -> dto("image", url, "type", s(post, "type"))).collect(Collectors.toList());
    }

    static Map<String, Object> post(Store store, String id) {
        Map<String, Object> post = store.find("invitations", "id", id);
        if (post == null) {
            throw new ApiException("帖子不存在");
        }
        return post;
    }

    static Comparator<Map<String, Object>> newest() {
        return Comparator.comparing((Map<String, Object> r) -> s(r, "createTime")).thenComparing(r -> n(r, "id")).reversed();
    }

    /** hot posts first: reads + 5 per like + 3 per comment, then the newest */
    private static Comparator<Map<String, Object>> hotness(Store store) {
        return Comparator.comparing((Map<String, Object> p) -> n(p, "readNum") + 5 * likes(store, "1", s(p, "id"))
                + 3 * commentNum(store, s(p, "id"))).reversed().thenComparing(newest());
    }

    private static Map<String, Object> likeTarget(Store store, String type, String id) {
        switch (type) {
            case "1":
                return post(store, id);
            case "2":
                return existing(store, "invitationComments", id, "评论不存在");
            case "3":
                return existing(store, "commentReplies", id, "回复不存在");
            default:
                throw new ApiException("点赞类型错误");
        }
    }

    static boolean liked(Store store, String userId, String type, String id) {
        return count(store, "thumbsUps", r -> s(r, "userId").equals(userId) && s(r, "type").equals(type) && s(r, "targetId").equals(id)) > 0;
    }

    static int likes(Store store, String type, String id) {
        return count(store, "thumbsUps", r -> s(r, "type").equals(type) && s(r, "targetId").equals(id));
    }

    static boolean collected(Store store, String userId, String postId) {
        return count(store, "postCollections", r -> s(r, "userId").equals(userId) && s(r, "invitationId").equals(postId)) > 0;
    }

    /** a post's comments (replies not counted) */
    static int commentNum(Store store, String postId) {
        return count(store, "invitationComments", c -> s(c, "invitationId").equals(postId));
    }

    // ------------------------------------------------------------------- comments and replies

    private static void comments(BackendServer server) {
        server.route(NOT + "invitationComment.json", call -> {
            String postId = s(post(call.store, call.param("invitationId")), "id");
            String me = viewer(call);
            List<Map<String, Object>> all = sorted(rows(call.store, "invitationComments", c -> s(c, "invitationId").equals(postId)), newest());
            List<Map<String, Object>> hot = sorted(rows(call.store, "invitationComments", c -> s(c, "invitationId").equals(postId)
                    && likes(call.store, "2", s(c, "id")) > 0), Comparator.comparing((Map<String, Object> c) ->
                    likes(call.store, "2", s(c, "id"))).reversed().thenComparing(newest()));
            return dto("hotComments", hot.subList(0, Math.min(3, hot.size())).stream()
                            .map(c -> comment(call.store, c, me, replies(call.store, c).stream().limit(3).collect(Collectors.toList())))
                            .collect(Collectors.toList()),
                    "allComments", page(call, all).stream()
                            .map(c -> comment(call.store, c, me, replies(call.store, c).stream().limit(3).collect(Collectors.toList())))
                            .collect(Collectors.toList()),
                    "allCommentsNumber", String.valueOf(all.size()));
        });
        server.route(NOT + "invitationCommentReply.json", call -> {
            Map<String, Object> comment = existing(call.store, "invitationComments", call.param("commentId"), "评论不存在");
            return comment(call.store, comment, viewer(call), page(call, replies(call.store, comment)));
        });
        server.route(API + "saveInvitationComment.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> post = post(call.store, call.param("invitationId"));
            Map<String, Object> comment = call.store.insert("invitationComments", dto("invitationId", post.get("id"), "userId", me,
                    "content", call.require("content", "请输入内容"), "createTime", now()));
            if (!s(post, "userId").equals(me)) {
                call.store.insert("carClubMessages", dto("toUserId", post.get("userId"), "fromUserId", me, "type", "1",
                        "targetId", comment.get("id"), "invitationId", post.get("id"), "read", "0", "createTime", now()));
            }
            return dto("id", comment.get("id"));
        });
        server.route(API + "saveInvitationCommentReply.json", call -> {
            String me = s(call.user(), "id");
            String content = call.require("content", "请输入内容");
            String replyType = call.param("replyType");
            Map<String, Object> comment;
            String replyId = "";
            String toUser;
            if (replyType.equals("1")) {
                comment = existing(call.store, "invitationComments", call.param("commentId"), "评论不存在");
                toUser = s(comment, "userId");
            } else if (replyType.equals("2")) {
                Map<String, Object> target = existing(call.store, "commentReplies", call.param("replyId"), "回复不存在");
                comment = existing(call.store, "invitationComments", s(target, "commentId"), "评论不存在");
                replyId = s(target, "id");
                toUser = s(target, "fromUserId");
            } else {
                throw new ApiException("回复类型错误");
            }
            if (toUser.equals(me)) {
                throw new ApiException("不能回复自己");
            }
            Map<String, Object> reply = call.store.insert("commentReplies", dto("invitationId", comment.get("invitationId"),
                    "commentId", comment.get("id"), "replyType", replyType, "replyId", replyId, "fromUserId", me,
                    "toUserId", toUser, "content", content, "createTime", now()));
            call.store.insert("carClubMessages", dto("toUserId", toUser, "fromUserId", me, "type", "2", "targetId", reply.get("id"),
                    "invitationId", comment.get("invitationId"), "read", "0", "createTime", now()));
            return dto("id", reply.get("id"));
        });
    }

    /** a comment's replies, oldest first */
    private static List<Map<String, Object>> replies(Store store, Map<String, Object> comment) {
        return sorted(rows(store, "commentReplies", r -> s(r, "commentId").equals(s(comment, "id"))), newest().reversed());
    }

    /** PostDetailCommentDto.CommentsBean with the given replies */
    private static Map<String, Object> comment(Store store, Map<String, Object> c, String me, List<Map<String, Object>> replies) {
        String id = s(c, "id");
        return dto("id", id, "invitationId", c.get("invitationId"), "userId", c.get("userId"),
                "userName", nick(store, s(c, "userId")), "userAvatar", avatar(store, s(c, "userId")), "content", c.get("content"),
                "createTime", time(c), "isThumbsup", liked(store, me, "2", id) ? "1" : "0",
                "thumbsupNum", String.valueOf(likes(store, "2", id)),
                "replyNumber", String.valueOf(count(store, "commentReplies", r -> s(r, "commentId").equals(id))),
                "commentReply", replies.stream().map(r -> dto("id", r.get("id"), "commentId", r.get("commentId"),
                        "invitationId", r.get("invitationId"), "replyType", r.get("replyType"), "fromUserId", r.get("fromUserId"),
                        "fromNickName", nick(store, s(r, "fromUserId")), "fromAvatar", avatar(store, s(r, "fromUserId")),
                        "nickName", nick(store, s(r, "toUserId")), "content", r.get("content"), "createTime", time(r),
                        "isReplyThumbsup", liked(store, me, "3", s(r, "id")) ? "1" : "0",
                        "replyThumbNumber", String.valueOf(likes(store, "3", s(r, "id"))))).collect(Collectors.toList()));
    }

    // --------------------------------------------------------------------------------- topics

    private static void topics(BackendServer server) {
        server.route(NOT + "hotTopic.json", call -> hotTopics(call.store).stream().limit(3)
                .map(t -> topicChat(call.store, t)).collect(Collectors.toList()));
        server.route(NOT + "chat.json", call -> batch(call, "chat", 5).stream()
                .map(t -> topicChat(call.store, t)).collect(Collectors.toList()));
        server.route(API + "hotTopicChangeBatch.json", call -> batch(call, "change", 6).stream()
                .map(t -> dto("name", t.get("name"), "joinNum", String.valueOf(joinNum(call.store, t)))).collect(Collectors.toList()));
        server.route(API + "usedTopicList.json", call -> {
            String me = s(call.user(), "id");
            Set<String> used = new LinkedHashSet<>();
            sorted(rows(call.store, "invitations", p -> s(p, "userId").equals(me)), newest())
                    .forEach(p -> used.addAll(split(s(p, "topicIds"))));
            return page(call, new ArrayList<>(used)).stream().map(id -> call.store.find("topics", "id", id))
                    .map(t -> dto("name", t.get("name"), "joinNum", String.valueOf(joinNum(call.store, t)))).collect(Collectors.toList());
        });
        server.route(API + "moreHotTopic.json", call -> hotTopics(call.store).stream()
                .map(t -> topicRank(call.store, t)).collect(Collectors.toList()));
        server.route(API + "topicCategorySearch.json", call -> page(call, sorted(rows(call.store, "topics",
                t -> has(s(t, "name"), call.param("searchContent").trim())), topicOrder(call.store))).stream()
                .map(t -> topicRank(call.store, t)).collect(Collectors.toList()));
        server.route(NOT + "topicHomePage.json", call -> {
            Map<String, Object> topic = existing(call.store, "topics", call.param("topicCategoryId"), "话题不存在");
            if (intParam(call, "pageNumber", 1) == 1) {
                topic.put("readNum", String.valueOf(n(topic, "readNum") + 1));
            }
            List<Map<String, Object>> posts = sorted(rows(call.store, "invitations", p -> split(s(p, "topicIds")).contains(s(topic, "id"))),
                    call.param("status").equals("2") ? hotness(call.store) : newest());
            return dto("name", topic.get("name"), "readNum", s(topic, "readNum"), "joinNum", String.valueOf(joinNum(call.store, topic)),
                    "invitationListResult", page(call, posts).stream().map(p -> postCard(call.store, p)).collect(Collectors.toList()));
        });
    }

    /** people who posted under the topic */
    static int joinNum(Store store, Map<String, Object> topic) {
        return (int) rows(store, "invitations", p -> split(s(p, "topicIds")).contains(s(topic, "id"))).stream()
                .map(p -> s(p, "userId")).distinct().count();
    }

    private static Comparator<Map<String, Object>> topicOrder(Store store) {
        return Comparator.comparing((Map<String, Object> t) -> joinNum(store, t)).thenComparing(t -> n(t, "readNum")).reversed()
                .thenComparing(t -> n(t, "id"));
    }

    private static List<Map<String, Object>> hotTopics(Store store) {
        return sorted(store.table("topics"), topicOrder(store));
    }

    /** the next size topics of the hot list for this viewer; starts over after the last */
    private static List<Map<String, Object>> batch(Call call, String list, int size) {
        List<Map<String, Object>> topics = hotTopics(call.store);
        String key = list + ":" + call.session;
        int from = batches.getOrDefault(key, 0);
        if (from >= topics.size()) {
            from = 0;
        }
        batches.put(key, from + size >= topics.size() ? 0 : from + size);
        return topics.subList(from, Math.min(topics.size(), from + size));
    }

    /** ChatDto: the topic with its picture (its own, else the newest post's cover) */
    private static Map<String, Object> topicChat(Store store, Map<String, Object> topic) {
        String image = s(topic, "image");
        if (image.isEmpty()) {
            image = sorted(rows(store, "invitations", p -> split(s(p, "topicIds")).contains(s(topic, "id"))), newest()).stream()
                    .map(p -> split(s(p, "images"))).filter(l -> !l.isEmpty()).map(l -> l.get(0)).findFirst().orElse("");
        }
        return dto("id", topic.get("id"), "name", topic.get("name"), "userAvatar", image);
    }

    /** MoreHotTopicDto */
    private static Map<String, Object> topicRank(Store store, Map<String, Object> topic) {
        return dto("id", topic.get("id"), "name", topic.get("name"), "readNum", s(topic, "readNum"),
                "joinNum", String.valueOf(joinNum(store, topic)));
    }

    private static List<String> topicNames(Store store, Map<String, Object> post) {
        return split(s(post, "topicIds")).stream().map(id -> s(store.find("topics", "id", id), "name")).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------------------- messages

    private static void messages(BackendServer server) {
        server.route(API + "allMessage.json", call -> page(call, inbox(call, "1", "2", "3", "4")).stream()
                .map(m -> message(call.store, m)).collect(Collectors.toList()));
        server.route(API + "thumbsupMessage.json", call -> page(call, read(inbox(call, "3"))).stream().map(m -> {
            Map<String, Object> dto = message(call.store, m);
            String type = s(dto, "thumbsupType");
            dto.put("content", dto.get(type.equals("1") ? "invitationContent" : type.equals("2") ? "commentContent" : "replyContent"));
            return pick(dto, "title", "content", "thumbsupType", "userAvatar", "time", "invitationId");
        }).collect(Collectors.toList()));
        server.route(API + "commentReplyMessage.json", call -> page(call, read(inbox(call, "1", "2"))).stream()
                .map(m -> pick(message(call.store, m), "title", "type", "invitationContent", "primaryCommentContent",
                        "commentContent", "userAvatar", "time", "invitationId")).collect(Collectors.toList()));
        server.route(API + "otherMessage.json", call -> page(call, read(inbox(call, "4"))).stream().map(m -> {
            Map<String, Object> dto = message(call.store, m);
            dto.put("userName", nick(call.store, s(m, "fromUserId")));
            return pick(dto, "userId", "userName", "userAvatar", "circleId", "circleName", "auditStatus");
        }).collect(Collectors.toList()));
        server.route(API + "circleMessageNumber.json", call -> {
            String me = s(call.user(), "id");
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("commentReplyMessageNumber", unread(call.store, me, "1", "2"));
            dto.put("otherMessageNumber", unread(call.store, me, "4"));
            dto.put("thumbsupMessageNumber", unread(call.store, me, "3"));
            return dto;
        });
    }

    /** the signed-in user's messages of the types, newest first */
    private static List<Map<String, Object>> inbox(Call call, String... types) {
        String me = s(call.user(), "id");
        List<String> wanted = Arrays.asList(types);
        return sorted(rows(call.store, "carClubMessages", m -> s(m, "toUserId").equals(me) && wanted.contains(s(m, "type"))), newest());
    }

    /** a list screen of one kind shows its messages: they no longer count as new */
    private static List<Map<String, Object>> read(List<Map<String, Object>> messages) {
        messages.forEach(m -> m.put("read", "1"));
        return messages;
    }

    private static String unread(Store store, String me, String... types) {
        List<String> wanted = Arrays.asList(types);
        return String.valueOf(count(store, "carClubMessages", m -> s(m, "toUserId").equals(me) && wanted.contains(s(m, "type"))
                && !s(m, "read").equals("1")));
    }

    /** AllMessageDto of a message row, its texts read from the rows it points at */
    private static Map<String, Object> message(Store store, Map<String, Object> m) {
        String type = s(m, "type");
        String from = s(m, "fromUserId");
        String like = s(m, "thumbsupType");
        Map<String, Object> post = store.find("invitations", "id", m.get("invitationId"));
        String table = type.equals("1") || like.equals("2") ? "invitationComments"
                : type.equals("2") || like.equals("3") ? "commentReplies" : null;
        Map<String, Object> target = table == null ? null : store.find(table, "id", m.get("targetId"));
        String title;
        String primary = "";
        if (type.equals("1")) {
            title = " 评论了你的帖子";
        } else if (type.equals("2")) {
            boolean toComment = s(target, "replyType").equals("1");
            title = toComment ? " 回复了你的评论" : " 回复了你";
            primary = s(toComment ? store.find("invitationComments", "id", s(target, "commentId"))
                    : store.find("commentReplies", "id", s(target, "replyId")), "content");
        } else if (type.equals("3")) {
            title = like.equals("1") ? " 赞了你的帖子" : like.equals("2") ? " 赞了你的评论" : " 赞了你的回复";
        } else {
            title = " 申请加入车友圈";
        }
        Map<String, Object> circle = store.find("circles", "id", m.get("circleId"));
        String audit = s(m, "auditStatus");
        if (audit.equals("1") && (circle == null || now().compareTo(s(m, "expireTime")) > 0)) {
            audit = "4";
        }
        return dto("type", type, "title", nick(store, from) + title, "userId", from, "userAvatar", avatar(store, from),
                "time", time(m), "thumbsupType", like, "invitationId", s(m, "invitationId"),
                "invitationContent", s(post, "content"),
                "commentContent", type.equals("3") && !like.equals("2") ? "" : s(target, "content"),
                "primaryCommentContent", primary, "replyContent", like.equals("3") ? s(target, "content") : "",
                "circleId", s(m, "circleId"), "circleName", circle == null ? s(m, "circleName") : s(circle, "name"),
                "auditStatus", audit);
    }

    // -------------------------------------------------------------------------------- helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** the row's createTime to the minute */
    static String time(Map<String, Object> row) {
        String time = s(row, "createTime");
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    /** a field as text, "" when missing */
    static String s(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static int n(Map<String, Object> row, String key) {
        try {
            return Integer.parseInt(s(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intParam(Call call, String name, int otherwise) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** the signed-in user's id, or "" */
    static String viewer(Call call) {
        return s(call.store.userBySession(call.session), "id");
    }

    static Map<String, Object> dto(Object... pairs) {
        Map<String, Object> dto = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            dto.put((String) pairs[i], pairs[i + 1]);
        }
        return dto;
    }

    static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> dto = new LinkedHashMap<>();
        for (String key : keys) {
            dto.put(key, row.get(key));
        }
        return dto;
    }

    static Map<String, Object> existing(Store store, String table, String id, String message) {
        Map<String, Object> row = store.find(table, "id", id);
        if (row == null) {
            throw new ApiException(message);
        }
        return row;
    }

    static List<Map<String, Object>> rows(Store store, String table, Predicate<Map<String, Object>> filter) {
        return store.table(table).stream().filter(filter).collect(Collectors.toList());
    }

    static int count(Store store, String table, Predicate<Map<String, Object>> filter) {
        return (int) store.table(table).stream().filter(filter).count();
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, Comparator<Map<String, Object>> order) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        list.sort(order);
        return list;
    }

    /** the page the call asks for (pageNumber from 1, pageSize) */
    static <T> List<T> page(Call call, List<T> list) {
        int size = Math.max(1, intParam(call, "pageSize", 10));
        int from = (Math.max(1, intParam(call, "pageNumber", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** "a,b,," → [a, b] */
    static List<String> split(String text) {
        return Arrays.stream(text.split(",")).map(String::trim).filter(t -> !t.isEmpty()).collect(Collectors.toList());
    }

    static boolean has(String text, String keyword) {
        return keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase());
    }

    static String nick(Store store, String userId) {
        return s(store.find("users", "id", userId), "nickName");
    }

    static String avatar(Store store, String userId) {
        return s(store.find("users", "id", userId), "avatar");
    }

    /** UserTagsBean list: the user's tagsId (comma-separated) looked up in table tags */
    static List<Map<String, Object>> tags(Store store, String userId) {
        return split(s(store.find("users", "id", userId), "tagsId")).stream().map(id -> store.find("tags", "id", id))
                .filter(t -> t != null).map(t -> dto("tagsContent", t.get("tagsContent"))).collect(Collectors.toList());
    }
}
