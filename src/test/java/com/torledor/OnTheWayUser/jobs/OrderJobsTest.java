/*
 * Drives the order screens of the app under Robolectric as the user signed in before each test,
 * tapping through lists, details, dialogs and the screens they start, then checks both the text
 * shown and the records the backend store holds. Each test builds a screen with
 * Robolectric.buildActivity, finds rows through the row helpers, which lay out a RecyclerView by
 * hand so its view holders exist, and passes conditions to waitFor instead of reading the UI at
 * once. The dialog helpers act on ShadowDialog's latest dialog, so they must follow the tap that
 * opened it. A child screen's result reaches its caller through returnTo.
 */
package com.torledor.OnTheWayUser.jobs;

import static com.torledor.OnTheWayUser.Ui.next;
import static com.torledor.OnTheWayUser.Ui.signIn;
import static com.torledor.OnTheWayUser.Ui.tap;
import static com.torledor.OnTheWayUser.Ui.type;
import static com.torledor.OnTheWayUser.Ui.waitFor;
import static com.torledor.OnTheWayUser.Ui.idle;
import static com.torledor.OnTheWayUser.Ui.store;
import static com.torledor.OnTheWayUser.Ui.waitForToast;
import static org.junit.Assert.assertEquals;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.GoodsOrServiceOrderViewCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.OrderComplaintActivity;
import com.torledor.OnTheWayUser.ui.mine.RoadOrWashOrderCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.carwashOrder.CarwashOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.carwashOrder.CarwashOrderListActivity;
import com.torledor.OnTheWayUser.ui.mine.carwashOrder.WashCarOrderViewCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.AfterSaleDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.ApplyAfterSaleActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.EditRemakeActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.GoodsOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.GoodsOrderListActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.LogisticsActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.SelectCourierCompanyActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.SelectReasonActivity;
import com.torledor.OnTheWayUser.ui.mine.goodsOrder.SendBackGoodsActivity;
import com.torledor.OnTheWayUser.ui.mine.roadhelpOrder.RoadHelpOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.roadhelpOrder.RoadHelpOrderListActivity;
import com.torledor.OnTheWayUser.ui.mine.roadhelpOrder.RoadHelpOrderViewCommentActivity;
import com.torledor.OnTheWayUser.ui.mine.serviceOrder.ServiceOrderDetailActivity;
import com.torledor.OnTheWayUser.ui.mine.serviceOrder.ServiceOrderListActivity;
import com.torledor.OnTheWayUser.ui.mine.serviceOrder.ServiceOrderQrActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import backendstub.BackendServer;
import backendstub.Store;

