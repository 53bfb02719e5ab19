/*
 * Drives the car-club screens end to end under Robolectric. Each test signs in through Ui.signIn,
 * opens a main-page tab or builds a screen from an intent, then taps and types through the views.
 * Ui.waitFor holds until screens filled from the BackendServer on other threads show the expected
 * rows or toasts. Assertions check both what the screens show and what the backend's Store holds
 * afterwards. The private helpers keep the current MainActivity in main, lay out RecyclerViews at
 * a fixed phone size to reach their rows, and find text views by substring.
 */
package com.torledor.OnTheWayUser.jobs;

import static com.torledor.OnTheWayUser.Ui.next;
import static com.torledor.OnTheWayUser.Ui.signIn;
import static com.torledor.OnTheWayUser.Ui.tap;
import static com.torledor.OnTheWayUser.Ui.type;
import static com.torledor.OnTheWayUser.Ui.waitFor;
import static com.torledor.OnTheWayUser.Ui.waitForToast;
import static com.torledor.OnTheWayUser.Ui.decor;
import static com.torledor.OnTheWayUser.Ui.idle;
import static com.torledor.OnTheWayUser.Ui.store;
import static com.torledor.OnTheWayUser.Ui.pickImage;
import static com.torledor.OnTheWayUser.Ui.confirm;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.ui.carClub.CarClubChosenFragment;
import com.torledor.OnTheWayUser.ui.carClub.CarClubUserActivity;
import com.torledor.OnTheWayUser.ui.carClub.MyFansActivity;
import com.torledor.OnTheWayUser.ui.carClub.MyFocusActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleCategoryActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleChatDetailActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleHomeActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CreateCircleActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.InviteUserActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.RecommendationListActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.UserManagerActivity;
import com.torledor.OnTheWayUser.ui.carClub.message.MyMessageActivity;
import com.torledor.OnTheWayUser.ui.carClub.message.OtherMessageActivity;
import com.torledor.OnTheWayUser.ui.carClub.post.NewPostActivity;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailActivity;
import com.torledor.OnTheWayUser.ui.carClub.post.PostDetailCommentActivity;
import com.torledor.OnTheWayUser.ui.carClub.search.CarClubSearchActivity;
import com.torledor.OnTheWayUser.ui.carClub.topic.HotTopicActivity;
import com.torledor.OnTheWayUser.ui.carClub.topic.SelectTopicActivity;
import com.torledor.OnTheWayUser.ui.carClub.topic.TopicHomeActivity;
import com.torledor.OnTheWayUser.ui.chat.ChatActivity;
import com.torledor.OnTheWayUser.ui.mine.ChatMessageActivity;
import com.torledor.OnTheWayUser.ui.mine.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import backendstub.BackendServer;
import backendstub.Store;

