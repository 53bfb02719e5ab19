/*
 * Drives the home tab of MainActivity and the catalogue screens it opens. List contents are
 * checked through the BaseQuickAdapter data behind each RecyclerView rather than through drawn
 * rows. home() builds or signs into the main page and stores it in the main field. Tests then pass
 * that field to next() and to shadowOf(main), which catch started activities and feed results
 * back. The local helpers resolve views from either an Activity's window or a plain View, map list
 * items to names by reflection, and call an adapter's item click listener directly. row() lays a
 * list out at 1080×1920 so view holders exist. The @Before hook fixes the permissions and the one
 * location that every district and distance assertion depends on.
 */
package com.torledor.OnTheWayUser.jobs;

import static com.torledor.OnTheWayUser.Ui.next;
import static com.torledor.OnTheWayUser.Ui.signIn;
import static com.torledor.OnTheWayUser.Ui.tap;
import static com.torledor.OnTheWayUser.Ui.type;
import static com.torledor.OnTheWayUser.Ui.waitFor;
import static com.torledor.OnTheWayUser.Ui.waitForToast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.zxing.client.android.Intents;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.adapter.addressWaveSideBar.SortAddressModel;
import com.torledor.OnTheWayUser.dto.HomeMsgDto;
import com.torledor.OnTheWayUser.dto.HomeMultiEntity;
import com.torledor.OnTheWayUser.dto.RecommendGoodsDto;
import com.torledor.OnTheWayUser.dto.SpikeGoodsDto;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.ui.carClub.circleClub.CircleHomeActivity;
import com.torledor.OnTheWayUser.ui.category.CategoryGoodsListActivity;
import com.torledor.OnTheWayUser.ui.home.AddressSearchActivity;
import com.torledor.OnTheWayUser.ui.home.CommonWebViewActivity;
import com.torledor.OnTheWayUser.ui.home.CustomCaptureActivity;
import com.torledor.OnTheWayUser.ui.home.HomeFragment;
import com.torledor.OnTheWayUser.ui.home.RecommendGoodsActivity;
import com.torledor.OnTheWayUser.ui.home.SearchGoodsActivity;
import com.torledor.OnTheWayUser.ui.home.SearchGoodsResultActivity;
import com.torledor.OnTheWayUser.ui.home.beautyCarWash.BeautyCarWashActivity;
import com.torledor.OnTheWayUser.ui.home.carAccessories.CarAccessoriesActivity;
import com.torledor.OnTheWayUser.ui.home.carCare.CarCareActivity;
import com.torledor.OnTheWayUser.ui.home.generalMaintenance.GeneralMaintenanceActivity;
import com.torledor.OnTheWayUser.ui.home.goods.GoodsDetailActivity;
import com.torledor.OnTheWayUser.ui.home.messageCenter.MessageCenterActivity;
import com.torledor.OnTheWayUser.ui.home.messageCenter.MessageDetailActivity;
import com.torledor.OnTheWayUser.ui.home.messageCenter.PromotionMessageActivity;
import com.torledor.OnTheWayUser.ui.home.shopInfo.ShopMainActivity;
import com.torledor.OnTheWayUser.ui.home.spike.SpikeGoodsListFragment;
import com.torledor.OnTheWayUser.ui.home.spike.SpikeListActivity;
import com.torledor.OnTheWayUser.ui.home.tireSpecial.BuyTriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backendstub.BackendServer;

