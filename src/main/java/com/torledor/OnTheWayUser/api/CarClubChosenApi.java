package com.torledor.OnTheWayUser.api;

import com.library.http.JsonResult;
import com.torledor.OnTheWayUser.dto.AllMessageDto;
import com.torledor.OnTheWayUser.dto.CarClubSearchDto;
import com.torledor.OnTheWayUser.dto.CategoryDto;
import com.torledor.OnTheWayUser.dto.ChatDto;
import com.torledor.OnTheWayUser.dto.CircleCategoryDto;
import com.torledor.OnTheWayUser.dto.CircleFriendDynDto;
import com.torledor.OnTheWayUser.dto.CircleHomeDto;
import com.torledor.OnTheWayUser.dto.CircleMemberDto;
import com.torledor.OnTheWayUser.dto.CircleMessageNumberDto;
import com.torledor.OnTheWayUser.dto.FocusSuccessDto;
import com.torledor.OnTheWayUser.dto.FollowUserDto;
import com.torledor.OnTheWayUser.dto.HotCircleDto;
import com.torledor.OnTheWayUser.dto.HotInvitationDto;
import com.torledor.OnTheWayUser.dto.HotTopicDto;
import com.torledor.OnTheWayUser.dto.MoreHotTopicDto;
import com.torledor.OnTheWayUser.dto.MyCircleDto;
import com.torledor.OnTheWayUser.dto.MyDynamicDto;
import com.torledor.OnTheWayUser.dto.OtherMsgDto;
import com.torledor.OnTheWayUser.dto.PeopleOfConcernDto;
import com.torledor.OnTheWayUser.dto.PostDetailCommentDto;
import com.torledor.OnTheWayUser.dto.PostDetailDto;
import com.torledor.OnTheWayUser.dto.ReplyMsgDto;
import com.torledor.OnTheWayUser.dto.SavePostCommentDto;
import com.torledor.OnTheWayUser.dto.SavePostCommentReplyDto;
import com.torledor.OnTheWayUser.dto.ThumbsupMsgDto;
import com.torledor.OnTheWayUser.dto.TopicHomePageDto;
import com.torledor.OnTheWayUser.dto.UserDetailsDto;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CarClubChosenApi {

    /**
     * 圈子申请加入
     *
     * @param imGroupId 圈子主键
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/applyJoinCircles.json")
    Observable<JsonResult<String>> applyJoinCircles(@Field("imGroupId") String imGroupId);

    /**
     * 取消点赞
     *
     * @param id   主键
     * @param type 点赞类型：1;//评论点赞 2;//回复点赞
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/cancelThumbsUp.json")
    Observable<JsonResult<String>> cancelThumbsUp(@Field("id") String id, @Field("type") String type);

    /**
     * 圈友动态
     *
     * @param pageNumber 页码
     * @param pageSize   一页多少条
     * @param imGroupId  圈子主键
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/newsOfCircleFriends.json")
    Observable<JsonResult<List<CircleFriendDynDto>>> newsOfCircleFriends(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize,
                                                                         @Field("imGroupId") String imGroupId);


    /**
     * 保存评论点赞/回复点赞信息
     *
     * @param id   主键
     * @param type 点赞类型：1;//评论点赞 2;//回复点赞
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/saveThumbsUp.json")
    Observable<JsonResult<String>> saveThumbsUp(@Field("id") String id, @Field("type") String type);


    /**
     * 取消关注
     *
     * @param userId userId 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/cancelAttention.json")
    Observable<JsonResult<String>> cancelAttention(@Field("userId") String userId);


    /**
     * 退圈/解散圈子
     *
     * @param imGroupId 群id
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/deleteAndExit.json")
    Observable<JsonResult<String>> deleteAndExit(@Field("imGroupId") String imGroupId);

    /**
     * 删除圈子
     *
     * @param imGroupId 群id
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/deleteCircle.json")
    Observable<JsonResult<String>> deleteCircle(@Field("imGroupId") String imGroupId);

    /**
     * 删除成员
     *
     * @param imGroupId 群id
     * @param userIds   删除成员userId 集合
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/deleteMember.json")
    Observable<JsonResult<String>> deleteMember(@Field("imGroupId") String imGroupId, @Field("userIds") String userIds);


    /**
     * 同意拒绝圈子申请
     *
     * @param applyUserId 申请用户id
     * @param circlesId   申请加入的圈子id
     * @param auditStatus 审查状态 1.同意 2.拒绝
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/examineApplyJoinCircles.json")
    Observable<JsonResult<String>> examineApplyJoinCircles(@Field("applyUserId") String applyUserId,
                                                           @Field("circlesId") String circlesId, @Field("auditStatus") String auditStatus);

    /**
     * 邀请好友加入圈子
     *
     * @param imGroupId 群id
     * @param userIds   用户id集合
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/inviteFriendsJoinCircles.json")
    Observable<JsonResult<String>> inviteFriendsJoinCircles(@Field("imGroupId") String imGroupId, @Field("userIds") String userIds);


    /**
     * 引用热门话题
     *
     * @param pageNumber 页码
     * @param pageSize   一页多少条
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/usedTopicList.json")
    Observable<JsonResult<List<HotTopicDto>>> usedTopicList(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize);


    /**
     * 取消收藏贴子
     *
     * @param invitationId 帖子主键
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/cancelCollectionPost.json")
    Observable<JsonResult<String>> cancelCollectionPost(@Field("invitationId") String invitationId);

    /**
     * 收藏贴子（即帖子收藏）
     *
     * @param invitationId 帖子主键
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/collectionPost.json")
    Observable<JsonResult<String>> collectionPost(@Field("invitationId") String invitationId);

    /**
     * 保存评论
     *
     * @param invitationId 贴子主键
     * @param content      评论内容
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/saveInvitationComment.json")
    Observable<JsonResult<SavePostCommentDto>> saveInvitationComment(@Field("invitationId") String invitationId, @Field("content") String content);

    /**
     * 圈子贴子评论回复
     *
     * @param invitationId   评论主键
     * @param commentId      评论id
     * @param commentReplyId 回复id
     * @param replyType      回复类型(1：回复评论,2：回复回复）
     * @param toUserId       该回复给哪个用户
     * @param content        回复内容
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/saveInvitationCommentReply.json")
    Observable<JsonResult<SavePostCommentReplyDto>> saveInvitationCommentReply(@Field("invitationId") String invitationId, @Field("commentId") String commentId,
                                                                               @Field("replyId") String commentReplyId, @Field("replyType") String replyType,
                                                                               @Field("toUserId") String toUserId, @Field("content") String content);


    /**
     * 查询热门贴子
     *
     * @param pageNumber 页码
     * @param pageSize   页码数量
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/not/hotInvitation.json")
    Observable<JsonResult<List<HotInvitationDto>>> hotInvitation(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize);

    /**
     * 贴子详情
     *
     * @param invitationId 贴子主键
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/not/invitationDetails.json")
    Observable<JsonResult<PostDetailDto>> invitationDetails(@Field("id") String invitationId);


    /**
     * 查詢熱門圈子
     *
     * @return
     */
    @POST("api/user/carCircle/not/hotCircle.json")
    Observable<JsonResult<List<HotCircleDto>>> hotCircle();


    /**
     * 发帖 查询热门话题
     *
     * @return
     */
    @POST("api/user/carCircle/not/hotTopic.json")
    Observable<JsonResult<List<ChatDto>>> hotTopic();

    /**
     * 聊天
     *
     * @return
     */
    @POST("api/user/carCircle/not/chat.json")
    Observable<JsonResult<List<ChatDto>>> chat();

    /**
     * 发帖查询话题分类
     *
     * @return
     */
    @POST("api/user/carCircle/not/allCircleCategory.json")
    Observable<JsonResult<List<CircleCategoryDto>>> allCircleCategory();


    /**
     * 点赞消息
     *
     * @param pageNumber 页码
     * @param pageSize   一页有多少条
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/thumbsupMessage.json")
    Observable<JsonResult<List<ThumbsupMsgDto>>> thumbsupMessage(@Field("pageNumber") Integer pageNumber,
                                                                  @Field("pageSize") Integer pageSize);

    /**
     * 回复消息
     *
     * @param pageNumber 页码
     * @param pageSize   一页有多少条
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/commentReplyMessage.json")
    Observable<JsonResult<List<ReplyMsgDto>>> commentReplyMessage(@Field("pageNumber") Integer pageNumber,
                                                                  @Field("pageSize") Integer pageSize);

    /**
     * 其他消息
     *
     * @param pageNumber 页码
     * @param pageSize   一页有多少条
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/otherMessage.json")
    Observable<JsonResult<List<OtherMsgDto>>> otherMessage(@Field("pageNumber") Integer pageNumber,
                                                            @Field("pageSize") Integer pageSize);

    /**
     * 全部消息
     *
     * @param pageNumber 页码
     * @param pageSize   一页有多少条
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/allMessage.json")
    Observable<JsonResult<List<AllMessageDto>>> allMessage(@Field("pageNumber") Integer pageNumber,
                                                           @Field("pageSize") Integer pageSize);


    /**
     * 车友主页用户详情
     *
     * @param userId 用户id
     * @return
     */

    @FormUrlEncoded
    @POST("/api/api/user/carCircle/carFriendsHomepageUserDetails.json")
    Observable<JsonResult<UserDetailsDto>> carFriendUserInfo(@Field("userId") String userId);

    /**
     * 用户详情
     *
     * @return
     */
    @POST("api/user/carCircle/userDetails.json")
    Observable<JsonResult<UserDetailsDto>> userDetails();

    /**
     * 圈子首页
     *
     * @param imGroupId 圈子唯一id
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/circleHomePage.json")
    Observable<JsonResult<CircleHomeDto>> circleHomePage(@Field("imGroupId") String imGroupId);

    /**
     * 不限圈子
     *
     * @param pageNumber     页码
     * @param pageSize 每页显示多少条
     * @param categoryId          话题分类ID
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/not/findCircleByCategory.json")
    Observable<JsonResult<List<CategoryDto>>> findCircleByCategory(@Field("categoryId") String categoryId,
                                                                   @Field("pageNumber") Integer pageNumber,
                                                                   @Field("pageSize") Integer pageSize);


    /**
     * 首页搜索
     *
     * @param pageNumber     页码
     * @param pageSize 每页显示多少条
     * @param keyword          搜索关键字,
     * @param type             搜索类型
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/homePageSearch.json")
    Observable<JsonResult<CarClubSearchDto>> homePageSearch(@Field("searchContent") String keyword,
                                                            @Field("type") String type,
                                                            @Field("pageNumber") Integer pageNumber,
                                                            @Field("pageSize") Integer pageSize);

    /**
     * 我的动态
     *
     * @param pageNumber 页码
     * @param pageSize   一页多少条
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/myDynamic.json")
    Observable<JsonResult<List<MyDynamicDto>>> myDynamic(@Field("pageNumber") Integer pageNumber,
                                                          @Field("pageSize") Integer pageSize);


    /**
     * 保存贴子发布
     *
     * @param address           定位地址
     * @param content           帖子内容
     * @param topicCategoryName 话题分类
     * @param images            图片json字符串
     * @param type              类型
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/saveInvitation.json")
    Observable<JsonResult<String>> saveInvitation(@Field("address") String address, @Field("content") String content, @Field("topicCategoryName") String topicCategoryName,
                                                  @Field("images") String images, @Field("type") String type);


    /**
     * 其他人的动态
     *
     * @param userId     用户id
     * @param pageNumber 页码
     * @param pageSize   一页多少条
     * @return
     */


    @FormUrlEncoded
    @POST("api/user/carCircle/othersDynamic.json")
    Observable<JsonResult<List<MyDynamicDto>>> othersDynamic(@Field("userId") String userId,
                                                              @Field("pageNumber") Integer pageNumber,
                                                              @Field("pageSize") Integer pageSize);

    /**
     * 其他人的圈子
     *
     * @param pageNumber 页码
     * @param pageSize   一页多少条
     * @param userId     用户id
     * @return
     */


    @FormUrlEncoded
    @POST("api/user/carCircle/not/othersCircle.json")
    Observable<JsonResult<List<MyCircleDto>>> othersCircle(@Field("userId") String userId,
                                                            @Field("pageNumber") Integer pageNumber,
                                                            @Field("pageSize") Integer pageSize);
    /**
     * 我的圈子
     *
     * @param pageNumber 页码
     * @param pageSize   一页多少条
     * @return
     */


    @FormUrlEncoded
    @POST("api/user/carCircle/myCircle.json")
    Observable<JsonResult<List<MyCircleDto>>> myCircle(@Field("pageNumber") Integer pageNumber,
                                                       @Field("pageSize") Integer pageSize);
    /**
     * 圈子统计
     *
     * @return
     */
    @POST("api/user/carCircle/circleMessageNumber.json")
    Observable<JsonResult<CircleMessageNumberDto>> circleMessageNumber();

    /**
     * 更多热门话题
     *
     * @return
     */

    @POST("api/user/carCircle/moreHotTopic.json")
    Observable<JsonResult<List<MoreHotTopicDto>>> moreHotTopic();

    /**
     * 热门话题换一批
     *
     * @return
     */
    @POST("api/user/carCircle/hotTopicChangeBatch.json")
    Observable<JsonResult<List<HotTopicDto>>> hotTopicChangeBatch();


    /**
     * 圈子成员
     *
     * @param imGroupId 圈子唯一id
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/circleMembers.json")
    Observable<JsonResult<List<CircleMemberDto>>> circleMembers(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize, @Field("imGroupId") String imGroupId);

    /**
     * 帖子高级评论
     *
     * @param invitationId 帖子id
     * @param pageNumber   当前页
     * @param pageSize     页长
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/not/invitationComment.json")
    Observable<JsonResult<PostDetailCommentDto>> invitationComment(@Field("invitationId") String invitationId,
                                                                   @Field("pageNumber") Integer pageNumber,
                                                                   @Field("pageSize") Integer pageSize);

    /**
     * 帖子二级评论
     *
     * @param commentId  评论id
     * @param pageNumber 当前页
     * @param pageSize   页长
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/not/invitationCommentReply.json")
    Observable<JsonResult<PostDetailCommentDto.CommentsBean>> invitationCommentReply(@Field("commentId") String commentId,
                                                                                     @Field("pageNumber") Integer pageNumber,
                                                                                     @Field("pageSize") Integer pageSize);


    /**
     * 帖子分页查询
     *
     * @param status
     * @param topicCategoryId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/not/topicHomePage.json")
    Observable<JsonResult<TopicHomePageDto>> topicHomePage(@Field("status") String status,
                                                           @Field("topicCategoryId") String topicCategoryId,
                                                           @Field("pageNumber") Integer pageNumber,
                                                           @Field("pageSize") Integer pageSize);

    /**
     * 关注用户列表
     *
     * @param imGroupId
     * @param searchContent
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/followUserList.json")
    Observable<JsonResult<List<FollowUserDto>>> followUserList(@Field("imGroupId") String imGroupId,
                                                               @Field("searchContent") String searchContent);


    /**
     * 成员列表
     * @param imGroupId
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/memberList.json")
    Observable<JsonResult<List<FollowUserDto>>> memberList(@Field("imGroupId") String imGroupId);


    /**
     * 关注人 搜索
     *
     * @param searchContent 搜索的用户
     * @param pageNumber    页码
     * @param pageSize      页码数量
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/peopleOfConcern.json")
    Observable<JsonResult<List<PeopleOfConcernDto>>> peopleOfConcernSearch(@Field("searchContent") String searchContent,
                                                                           @Field("pageNumber") Integer pageNumber,
                                                                           @Field("pageSize") Integer pageSize);


    /**
     * 粉丝  搜索
     *
     * @param searchContent 搜索的用户
     * @param pageNumber    页码
     * @param pageSize      页码数量
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/myFansSearch.json")
    Observable<JsonResult<List<PeopleOfConcernDto>>> myFansSearch(@Field("searchContent") String searchContent,
                                                                  @Field("pageNumber") Integer pageNumber,
                                                                  @Field("pageSize") Integer pageSize);
    /**
     * 我的粉丝
     *
     * @param searchContent 搜索的用户 非必传
     * @param pageNumber    页码
     * @param pageSize      页码数量
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/myFansSynthesis.json")
    Observable<JsonResult<List<PeopleOfConcernDto>>> myFans(@Field("pageNumber") Integer pageNumber,
                                                            @Field("pageSize") Integer pageSize,
                                                            @Field("userId") String userId,
                                                            @Field("searchContent") String searchContent);

    /**
     * 我的关注人
     *
     * @param searchContent 搜索的用户非必填
     * @param pageNumber    页码
     * @param pageSize      页码数量
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/peopleOfConcernSynthesis.json")
    Observable<JsonResult<List<PeopleOfConcernDto>>> peopleOfConcern(@Field("pageNumber") Integer pageNumber,
                                                                     @Field("pageSize") Integer pageSize,
                                                                     @Field("userId") String userId,
                                                                     @Field("searchContent") String searchContent);
    /**
     * 圈子模糊搜索
     *
     * @param searchContent
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/topicCategorySearch.json")
    Observable<JsonResult<List<MoreHotTopicDto>>> topicCategorySearch(@Field("searchContent") String searchContent,
                                                                      @Field("pageNumber") Integer pageNumber,
                                                                      @Field("pageSize") Integer pageSize);


    /**
     * 点击关注
     *
     * @param userId
     * @return
     */

    @FormUrlEncoded
    @POST("api/user/carCircle/carFriendsHomepageFollow.json")
    Observable<JsonResult<FocusSuccessDto>> carFriendsHomepageFollow(@Field("userId") String userId);


    /**
     * 创建圈子
     *
     * @param categoryId
     * @param introduce
     * @param logo
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/carCircle/createCircles.json")
    Observable<JsonResult<String>> createCircles(@Field("categoryId") String categoryId,
                                                 @Field("introduce") String introduce,
                                                 @Field("logo") String logo,
                                                 @Field("name") String name);

}