/** The car club (J63–J73) through its screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarClubJobsTest {

    /**
     * Set by tab, or by a test that signs in directly. The fragment, selectTab and next calls that
     * start from the main page read it, so it must be set before them.
     */
    private MainActivity main;

    /**
     * The user has granted the app's permissions; else the home page's pending request would take
     * the next result meant for a fragment.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
    }

    /** J63: the car-club tab lists my circles, hot circles, topics, the three hot topics and posts. */
    @Test
    public void carClubHomeListsCirclesTopicsAndPosts() {
        View club = club("13800000001");
        // One wait covers all four lists, since they fill as the backend's answers arrive, in no
        // fixed order.
        waitFor(() -> rowWith(club, R.id.rcy_my_circle, "成都车友会") != null && rowWith(club, R.id.rcy_my_circle, "川藏自驾群") != null
                && rowWith(club, R.id.rcy_recommendation, "改装研究所") != null && rowWith(club, R.id.rcy_topic, "自驾游") != null
                && rowWith(club, R.id.rcy_post_list, "换了一套轮毂") != null);
        // 改装研究所 is expected only among the recommendations, not among this user's own circles.
        assertNull(rowWith(club, R.id.rcy_my_circle, "改装研究所"));
        // tv_title1 holds the first of the three hot topics.
        assertEquals("自驾游", ((TextView) club.findViewById(R.id.tv_title1)).getText().toString());
    }

    /** J64: a keyword search shows the matching posts, topics and circles on its three tabs. */
    @Test
    public void searchShowsMatchingPostsTopicsAndCircles() {
        View club = club("13800000641");
        // click idles the looper, so the search screen's start is recorded before next looks for
        // it.
        click(club, R.id.ll_search);
        CarClubSearchActivity search = next(main, CarClubSearchActivity.class);
        View page = decor(search);
        // the first load (no keyword) lists everything
        waitFor(() -> rowWith(page, R.id.rcy_post, "轮毂") != null && rowWith(page, R.id.rcy_topic, "露营") != null
                && rowWith(page, R.id.rcy_circle, "成都车友会") != null);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("川藏", true);
        // The wait needs both sides, new matches present and earlier rows gone, so a list still
        // showing the unfiltered first load doesn't pass.
        waitFor(() -> rowWith(page, R.id.rcy_post, "折多山") != null && rowWith(page, R.id.rcy_post, "轮毂") == null
                && rowWith(page, R.id.rcy_topic, "川藏线") != null && rowWith(page, R.id.rcy_topic, "露营") == null
                && rowWith(page, R.id.rcy_circle, "川藏自驾群") != null && rowWith(page, R.id.rcy_circle, "成都车友会") == null);
    }

    /**
     * J65: a post with text, an album image (uploaded to the Qiniu stand-in) and a hot topic is
     * published and shows in the car-club list; with no text it is refused with "说说您的想法~".
     */
    @Test
    public void publishedPostAppearsInTheList() throws Exception {
        View club = club("13800000651");
        // Opens the show-hide button group first, then uses its album entry.
        click(club, R.id.buttons_show_hide_button_layout);
        click(club, R.id.btn_album);
        // pickImage returns the file it wrote. Its bytes are read now so they can be compared
        // later with what the stored image URL serves.
        byte[] image = Files.readAllBytes(pickImage(main).toPath());
        NewPostActivity post = next(main, NewPostActivity.class);
        // Pushing before any content is typed is refused with a toast and leaves the screen open,
        // and the next steps reuse that screen.
        tap(post, R.id.btn_push);
        waitForToast("说说您的想法~");

        type(post, R.id.et_content, "新装的行车记录仪，夜里也很清楚");
        tap(post, R.id.ll_topic);
        SelectTopicActivity topics = next(post, SelectTopicActivity.class);
        waitFor(() -> rowWith(decor(topics), R.id.rcy_hot, "自驾游") != null);
        tapRow(decor(topics), R.id.rcy_hot, "自驾游");
        // The topic screen's result is not delivered to the post screen by itself, so its result
        // intent is handed over explicitly.
        shadowOf(post).receiveResult(topics.getIntent(), Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        tap(post, R.id.btn_push);
        waitFor(post::isFinishing);

        ((CarClubChosenFragment) fragment(CarClubChosenFragment.class)).onRefresh(club.findViewById(R.id.smart_refresh));
        // The new post only shows after the onRefresh call above reloads the list.
        waitFor(() -> rowWith(club, R.id.rcy_post_list, "新装的行车记录仪") != null);
        Map<String, Object> saved = store().find("invitations", "content", "新装的行车记录仪，夜里也很清楚");
        // The chosen hot topic is stored by id in topicIds.
        assertEquals("1", saved.get("topicIds"));
        // images holds a URL. Opening it reads back the uploaded file, which must equal the picked
        // bytes.
        try (InputStream in = new URL((String) saved.get("images")).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }

    /** J66: liking a post raises its count (and unliking lowers it); collecting and following are stored. */
    @Test
    public void likeCollectAndFollowOnAPost() {
        View club = club("13800000661");
        waitFor(() -> rowWith(club, R.id.rcy_post_list, "换了一套轮毂") != null);
        tapRow(club, R.id.rcy_post_list, "换了一套轮毂");
        PostDetailActivity post = next(main, PostDetailActivity.class);
        TextView likes = post.findViewById(R.id.tv_thumbs);
        waitFor(() -> likes.getText().length() > 0);
        // The starting count comes from the seeded data, so the checks are relative: before + 1
        // after liking, and back to before after unliking.
        int before = Integer.parseInt(likes.getText().toString());

        tap(post, R.id.ll_thumbs);
        waitFor(() -> likes.getText().toString().equals(String.valueOf(before + 1)));
        tap(post, R.id.ll_collect);
        String me = userId("13800000661");
        // The test checks nothing on screen for collecting, so the wait watches the
        // postCollections table for a row with this user's id.
        waitFor(() -> store().table("postCollections").stream().anyMatch(c -> c.get("userId").equals(me)));
        tap(post, R.id.btn_focus);
        waitFor(() -> ((TextView) post.findViewById(R.id.btn_focus)).getText().toString().equals("已关注"));
        assertTrue(store().table("follows").stream().anyMatch(f -> f.get("userId").equals(me) && f.get("followUserId").equals("203")));
        // A second tap on ll_thumbs unlikes the post.
        tap(post, R.id.ll_thumbs);
        waitFor(() -> likes.getText().toString().equals(String.valueOf(before)));
    }

    /** J67: a comment shows under the post and a reply under a comment; an empty one gets "请输入内容". */
    @Test
    public void commentAndReplyShowUnderThePost() {
        // The detail screen is built straight from an intent carrying post id "3" instead of
        // through the list.
        main = signIn("13800000671");
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(main, PostDetailActivity.class).putExtra("id", "3")).setup().get();
        tap(post, R.id.ll_comment);
        PostDetailCommentActivity comments = next(post, PostDetailCommentActivity.class);
        View page = decor(comments);
        waitFor(() -> rowWith(page, R.id.rcy_all_comment, "一路顺风") != null);

        // btn_conetnt opens the comment dialog that send fills and submits.
        tap(comments, R.id.btn_conetnt);
        // An empty comment is refused with a toast; the next send fills the latest dialog again.
        send("");
        waitForToast("请输入内容");
        send("折多山上风很大，注意保暖");
        waitFor(() -> rowWith(page, R.id.rcy_all_comment, "注意保暖") != null);

        // Tapping a comment's text starts a reply to that comment, so the next send is expected to
        // land under it.
        click(rowWith(page, R.id.rcy_all_comment, "一路顺风"), R.id.txt_content);
        send("谢谢，已经到理塘了");
        waitFor(() -> rowWith(page, R.id.rcy_all_comment, "谢谢，已经到理塘了") != null);
        // find matches by substring, so this passes only if the reply's text sits inside the 一路顺风
        // row.
        assertNotNull(find(rowWith(page, R.id.rcy_all_comment, "一路顺风"), "谢谢，已经到理塘了"));
    }

    /** J68: the hot topics list opens a topic's home page, which shows that topic's posts. */
    @Test
    public void topicHomeShowsTheTopicsPosts() {
        View club = club("13800000681");
        click(club, R.id.txt_topic_more);
        HotTopicActivity topics = next(main, HotTopicActivity.class);
        waitFor(() -> rowWith(decor(topics), R.id.rcy_hot_topic, "川藏线") != null);
        tapRow(decor(topics), R.id.rcy_hot_topic, "川藏线");
        TopicHomeActivity home = next(topics, TopicHomeActivity.class);
        waitFor(() -> rowWith(decor(home), R.id.rcy_topic, "折多山") != null);
        // A post from another topic must not appear on this topic's page.
        assertNull(rowWith(decor(home), R.id.rcy_topic, "换了一套轮毂"));
    }

    /** J69: applying to join a recommended circle gives "申请成功，等待群主审核~" and a request to its owner. */
    @Test
    public void applyingToJoinACircleAsksItsOwner() {
        View club = club("13800000691");
        click(club, R.id.txt_recommendation_more);
        RecommendationListActivity circles = next(main, RecommendationListActivity.class);
        // The list itself is checked first, because rowWith calls getAdapter on it and would throw
        // while it is still missing.
        waitFor(() -> decor(circles).findViewById(R.id.rcy_recommandation) != null
                && rowWith(decor(circles), R.id.rcy_recommandation, "成都车友会") != null);
        tapRow(decor(circles), R.id.rcy_recommandation, "成都车友会");
        CircleHomeActivity home = next(circles, CircleHomeActivity.class);
        waitFor(() -> ((TextView) home.findViewById(R.id.txt_name)).getText().toString().equals("成都车友会"));
        tap(home, R.id.btn_join);
        waitForToast("申请成功，等待群主审核~");
        String me = userId("13800000691");
        // The join request has to be a carClubMessages row from this user to user "1", with the
        // type and audit status the test expects.
        assertTrue(store().table("carClubMessages").stream().anyMatch(m -> me.equals(m.get("fromUserId"))
                && "1".equals(m.get("toUserId")) && "4".equals(m.get("type")) && "1".equals(m.get("auditStatus"))));
    }

    /**
     * J70: a message sent in a circle's group chat shows in the chat and the conversation list;
     * in the circle's details the owner invites a friend, removes him and deletes the circle, and
     * a member leaves another circle.
     */
    @Test
    public void groupChatAndCircleDetails() {
        View club = club("13800000201");
        waitFor(() -> rowWith(club, R.id.rcy_my_circle, "电车车主之家") != null);
        tapRow(club, R.id.rcy_my_circle, "电车车主之家");
        ChatActivity chat = next(main, ChatActivity.class);
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        ((EditText) chatLayout.getInputLayout().getChildAt(0)).setText("周六上午充电站集合");
        // Child 0 of the input layout is used as the text field and child 1 as the send button.
        chatLayout.getInputLayout().getChildAt(1).performClick();
        ListAdapter messages = chatLayout.getMessageLayout().getAdapter();
        // The sent text is read from getExtra of the last message in the adapter.
        assertEquals("周六上午充电站集合", ((MessageInfo) messages.getItem(messages.getCount() - 1)).getExtra());
        // The conversation list is opened from the club tab, which stays in main while the chat is
        // on top.
        click(club, R.id.txt_circle_more);
        ChatMessageActivity conversations = next(main, ChatMessageActivity.class);
        ConversationLayout list = conversations.findViewById(R.id.conversation_layout);
        // The group just written to must head the conversation list.
        assertEquals("group4", ((ConversationInfo) list.getConversationList().getAdapter().getItem(0)).getId());

        // The title bar's right group opens the circle's details.
        chatLayout.getTitleBar().getRightGroup().performClick();
        CircleChatDetailActivity detail = next(chat, CircleChatDetailActivity.class);
        // Waits until txt_manager is shown, because the later tap on it needs the details loaded.
        waitFor(() -> detail.findViewById(R.id.txt_manager).getVisibility() == View.VISIBLE);
        tap(detail, R.id.rl_yqqy);
        InviteUserActivity invite = next(detail, InviteUserActivity.class);
        waitFor(() -> rowWith(decor(invite), R.id.rcy_user, "老司机") != null);
        tapRow(decor(invite), R.id.rcy_user, "老司机");
        tap(invite, R.id.btn_ok);
        waitForToast("邀请发送成功！");
        // member reads circleMembers directly, so the invite counts only once user "1" is stored
        // in circle "4".
        assertTrue(member("4", "1"));

        tap(detail, R.id.txt_manager);
        UserManagerActivity manager = next(detail, UserManagerActivity.class);
        waitFor(() -> rowWith(decor(manager), R.id.rcy_user, "老司机") != null);
        // btn_del is tapped twice, before and after picking the row; the removal is expected only
        // after the second tap.
        tap(manager, R.id.btn_del);
        tapRow(decor(manager), R.id.rcy_user, "老司机");
        tap(manager, R.id.btn_del);
        waitForToast("删除成功！");
        assertFalse(member("4", "1"));

        tap(detail, R.id.btn_exit);
        // confirm checks the dialog's question before pressing submit, so a different dialog fails
        // here.
        confirm("确定删除该圈子吗？");
        waitFor(detail::isFinishing);
        // Deleting must remove the circle's row, looked up by its IM group id.
        assertNull(store().find("circles", "imGroupId", "group4"));

        // A second circle's details are built directly from its imGroupId. For this circle the
        // exit dialog asks a different question, and exiting removes user "201" instead of
        // deleting the circle.
        CircleChatDetailActivity other = Robolectric.buildActivity(CircleChatDetailActivity.class,
                new Intent(main, CircleChatDetailActivity.class).putExtra("imGroupId", "group3")).setup().get();
        waitFor(() -> ((TextView) other.findViewById(R.id.txt_name)).getText().toString().equals("改装研究所"));
        tap(other, R.id.btn_exit);
        confirm("确定删除并退出该圈子吗？");
        waitFor(other::isFinishing);
        assertFalse(member("3", "201"));
    }

    /** J71: a circle created from the mine page (name, introduction, avatar, category) is in my circles. */
    @Test
    public void createdCircleIsInMyCircles() throws Exception {
        // Position 3 of the main tabs is the mine page.
        View mine = tab("13800000711", 3, MineFragment.class);
        click(mine, R.id.txt_create_circle);
        CreateCircleActivity create = next(main, CreateCircleActivity.class);
        type(create, R.id.et_circle_name, "周末钓鱼车队");
        type(create, R.id.et_circle_introduce, "开车去水库钓鱼，互相拼车。");
        tap(create, R.id.iv_photo);
        // Tapping the photo opens a choice dialog. tapText clicks its exact 从相册选择 entry and
        // returns false if no such text is found.
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        File avatar = pickImage(create);
        // Waits until the picked file no longer exists before going on.
        waitFor(() -> !avatar.exists());
        tap(create, R.id.rl_circle_class);
        CircleCategoryActivity category = next(create, CircleCategoryActivity.class);
        waitFor(() -> rowWith(decor(category), R.id.rcy_circle_category, "自驾旅行") != null);
        tapRow(decor(category), R.id.rcy_circle_category, "自驾旅行");
        tap(category, R.id.btn_confirm);
        // The category screen's result is handed to the create screen explicitly, as with the
        // topic screen.
        shadowOf(create).receiveResult(category.getIntent(), Activity.RESULT_OK, shadowOf(category).getResultIntent());
        tap(create, R.id.btn_ok);
        waitForToast("创建成功！");

        // Switches main to position 2 without signing in again.
        View club = selectTab(2, CarClubChosenFragment.class);
        waitFor(() -> rowWith(club, R.id.rcy_my_circle, "周末钓鱼车队") != null);
        // The category is stored by id in categoryId.
        assertEquals("2", store().find("circles", "name", "周末钓鱼车队").get("categoryId"));
    }

    /** J72: the owner sees a join request among the car-club messages and approving it makes a member. */
    @Test
    public void ownerApprovesAJoinRequest() {
        View mine = tab("13800000001", 3, MineFragment.class);
        click(mine, R.id.txt_my_message);
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        waitFor(() -> rowWith(decor(messages), R.id.rcy_msg, "周末自驾") != null);
        tap(messages, R.id.ll_other);
        OtherMessageActivity other = next(messages, OtherMessageActivity.class);
        View page = decor(other);
        waitFor(() -> rowWith(page, R.id.rcy_msg, "周末自驾 申请加入车友圈") != null);
        // The other applicant's request stays in the list with its expired state shown.
        assertNotNull(find(rowWith(page, R.id.rcy_msg, "改装小王 申请加入车友圈"), "已过期"));
        // btn_optional inside the pending row approves that request.
        click(rowWith(page, R.id.rcy_msg, "周末自驾 申请加入车友圈"), R.id.btn_optional);
        waitForToast("审核通过！");
        assertTrue(member("1", "202"));
        // The row is looked up again after approval and must now show its approved state.
        assertNotNull(find(rowWith(page, R.id.rcy_msg, "周末自驾 申请加入车友圈"), "已通过"));
    }

    /**
     * J73: my car-club page lists the people I follow; a friend's page unfollows ("取消关注成功！")
     * and follows again ("已关注！"); my fans are listed.
     */
    @Test
    public void carFriendsPageFollowAndFans() {
        View mine = tab("13800000001", 3, MineFragment.class);
        // Waiting for the nickname makes sure the mine page has loaded before its entry is used.
        waitFor(() -> ((TextView) mine.findViewById(R.id.txt_nick_name)).getText().toString().equals("老司机"));
        click(mine, R.id.txt_car_club_user);
        CarClubUserActivity me = next(main, CarClubUserActivity.class);
        tap(me, R.id.ll_focus);
        MyFocusActivity focus = next(me, MyFocusActivity.class);
        waitFor(() -> rowWith(decor(focus), R.id.rcy_focus, "改装小王") != null);
        tapRow(decor(focus), R.id.rcy_focus, "改装小王");
        CarClubUserActivity friend = next(focus, CarClubUserActivity.class);
        TextView follow = friend.findViewById(R.id.tv_add_follow);
        waitFor(() -> follow.getText().toString().equals("已关注"));
        tap(friend, R.id.tv_add_follow);
        // Unfollowing asks for confirmation first; following again does not.
        confirm("确定取消关注吗？");
        waitForToast("取消关注成功！");
        // The button text is read right after the toast, so it must already have changed by then.
        assertEquals("+关注", follow.getText().toString());
        tap(friend, R.id.tv_add_follow);
        waitForToast("已关注！");
        tap(friend, R.id.rl_dongtai);
        waitFor(() -> rowWith(decor(friend), R.id.rcy_dynamic, "换了一套轮毂，大家看看效果怎么样。") != null);
        TextView date = rowWith(decor(friend), R.id.rcy_dynamic, "换了一套轮毂，大家看看效果怎么样。").findViewById(R.id.tv_date);
        // The date shows year, month, day, hours and minutes.
        assertEquals("2024-05-07 15:45", date.getText().toString());

        // me is still built below the friend's page, so its fans entry can be tapped directly.
        tap(me, R.id.ll_fans);
        MyFansActivity fans = next(me, MyFansActivity.class);
        waitFor(() -> rowWith(decor(fans), R.id.rcy_focus, "山路飞驰") != null && rowWith(decor(fans), R.id.rcy_focus, "周末自驾") != null);
    }

    // ------------------------------------------------------------------------------- helpers

    /** Signs in and opens the main page's car-club tab; returns the tab's view. */
    private View club(String phone) {
        // Position 2 of the main tabs is the car club.
        return tab(phone, 2, CarClubChosenFragment.class);
    }

    /** Signs in and opens the main page's tab at position; returns the page's view. */
    private View tab(String phone, int position, Class<? extends Fragment> page) {
        main = signIn(phone);
        // Clears the screens started while signing in, so the next call from main sees only what
        // the test starts.
        shadowOf(main).clearNextStartedActivities();
        return selectTab(position, page);
    }

    private View selectTab(int position, Class<? extends Fragment> page) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(position).performClick();
        // The tab strip's first child holds the tab views, and position picks one. requireView
        // throws if the fragment has no view yet.
        return fragment(page).requireView();
    }

    private Fragment fragment(Class<? extends Fragment> page) {
        // Idles first so the fragment transactions from a tab click are committed before the
        // fragment manager is searched.
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment;
            }
        }
        // Fails the test when no fragment of that class is attached to main.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Types text into the comment dialog and sends it. */
    private static void send(String text) {
        // Uses the latest dialog, so the comment dialog must be the last one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText(text);
        dialog.findViewById(R.id.txt_send).performClick();
        idle();
    }

    private static String userId(String phone) {
        // Reads the id the backend stored for the phone's user.
        return (String) store().find("users", "phone", phone).get("id");
    }

    private static boolean member(String circleId, String userId) {
        // Compares as strings, so ids must be passed the way the store holds them.
        return store().table("circleMembers").stream().anyMatch(m -> circleId.equals(m.get("circleId")) && userId.equals(m.get("userId")));
    }

    private static void click(View root, int id) {
        // Idles after the click so anything the click posted or started is processed before the
        // caller continues.
        root.findViewById(id).performClick();
        idle();
    }

    /** The row of the list (id under root) that shows the text, laid out; null if none does. */
    private static View rowWith(View root, int id, String text) {
        RecyclerView list = root.findViewById(id);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Each row is scrolled to and then measured and laid out at 1080×1920, so its holder
            // is bound before it is read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Matching goes through find, so a row matches on any part of one of its texts.
            if (find(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    private static void tapRow(View root, int id, String text) {
        // rowWith returns null when no row matches, so the text must be on some row.
        rowWith(root, id, text).performClick();
        idle();
    }

    /** The text view under root whose text holds the text; null if none. */
    private static View find(View root, String text) {
        // Uses contains, not equals. For example, "注意保暖" matches the comment "折多山上风很大，注意保暖".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Searches depth-first and returns the first text view that matches.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view under root that shows exactly the text. */
    private static boolean tapText(View root, String text) {
        View view = find(root, text);
        // find returns the first substring match, so when the first view containing the words
        // shows a longer text, nothing is tapped and the result is false.
        if (view == null || !((TextView) view).getText().toString().equals(text)) {
            return false;
        }
        view.performClick();
        idle();
        return true;
    }
}