/** The orders of seeded user "1" (order-data.json), their after-sales, reviews and complaints. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Runs before every test: grants storage and camera permissions on the Robolectric application
     * so permission checks in the picture-picking screens pass, then signs in.
     */
    @Before
    public void signInAsTheSeededUser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        signIn("13800000001");
    }

    /** J39: the goods order list finds an order by search, reminds, cancels with a reason, deletes it; receipt is confirmed. */
    @Test
    public void goodsOrdersAreRemindedCancelledDeletedAndReceived() {
        // setup() takes the list through create, start and resume, so its pager fragments and
        // their lists exist before the search query is submitted.
        GoodsOrderListActivity list = Robolectric.buildActivity(GoodsOrderListActivity.class).setup().get();
        ((SearchView) list.findViewById(R.id.search_view)).setQuery("脚垫", true);
        // The row is looked up by order id, not by position, and held so that the remind and
        // cancel taps below both act on the same order.
        View toShip = row(page(list, R.id.vp_goods_order, 2), R.id.rcy_order, "2");
        tapIn(toShip, R.id.btn_remind_shipment);
        waitForToast("提醒卖家发货成功！");
        tapIn(toShip, R.id.btn_cancel_order1);
        cancelWithTheFirstReason();
        // Status "7" is what the store holds after a cancel; the car-wash cancel in J44 expects
        // the same value.
        assertEquals("7", order("2").get("status"));

        ((SearchView) list.findViewById(R.id.search_view)).setQuery("全包围脚垫", true);
        // row already waits for order 2 to appear on page 0; this outer condition keeps repeating
        // that lookup until the row also shows the closed status text.
        waitFor(() -> "已关闭".equals(text(row(page(list, R.id.vp_goods_order, 0), R.id.rcy_order, "2"), R.id.txt_orderStatus)));
        tapIn(row(page(list, R.id.vp_goods_order, 0), R.id.rcy_order, "2"), R.id.btn_btn_del);
        confirm("确定删除订单吗？");
        waitForToast("删除成功！");
        // A goods order is only flagged with userDeleted "1", so find still returns it, while the
        // car-wash and rescue deletions below expect the record to be gone.
        assertEquals("1", order("2").get("userDeleted"));

        ((SearchView) list.findViewById(R.id.search_view)).setQuery("记录仪", true);
        // After the third search, order 3 is looked up on page 3; confirm checks the dialog's
        // wording before pressing submit.
        tapIn(row(page(list, R.id.vp_goods_order, 3), R.id.rcy_order, "3"), R.id.btn_btn_confirm_receipt);
        confirm("请收到货以后再确认收货~");
        waitForToast("操作成功");
        // Confirming receipt moves order 3 to status "4".
        assertEquals("4", order("3").get("status"));
    }

    /** J40: an order's detail shows its parcel trace; its remark can be changed once only. */
    @Test
    public void orderDetailShowsLogisticsAndTheRemarkChangesOnce() {
        // Order 1's detail is loaded first; detail returns only once its status text is filled.
        GoodsOrderDetailActivity shipped = detail(GoodsOrderDetailActivity.class, "1");
        tap(shipped, R.id.btn_logistics);
        LogisticsActivity logistics = next(shipped, LogisticsActivity.class);
        RecyclerView trace = logistics.findViewById(R.id.rcy_logistics);
        // The parcel trace for order 1 is expected to reach five entries; the after-sale trace in
        // J42 expects one.
        waitFor(() -> trace.getAdapter().getItemCount() == 5);

        GoodsOrderDetailActivity unpaid = detail(GoodsOrderDetailActivity.class, "4");
        tap(unpaid, R.id.btn_remake);
        EditRemakeActivity edit = next(unpaid, EditRemakeActivity.class);
        // The edit screen opens with the stored remark in the field, so the test waits for it
        // before typing the replacement.
        waitFor(() -> "工作日送货".equals(text(edit.getWindow().getDecorView(), R.id.et_info)));
        type(edit, R.id.et_info, "工作日送货，请放门卫");
        tap(edit, R.id.btn_ok);
        // Saving finishes the edit screen; the store is read only after that, so the update has
        // been sent.
        waitFor(edit::isFinishing);
        assertEquals("工作日送货，请放门卫", order("4").get("remark"));

        // The same detail screen opens the editor again; the saved remark now shows, and pressing
        // OK without a change must bring the toast refusing a second edit.
        tap(unpaid, R.id.btn_remake);
        EditRemakeActivity again = next(unpaid, EditRemakeActivity.class);
        waitFor(() -> "工作日送货，请放门卫".equals(text(again.getWindow().getDecorView(), R.id.et_info)));
        tap(again, R.id.btn_ok);
        waitForToast("备注只能修改一次");
    }

    /** J41: after-sale for a received item: type, goods status, reason and a picture; the reason row first is refused. */
    @Test
    public void afterSaleIsAppliedForWithAReasonAndAPicture() throws IOException {
        GoodsOrderDetailActivity detail = detail(GoodsOrderDetailActivity.class, "5");
        tapIn(row(detail.getWindow().getDecorView(), R.id.rcy_goods, 0), R.id.btn_after_sale);
        ApplyAfterSaleActivity apply = next(detail, ApplyAfterSaleActivity.class);
        // The apply screen lists the one item of order 5 before any field is touched.
        waitFor(() -> ((RecyclerView) apply.findViewById(R.id.rcy_goods)).getAdapter().getItemCount() == 1);
        tap(apply, R.id.rl_after_sale_reason);
        // Choosing the reason before the goods status must bring this toast.
        waitForToast("请先选择货物状态！");

        // choose picks the option by its text in the action sheet that the tap just opened.
        tap(apply, R.id.rl_after_sale_type);
        choose("退货退款");
        tap(apply, R.id.rl_goods_status);
        choose("已收到货");
        tap(apply, R.id.rl_after_sale_reason);
        SelectReasonActivity reason = next(apply, SelectReasonActivity.class);
        // The first reason row is selected, then OK finishes the reason screen with its result.
        row(reason.getWindow().getDecorView(), R.id.rcy_reason, 0).performClick();
        tap(reason, R.id.btn_ok);
        // returnTo hands the reason screen's result to the apply screen, which is what makes the
        // reason text appear below.
        returnTo(apply, reason);
        assertEquals("商品质量问题", text(apply.getWindow().getDecorView(), R.id.txt_after_case));
        // The first image slot opens the action sheet; choosing the album entry starts the picker
        // that pickImage answers.
        row(apply.getWindow().getDecorView(), R.id.rcy_img, 0).performClick();
        choose("从相册选择");
        pickImage(apply);
        tap(apply, R.id.btn_submit);
        waitFor(apply::isFinishing);

        // The after-sale record is found by the order-goods id of the first item of order 5; the
        // type chosen above is stored as "2", and the one picture added is kept.
        Map<String, Object> after = store().find("afterOrders", "orderGoodsId", "5-1");
        assertEquals("2", after.get("type"));
        assertEquals("商品质量问题", after.get("cause"));
        assertEquals(1, ((List<?>) after.get("images")).size());
        // Applying for after-sale moves order 5 itself to status "8".
        assertEquals("8", order("5").get("status"));
    }

    /** J42: the agreed after-sale sends the goods back with a tracking number and courier; the return is traced. */
    @Test
    public void afterSaleGoodsAreSentBackAndTraced() {
        GoodsOrderDetailActivity detail = detail(GoodsOrderDetailActivity.class, "6");
        // The progress button on the item's row opens the after-sale detail of order 6.
        tapIn(row(detail.getWindow().getDecorView(), R.id.rcy_goods, 0), R.id.btn_check_progress);
        AfterSaleDetailActivity after = next(detail, AfterSaleDetailActivity.class);
        // The send-back button is tapped only after the agreed status text shows, so the screen
        // has loaded the after-sale record.
        waitFor(() -> "商家已同意，请寄回货品~".equals(text(after.getWindow().getDecorView(), R.id.txt_status)));
        tap(after, R.id.btn_send_back_goods);
        SendBackGoodsActivity send = next(after, SendBackGoodsActivity.class);
        // The return address is loaded into the send-back screen before the tracking number is
        // typed.
        waitFor(() -> text(send.getWindow().getDecorView(), R.id.txt_detail).contains("湖墅南路"));
        type(send, R.id.et_code, "SF1234567890");
        tap(send, R.id.rl_company);
        SelectCourierCompanyActivity courier = next(send, SelectCourierCompanyActivity.class);
        // The first courier row is picked; returnTo then passes that choice back to the send-back
        // screen, which needs it before OK.
        row(courier.getWindow().getDecorView(), R.id.rcy_company, 0).performClick();
        returnTo(send, courier);
        tap(send, R.id.btn_ok);
        waitForToast("已寄出");
        Map<String, Object> afterOrder = store().find("afterOrders", "id", "1");
        // After-sale record 1 moves to status "5" and keeps the typed tracking number.
        assertEquals("5", afterOrder.get("status"));
        assertEquals("SF1234567890", afterOrder.get("logisticsSn"));

        // The after-sale detail screen is still open, so its logistics button now traces the
        // return parcel, expected to have one entry.
        tap(after, R.id.btn_logistics);
        LogisticsActivity logistics = next(after, LogisticsActivity.class);
        waitFor(() -> ((RecyclerView) logistics.findViewById(R.id.rcy_logistics)).getAdapter().getItemCount() == 1);
    }

    /** J43: a service order to use shows its verification code and QR, in the list's QR screen and in its detail. */
    @Test
    public void serviceOrderShowsItsVerificationCode() {
        ServiceOrderListActivity list = Robolectric.buildActivity(ServiceOrderListActivity.class).setup().get();
        // Order 7 is found on tab 2 of the service pager; the held row is used twice, first for
        // its code button, then for the whole row.
        View toUse = row(page(list, R.id.vp_service_order, 2), R.id.rcy_order, "7");
        tapIn(toUse, R.id.btn_service_code);
        ServiceOrderQrActivity qr = next(list, ServiceOrderQrActivity.class);
        waitFor(() -> "835216470093".equals(text(qr.getWindow().getDecorView(), R.id.txt_service_code)));
        // A drawable on the QR view shows the QR image was set, not only the code text.
        assertNotNull(((ImageView) qr.findViewById(R.id.img_qr_code)).getDrawable());

        // Clicking the same row after the QR screen opened must start the detail screen from the
        // list, which shows the same verification code.
        toUse.performClick();
        ServiceOrderDetailActivity detail = next(list, ServiceOrderDetailActivity.class);
        waitFor(() -> "835216470093".equals(text(detail.getWindow().getDecorView(), R.id.txt_service_code)));
        assertEquals("待服务", text(detail.getWindow().getDecorView(), R.id.txt_status));
    }

    /** J44: a car-wash order awaiting the visit is cancelled with a reason in the list and deleted in its detail. */
    @Test
    public void carWashOrderIsCancelledInTheListAndDeletedInItsDetail() {
        CarwashOrderListActivity list = Robolectric.buildActivity(CarwashOrderListActivity.class).setup().get();
        // Wash order 501 is cancelled from tab 2 of the car-wash list with the first reason of the
        // popup.
        tapIn(row(page(list, R.id.vp_carwash_order, 2), R.id.rcy_order, "501"), R.id.btn_cancel_1);
        cancelWithTheFirstReason();
        assertEquals("7", store().find("washOrders", "id", "501").get("status"));

        // After the cancel the order is looked up on page 0 of the same list and opened by
        // clicking its row.
        row(page(list, R.id.vp_carwash_order, 0), R.id.rcy_order, "501").performClick();
        CarwashOrderDetailActivity detail = next(list, CarwashOrderDetailActivity.class);
        waitFor(() -> "已关闭".equals(text(detail.getWindow().getDecorView(), R.id.txt_status)));
        tap(detail, R.id.btn_del_order);
        confirm("确定删除订单吗？");
        waitForToast("删除成功！");
        // Deleting a car-wash order removes the record, so find returns null.
        assertNull(store().find("washOrders", "id", "501"));
    }

    /** J45: a road-rescue order awaiting service is cancelled in its detail and deleted in the list. */
    @Test
    public void roadRescueOrderIsCancelledInItsDetailAndDeletedInTheList() {
        // Rescue and car-wash details read the id under their own extra key, hence the
        // three-argument detail; the status is read at once because detail already waited for it.
        RoadHelpOrderDetailActivity detail = detail(RoadHelpOrderDetailActivity.class, "roadRescueOrderId", "601");
        assertEquals("待服务", text(detail.getWindow().getDecorView(), R.id.txt_status));
        tap(detail, R.id.btn_cancel_order2);
        cancelWithTheFirstReason();
        // Cancelling in the detail screen changes the status it shows without rebuilding the
        // screen.
        waitFor(() -> "已关闭".equals(text(detail.getWindow().getDecorView(), R.id.txt_status)));

        // A fresh list is built after the cancel, and its page 0 must hold the closed order with a
        // delete button.
        RoadHelpOrderListActivity list = Robolectric.buildActivity(RoadHelpOrderListActivity.class).setup().get();
        tapIn(row(page(list, R.id.vp_roadhelp_order, 0), R.id.rcy_order, "601"), R.id.btn_del);
        confirm("确定删除订单吗？");
        waitForToast("删除成功！");
        // As with car-wash orders, deleting a rescue order removes its record.
        assertNull(store().find("rescueOrders", "id", "601"));
    }

    /** J46: an item is reviewed (an empty review is refused), the review shows and is deleted. */
    @Test
    public void goodsAreReviewedAndTheReviewIsViewedAndDeleted() {
        GoodsOrderDetailActivity detail = detail(GoodsOrderDetailActivity.class, "8");
        tapIn(row(detail.getWindow().getDecorView(), R.id.rcy_goods, 0), R.id.btn_comment);
        GoodsOrServiceOrderCommentActivity comment = next(detail, GoodsOrServiceOrderCommentActivity.class);
        // The first hot word row is laid out and held before the first submit, so it can be tapped
        // after the refusal.
        View hotWord = row(comment.getWindow().getDecorView(), R.id.rcy_hot_word, 0);
        // Submitting with no content must bring the toast asking for a review.
        tap(comment, R.id.btn_ok);
        waitForToast("说一下你的评价吧");
        // The hot word is the only input before the second submit, and the review shown later has
        // that text, so the tap fills the content.
        hotWord.performClick();
        tap(comment, R.id.btn_ok);
        waitFor(comment::isFinishing);
        // Reviewing moves order 8 to status "5".
        assertEquals("5", order("8").get("status"));

        // A new detail screen is loaded for order 8, so its item row shows the view-review button
        // of the reviewed order.
        GoodsOrderDetailActivity done = detail(GoodsOrderDetailActivity.class, "8");
        tapIn(row(done.getWindow().getDecorView(), R.id.rcy_goods, 0), R.id.btn_view_comment);
        GoodsOrServiceOrderViewCommentActivity view = next(done, GoodsOrServiceOrderViewCommentActivity.class);
        waitFor(() -> "质量很好".equals(text(view.getWindow().getDecorView(), R.id.txt_content)));
        tap(view, R.id.txt_del);
        confirm("确定删除评价吗？");
        waitFor(view::isFinishing);
        // Deleting a review only flags it: the comment record stays with deleted "1".
        assertEquals("1", store().find("orderComments", "orderGoodsId", "8-1").get("deleted"));

        // Wash order 503 is reviewed by typing text, then reopened in a new detail screen to view
        // it.
        CarwashOrderDetailActivity wash = detail(CarwashOrderDetailActivity.class, "washCarOrderId", "503");
        tap(wash, R.id.btn_comment);
        RoadOrWashOrderCommentActivity washReview = next(wash, RoadOrWashOrderCommentActivity.class);
        type(washReview, R.id.et_content, "准时上门，洗得干净");
        tap(washReview, R.id.btn_ok);
        waitFor(washReview::isFinishing);
        CarwashOrderDetailActivity washed = detail(CarwashOrderDetailActivity.class, "washCarOrderId", "503");
        tap(washed, R.id.btn_view_comment);
        WashCarOrderViewCommentActivity washView = next(washed, WashCarOrderViewCommentActivity.class);
        waitFor(() -> "准时上门，洗得干净".equals(text(washView.getWindow().getDecorView(), R.id.txt_content)));

        // Rescue order 604 is only viewed: its review text is expected to be in the store already.
        RoadHelpOrderDetailActivity rescue = detail(RoadHelpOrderDetailActivity.class, "roadRescueOrderId", "604");
        tap(rescue, R.id.btn_view_comment);
        RoadHelpOrderViewCommentActivity rescueView = next(rescue, RoadHelpOrderViewCommentActivity.class);
        waitFor(() -> "半小时就到了，搭电很顺利。".equals(text(rescueView.getWindow().getDecorView(), R.id.txt_content)));
    }

    /** J47: a complaint about a finished order with text and a picture is stored. */
    @Test
    public void complaintAboutAnOrderIsStored() throws IOException {
        GoodsOrderDetailActivity detail = detail(GoodsOrderDetailActivity.class, "9");
        // The complaint entry is a text view on the detail screen of order 9, not a button.
        tap(detail, R.id.txt_complaint);
        OrderComplaintActivity complaint = next(detail, OrderComplaintActivity.class);
        type(complaint, R.id.et_info, "机油型号发错了");
        row(complaint.getWindow().getDecorView(), R.id.rcy_img, 0).performClick();
        choose("从相册选择");
        pickImage(complaint);
        tap(complaint, R.id.btn_ok);
        waitForToast("投诉成功");
        // The complaint is stored under the order's serial number, so it is looked up with the
        // orderSn field of order 9.
        Map<String, Object> stored = store().find("orderComplaints", "orderSn", order("9").get("orderSn"));
        assertEquals("机油型号发错了", stored.get("content"));
        // The stored picture must be an address starting with the backend's host, not the path of
        // the local file that was picked.
        assertTrue(((List<?>) stored.get("images")).get(0).toString().startsWith(BackendServer.start().host()));
    }

    // -------------------------------------------------------------------------------- helpers

    private static Map<String, Object> order(String id) {
        // Reads a goods order from the "orders" collection by its id; callers read fields from the
        // returned map.
        return store().find("orders", "id", id);
    }

    /** An order detail as the lists, messages and payment screens open it, loaded. */
    private static <T extends Activity> T detail(Class<T> cls, String orderId) {
        // Goods order details take the order id under the "orderId" extra.
        return detail(cls, "orderId", orderId);
    }

    private static <T extends Activity> T detail(Class<T> cls, String key, String orderId) {
        // The id is passed as an intent extra under the given key, and setup() runs the screen to
        // resumed.
        T detail = Robolectric.buildActivity(cls, new Intent().putExtra(key, orderId)).setup().get();
        // A non-empty status text is taken as the sign that the order has loaded; text gives ""
        // when the view is missing, so a screen without txt_status never meets this condition.
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.txt_status).isEmpty());
        return detail;
    }

    /** The list page (tab) of a list screen whose pager has the id. */
    private static View page(FragmentActivity screen, int pagerId, int tab) {
        ViewPager pager = screen.findViewById(pagerId);
        // Casts the adapter to FragmentPagerAdapter and takes the view of the fragment getItem
        // returns, so this relies on getItem giving the fragment already on screen; a fragment
        // with no view yields null.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The row of the order list under root that shows the order, laid out, once loaded. */
    private static View row(View root, int listId, String orderId) {
        RecyclerView list = root.findViewById(listId);
        // A one-element array lets the lambda store the row it finds, since a lambda cannot assign
        // a local.
        View[] row = {null};
        // taken from the list as it is when the order is found: a list loaded before a search may
        // still be replaced
        waitFor(() -> {
            // The list must use a BaseQuickAdapter, whose getData gives the beans behind the rows
            // in position order.
            List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (orderId.equals(idOf(data.get(i)))) {
                    // With ids "1", "2", "3" and orderId "2", position 1 is laid out and kept;
                    // laidOut may give null, and then the condition fails and the lookup is tried
                    // again.
                    row[0] = laidOut(list, i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static String idOf(Object row) {
        try {
            // The id is read by reflection, so any row bean with a public getId returning a String
            // works; a missing method fails the test with an AssertionError.
            return (String) row.getClass().getMethod("getId").invoke(row);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Row i of the list under root, laid out, once loaded. */
    private static View row(View root, int listId, int i) {
        RecyclerView list = root.findViewById(listId);
        // Waits for more than i items: row 0 needs at least one.
        waitFor(() -> list.getAdapter().getItemCount() > i);
        return laidOut(list, i);
    }

    private static View laidOut(RecyclerView list, int i) {
        // Measuring and laying out by hand at a fixed 1080 by 1920 makes the RecyclerView bind
        // holders now; only rows that fit in that height get one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position with no bound holder, such as one below the laid-out height, gives null
        // rather than a view.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    private static void tapIn(View row, int id) {
        // The button is looked up inside the row, so the same id in other rows is never hit; a row
        // without it throws NullPointerException.
        row.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A missing view gives "" instead of null, so equals checks inside waitFor just fail until
        // the view exists.
        return view == null ? "" : view.getText().toString();
    }

    /** Picks the first reason of the cancel popup and submits it. */
    private static void cancelWithTheFirstReason() {
        // The latest dialog must be showing and hold the reason list, so an earlier dialog or one
        // that has not yet built its list is not used.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rcy_cause) != null);
        Dialog causes = ShadowDialog.getLatestDialog();
        // The first reason row is clicked before submit, and the toast then confirms that the
        // cancel went through.
        row(causes.getWindow().getDecorView(), R.id.rcy_cause, 0).performClick();
        causes.findViewById(R.id.txt_submit).performClick();
        waitForToast("已取消");
    }

    /** Picks the item of the action sheet. */
    private static void choose(String item) {
        // Only TextView children are compared; a text matching no item clicks nothing and raises
        // no error, and two matching items would both be clicked.
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof TextView && item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
            }
        }
        idle();
    }

    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question text is asserted before submit is pressed, so a different latest dialog
        // fails the test instead of being confirmed.
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.content));
        dialog.findViewById(R.id.submit).performClick();
        idle();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        // The finished screen must have called finish, so its result code and intent are set
        // before they are read.
        waitFor(finished::isFinishing);
        // Robolectric does not deliver results between screens on its own; receiveResult matches
        // the finished screen's intent against the caller's recorded start to find the request
        // code, then calls the caller's onActivityResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Picks an image from the album through the PictureSelector stand-in the screen started. */
    private static void pickImage(Activity screen) throws IOException {
        PictureSelectorActivity picker = next(screen, PictureSelectorActivity.class);
        // The nanoTime suffix gives each picked file a new name, so two picks in one run do not
        // share a file; the file holds only a few text bytes.
        File image = new File(picker.getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        Files.write(image.toPath(), "jpeg".getBytes());
        // The picker is answered as if the album app it started returned RESULT_OK with the file's
        // URI; returnTo then passes the picker's own result back to the screen.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        returnTo(screen, picker);
    }
}