/** The home page and the catalogue (J07–J14, J17–J20) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Set by home() or by categoriesAndTheirGoods. next(main, …) and shadowOf(main) read it, so
     * home() must run first in each test.
     */
    private MainActivity main;

    /**
     * Runs before each test so location, audio and camera requests never stop a screen, and the
     * last known location is always the same point.
     */
    @Before
    public void grantPermissionsAndPlaceTheDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Distances such as "0.86", "8.87" and "1.31" are measured from this coordinate, and the
        // district "拱墅区" is derived from it.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** J07: the home page shows banners, the category grid, four recommend tiles, the flash sale, recommendations and the red dot. */
    @Test
    public void homePageShowsItsSections() {
        // A phone is given so the page is signed in and refreshed; only then can the red message
        // dot appear.
        View home = home("13800000701");
        // Every section loads on its own, so the test polls one combined condition. It expects 8
        // category tiles, 3 flash sale goods and at least one recommendation.
        waitFor(() -> text(home, R.id.txt_moduleName_4).equals("车品精选") && data(home, R.id.rcy_home_function).size() == 8
                && data(home, R.id.rcy_spike).size() == 3 && data(home, R.id.rcy_goods_recommend).size() > 0
                && home.findViewById(R.id.img_red).getVisibility() == View.VISIBLE);
        assertEquals("天天秒杀", text(home, R.id.txt_miaosha_name));
        home.findViewById(R.id.img_ad).performClick();
        // The ad's click starts CommonWebViewActivity with the id "4" as a String extra.
        // getNextStartedActivity also takes that intent off the queue.
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("4", ad.getStringExtra("id"));
    }

    /** J08: nearby stores come nearest first; "猜你喜欢" shows goods with their distance; a store opens its shop. */
    @Test
    public void nearbyStoresAndGoodsYouMayLike() {
        // Passing null builds the main page without signing in, and home() skips the refresh.
        View home = home(null);
        waitFor(() -> data(home, R.id.rcy_more).size() > 0);
        assertEquals("杭州市", text(home, R.id.txt_address));
        // Before the tab is switched, rcy_more holds nearby stores, so its first entry is the
        // nearest store, 0.86 away.
        HomeMultiEntity nearest = (HomeMultiEntity) data(home, R.id.rcy_more).get(0);
        assertEquals("西湖车辆美护中心", nearest.getNearByStoreDto().getName());
        assertEquals("0.86", nearest.getNearByStoreDto().getDistance());
        // The click goes through the adapter's listener, and the shop it opens receives id "1".
        click(home, R.id.rcy_more, 0);
        assertEquals("1", next(main, ShopMainActivity.class).getIntent().getStringExtra("shopId"));

        // The "猜你喜欢" tab replaces rcy_more's data with item type 2 entries. The test waits for
        // that type, because the list is swapped asynchronously.
        home.findViewById(R.id.rl_you_like).performClick();
        waitFor(() -> ((HomeMultiEntity) data(home, R.id.rcy_more).get(0)).getItemType() == 2);
        assertEquals("车载香薰", ((HomeMultiEntity) data(home, R.id.rcy_more).get(0)).getYouLikeGoodsDto().getName());
        assertEquals("8.87", ((HomeMultiEntity) data(home, R.id.rcy_more).get(0)).getYouLikeGoodsDto().getDistance());
    }

    /** J09: a hot city picked in the city search moves the home page there: its coordinates come from the backend. */
    @Test
    public void changingTheCityReloadsTheListsThere() {
        View home = home(null);
        waitFor(() -> data(home, R.id.rcy_more).size() > 0);
        home.findViewById(R.id.ll_address).performClick();
        // The started intent is reused both to build the city picker and to deliver its result, as
        // the real result path would.
        Intent pick = shadowOf(main).getNextStartedActivity();
        AddressSearchActivity cities = Robolectric.buildActivity(AddressSearchActivity.class, pick).setup().get();
        // Five hot cities load, and index 1 is "上海市".
        waitFor(() -> data(cities, R.id.rcy_hot_city).size() == 5);
        click(cities, R.id.rcy_hot_city, 1);
        assertEquals("上海市", ((SortAddressModel) shadowOf(cities).getResultIntent().getSerializableExtra("addressModel")).getName());
        // Feeding the picker's result back to main updates the address label synchronously, so it
        // is asserted without waiting.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("上海市", text(home, R.id.txt_address));
        // no store lies within reach of Shanghai; the goods you may like are now far away
        waitFor(() -> home.findViewById(R.id.rcy_more).getVisibility() == View.GONE);
        // From Shanghai the same goods now report 165.73 as their distance, which shows the
        // coordinates were replaced.
        home.findViewById(R.id.rl_you_like).performClick();
        waitFor(() -> ((HomeMultiEntity) data(home, R.id.rcy_more).get(0)).getItemType() == 2);
        assertEquals("165.73", ((HomeMultiEntity) data(home, R.id.rcy_more).get(0)).getYouLikeGoodsDto().getDistance());
    }

    /** J10: a scanned circle QR code opens that circle's home page; a foreign code shows the server's message. */
    @Test
    public void scanningACircleCodeOpensTheCircle() {
        View home = home(null);
        home.findViewById(R.id.img_qr).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The QR button starts CustomCaptureActivity, and its intent is answered by hand with a
        // scan result.
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // An unknown code, "nogroup", produces the server's message as a toast, and no circle page
        // opens.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "nogroup"));
        waitForToast("圈子不存在");
        home.findViewById(R.id.img_qr).performClick();
        scan = shadowOf(main).getNextStartedActivity();
        // The second result also carries the format QR_CODE. The circle page opens only after a
        // server lookup, so the started activity is polled.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "group2")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The circle screen receives the scanned text unchanged as imGroupId.
        assertEquals("group2", next(main, CircleHomeActivity.class).getIntent().getStringExtra("imGroupId"));
    }

    /** J11: hot word search, remembered in the history, then price order, a brand and a reversed price range (swapped). */
    @Test
    public void searchGoodsWithSortAndFilters() {
        View home = home(null);
        home.findViewById(R.id.ll_search).performClick();
        SearchGoodsActivity search = next(main, SearchGoodsActivity.class);
        // Six hot words load, and index 2 is "机油". Tapping it stores it as the only search history
        // entry in Hawk.
        waitFor(() -> data(search, R.id.rcy_hot).size() == 6);
        click(search, R.id.rcy_hot, 2);
        assertEquals(asList("机油"), Hawk.get("goods_history_key"));
        SearchGoodsResultActivity result = next(search, SearchGoodsResultActivity.class);
        waitFor(() -> names(result, R.id.rcy_goods).equals(asList("美孚一号全合成机油 4L", "壳牌超凡喜力机油 4L", "机油机滤更换")));
        // Before this tap the results are in the default order. After it they run cheapest first,
        // the reverse of the three names above.
        tap(result, R.id.ll_price);
        waitFor(() -> names(result, R.id.rcy_goods).equals(asList("机油机滤更换", "壳牌超凡喜力机油 4L", "美孚一号全合成机油 4L")));
        tap(result, R.id.ll_filter);
        waitFor(() -> data(result, R.id.rcy_brand).size() == 6);
        // Brand index 5 removes the 美孚 goods and leaves two.
        click(result, R.id.rcy_brand, 5);
        waitFor(() -> names(result, R.id.rcy_goods).equals(asList("机油机滤更换", "壳牌超凡喜力机油 4L")));
        // The minimum is typed above the maximum. The bounds are swapped rather than refused, so
        // only the goods priced between 300 and 400 remains.
        type(result, R.id.et_min_price, "400");
        type(result, R.id.et_max_price, "300");
        tap(result, R.id.btn_ok);
        waitFor(() -> names(result, R.id.rcy_goods).equals(asList("壳牌超凡喜力机油 4L")));
    }

    /** J12: a recommend tile lists its module's goods with their distance; a goods opens its detail. */
    @Test
    public void recommendTileListsItsGoods() {
        View home = home(null);
        // The third recommend tile has to be named "轮胎优选", and the nearby list must be loaded,
        // before the tile is tapped.
        waitFor(() -> text(home, R.id.txt_moduleName_3).equals("轮胎优选") && data(home, R.id.rcy_more).size() > 0);
        home.findViewById(R.id.ll_recommend_3).performClick();
        RecommendGoodsActivity tyres = next(main, RecommendGoodsActivity.class);
        waitFor(() -> data(tyres, R.id.rcy_goods).size() == 4);
        // Recommended goods carry their distance from the device point; the first is 1.31.
        assertEquals("1.31", ((RecommendGoodsDto) data(tyres, R.id.rcy_goods).get(0)).getDistance());
        click(tyres, R.id.rcy_goods, 1);
        // The detail screen gets the goods id as a String extra; row 1 maps to "14".
        assertEquals("14", next(tyres, GoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
    }

    /** J13: the flash sale tabs start with the running slot; its goods open as seckill goods. */
    @Test
    public void flashSaleSlotsAndTheirGoods() {
        View home = home(null);
        home.findViewById(R.id.txt_more_spike).performClick();
        SpikeListActivity spike = next(main, SpikeListActivity.class);
        // The tabs exist only after the slots load and the pager receives its adapter, so the
        // adapter is awaited.
        waitFor(() -> ((ViewPager) spike.findViewById(R.id.vp_goods)).getAdapter() != null);
        SlidingTabLayout tabs = spike.findViewById(R.id.slidingTabLayout);
        // Tab 0 is the running slot and tab 1 the next one, told apart by their title suffixes.
        assertTrue(tabs.getTitleView(0).getText().toString().endsWith("抢购中"));
        assertTrue(tabs.getTitleView(1).getText().toString().endsWith("即将开始"));
        // The running slot's fragment view is read directly from the pager adapter, so its list
        // can be checked like any other screen.
        View running = ((SpikeGoodsListFragment) ((FragmentPagerAdapter) ((ViewPager) spike.findViewById(R.id.vp_goods))
                .getAdapter()).getItem(0)).getView();
        waitFor(() -> data(running, R.id.rcy_goods).size() == 3);
        click(running, R.id.rcy_goods, 0);
        Intent detail = shadowOf(spike).getNextStartedActivity();
        assertEquals(((SpikeGoodsDto) data(running, R.id.rcy_goods).get(0)).getGoodsId(), detail.getStringExtra("goodsId"));
        // Flash sale goods open the detail screen with isSeckill "1" and with the goodsId of the
        // tapped row.
        assertEquals("1", detail.getStringExtra("isSeckill"));
    }

    /** J14: the message centre lists the user's messages; opening one marks it read and shows its page; promotions have their own list. */
    @Test
    public void messageCentreMarksMessagesRead() {
        View home = home("13800000141");
        // The red dot only appears for this signed-in user, who has unread messages.
        waitFor(() -> home.findViewById(R.id.img_red).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.rl_msg).performClick();
        MessageCenterActivity centre = next(main, MessageCenterActivity.class);
        waitFor(() -> data(centre, R.id.rcy_msg).size() == 2);
        // This uses the laid-out row's own click, not the adapter listener, so row() must build
        // the view holder first.
        row(centre, R.id.rcy_msg, 1).performClick();
        MessageDetailActivity detail = next(centre, MessageDetailActivity.class);
        // The message page is a web view, and its URL ends with the message id 1.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.aty_web)).getLastLoadedUrl().endsWith("/api/common/messageDetail/1.jhtml"));
        // The user's id comes from the users table by phone, because home() does not return it.
        String me = BackendServer.start().store().find("users", "phone", "13800000141").get("id").toString();
        // Opening a message adds a messageReads row for this user and message "1"; the write is
        // asynchronous, so it is polled.
        waitFor(() -> BackendServer.start().store().table("messageReads").stream()
                .anyMatch(r -> r.get("userId").equals(me) && r.get("messageId").equals("1")));
        tap(centre, R.id.ll_promotion);
        PromotionMessageActivity promotions = next(centre, PromotionMessageActivity.class);
        // Promotions come from their own list, which has exactly one entry.
        waitFor(() -> data(promotions, R.id.rcy_msg).size() == 1);
        assertEquals("夏季养车节", ((HomeMsgDto) data(promotions, R.id.rcy_msg).get(0)).getTitle());
    }

    /** J17: car care stores of the located district, another district, sorted by rating; beauty/wash and maintenance stores with a service filter. */
    @Test
    public void nearbyServiceStoresByDistrictSortAndTag() {
        View home = home(null);
        waitFor(() -> data(home, R.id.rcy_home_function).size() == 8);
        // Tile 0 opens car care. Its first list covers only the located district, "拱墅区".
        click(home, R.id.rcy_home_function, 0);
        CarCareActivity care = next(main, CarCareActivity.class);
        waitFor(() -> names(care, R.id.rcy_shops).equals(asList("西湖车辆美护中心")));
        assertEquals("拱墅区", text(care, R.id.txt_sort));
        tap(care, R.id.ll_sort);
        // The district list lives in a popup window, so the click goes to the latest popup's
        // content view, where index 0 picks another district.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rcy_area, 0);
        waitFor(() -> names(care, R.id.rcy_shops).equals(asList("湖滨美容洗车店", "钱江新城美护店")));
        // Sorting by rating reverses the two stores of that district.
        tap(care, R.id.txt_high_opinion);
        waitFor(() -> names(care, R.id.rcy_shops).equals(asList("钱江新城美护店", "湖滨美容洗车店")));

        // The home view still belongs to main, so further tiles can be clicked without returning
        // to it.
        click(home, R.id.rcy_home_function, 1);
        BeautyCarWashActivity wash = next(main, BeautyCarWashActivity.class);
        waitFor(() -> names(wash, R.id.rcy_store).equals(asList("西湖车辆美护中心")));
        click(home, R.id.rcy_home_function, 2);
        GeneralMaintenanceActivity upkeep = next(main, GeneralMaintenanceActivity.class);
        waitFor(() -> names(upkeep, R.id.rcy_store).equals(asList("途虎轮胎拱墅店")));
        tap(upkeep, R.id.ll_service_type);
        // Service filter index 1 matches no store, so the refreshable list is hidden (GONE).
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rcy_item, 1);
        waitFor(() -> upkeep.findViewById(R.id.smart_refresh).getVisibility() == View.GONE);
    }

    /** J18: the category tab's tree leads to a third-level category's goods, filtered by a price range. */
    @Test
    public void categoriesAndTheirGoods() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(1).performClick();
        // The first-level list has 3 entries, and its default selection has one second-level
        // group.
        waitFor(() -> data(main, R.id.rcy_left).size() == 3 && data(main, R.id.rcy_right).size() == 1);
        click(main, R.id.rcy_left, 1);
        // Choosing first-level entry 1 shows two second-level groups.
        waitFor(() -> data(main, R.id.rcy_right).size() == 2);
        // Each second-level row nests a third-level list, so the row is laid out first and its
        // inner rcy_three_type is clicked at index 0.
        click(row(main, R.id.rcy_right, 1), R.id.rcy_three_type, 0);
        CategoryGoodsListActivity tyres = next(main, CategoryGoodsListActivity.class);
        waitFor(() -> names(tyres, R.id.rcy_goods).equals(asList("马牌CC6 195/65R15", "米其林浩悦 205/55R16",
                "普利司通泰然者 215/55R17", "固特异御乘 225/45R18")));
        tap(tyres, R.id.ll_filter);
        waitFor(() -> data(tyres, R.id.rcy_price_range).size() == 4);
        // Price range 3 removes the cheapest tyre, 马牌CC6, and keeps the other three.
        click(tyres, R.id.rcy_price_range, 3);
        tap(tyres, R.id.btn_ok);
        waitFor(() -> names(tyres, R.id.rcy_goods).equals(asList("米其林浩悦 205/55R16", "普利司通泰然者 215/55R17", "固特异御乘 225/45R18")));
    }

    /** J19: car accessories by sales, then by price both ways, and a keyword; a goods opens its detail. */
    @Test
    public void carAccessoriesSorted() {
        View home = home(null);
        waitFor(() -> data(home, R.id.rcy_home_function).size() == 8);
        click(home, R.id.rcy_home_function, 3);
        CarAccessoriesActivity parts = next(main, CarAccessoriesActivity.class);
        // The default order is by sales.
        waitFor(() -> names(parts, R.id.rcy_goods).equals(asList("车载香薰", "磁吸手机支架", "全包围脚垫", "四季通用汽车座垫")));
        // The first price tap sorts ascending, so 磁吸手机支架 moves to the front. The second tap below
        // reverses the list into descending order.
        tap(parts, R.id.ll_price);
        waitFor(() -> names(parts, R.id.rcy_goods).equals(asList("磁吸手机支架", "车载香薰", "全包围脚垫", "四季通用汽车座垫")));
        tap(parts, R.id.ll_price);
        waitFor(() -> names(parts, R.id.rcy_goods).equals(asList("四季通用汽车座垫", "全包围脚垫", "车载香薰", "磁吸手机支架")));
        ((SearchView) parts.findViewById(R.id.search_view)).setQuery("脚垫", true);
        waitFor(() -> names(parts, R.id.rcy_goods).equals(asList("全包围脚垫")));
        click(parts, R.id.rcy_goods, 0);
        assertEquals("8", next(parts, GoodsDetailActivity.class).getIntent().getStringExtra("goodsId"));
    }

    /** J20: the tyre zone filtered by two brands, then by a reversed price range (swapped). */
    @Test
    public void tyresFilteredByBrandAndPrice() {
        View home = home(null);
        waitFor(() -> data(home, R.id.rcy_home_function).size() == 8);
        click(home, R.id.rcy_home_function, 6);
        BuyTriesActivity tyres = next(main, BuyTriesActivity.class);
        waitFor(() -> data(tyres, R.id.rcy_goods).size() == 4 && data(tyres, R.id.rcy_brand).size() == 6);
        tap(tyres, R.id.ll_filter);
        // Brand 0 alone leaves one tyre. Brand 3 then adds a second, so brand choices combine
        // rather than replace each other.
        click(tyres, R.id.rcy_brand, 0);
        waitFor(() -> names(tyres, R.id.rcy_goods).equals(asList("米其林浩悦 205/55R16")));
        click(tyres, R.id.rcy_brand, 3);
        waitFor(() -> names(tyres, R.id.rcy_goods).equals(asList("米其林浩悦 205/55R16", "固特异御乘 225/45R18")));
        // The reversed bounds 700 and 500 are swapped, and only the 米其林 tyre lies in that range.
        type(tyres, R.id.et_min_price, "700");
        type(tyres, R.id.et_max_price, "500");
        tap(tyres, R.id.btn_ok);
        waitFor(() -> names(tyres, R.id.rcy_goods).equals(asList("米其林浩悦 205/55R16")));
    }

    // ------------------------------------------------------------------------------------ helpers

    /** The home tab of the main page; signed in when a phone is given, and then pulled to refresh. */
    private View home(String phone) {
        // signIn returns the MainActivity it signed into. Without a phone a fresh MainActivity is
        // built instead.
        main = phone == null ? Robolectric.buildActivity(MainActivity.class).setup().get() : signIn(phone);
        SmartRefreshLayout refresh = main.findViewById(R.id.smart_refresh);
        if (phone != null) {
            // Only a signed-in page is refreshed; this calls HomeFragment's onRefresh directly
            // with the page's refresh layout.
            main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment)
                    .forEach(f -> ((HomeFragment) f).onRefresh(refresh));
        }
        // The refresh layout's root view is the window root, so finds reach every home section,
        // including views outside the layout.
        return refresh.getRootView();
    }

    /** a screen's view: the view itself, or an activity's window */
    private static View root(Object screen) {
        // Any screen that is not an Activity is cast to View, so passing another type throws
        // ClassCastException.
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
    }

    private static String text(Object screen, int id) {
        // The id must name a TextView on that screen; a missing id causes a NullPointerException.
        return ((TextView) root(screen).findViewById(id)).getText().toString();
    }

    private static List<?> data(Object screen, int id) {
        // This returns the adapter's data list, not the rows on screen, so it works without
        // layout.
        return adapter(screen, id).getData();
    }

    private static BaseQuickAdapter<?, ?> adapter(Object screen, int id) {
        // The list must use a BaseQuickAdapter; another adapter type fails the cast.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root(screen).findViewById(id)).getAdapter();
    }

    /** the names of the list's rows (name or goodsName) */
    private static List<String> names(Object screen, int id) {
        // Items exposing a public getName are read with it, and the others fall back to
        // getGoodsName. An item with neither fails with IllegalStateException.
        return data(screen, id).stream().map(item -> {
            try {
                Class<?> c = item.getClass();
                return (String) (hasMethod(c, "getName") ? c.getMethod("getName") : c.getMethod("getGoodsName")).invoke(item);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).collect(Collectors.toList());
    }

    private static boolean hasMethod(Class<?> c, String name) {
        // getMethods includes inherited public methods, so a getName from a superclass also
        // counts.
        return Arrays.stream(c.getMethods()).anyMatch(m -> m.getName().equals(name));
    }

    /** row i of the list, laid out on a phone-sized screen */
    private static View row(Object screen, int id, int i) {
        // A RecyclerView creates no view holders until it is measured and laid out, so this
        // phone-sized pass is needed before looking up position i.
        RecyclerView list = root(screen).findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // If position i is not laid out within 1920 pixels, the holder is null and this line
        // throws.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** taps row i of the list as its item click listener sees it */
    private static void click(Object screen, int id, int i) {
        BaseQuickAdapter<?, ?> adapter = adapter(screen, id);
        // The RecyclerView itself is passed as the clicked view, and only the position reaches the
        // listener. A list with no listener set throws a NullPointerException here.
        adapter.getOnItemClickListener().onItemClick(adapter, root(screen).findViewById(id), i);
    }
}
