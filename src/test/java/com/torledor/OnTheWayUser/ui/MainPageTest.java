/*
 * Drives the main page under Robolectric: it builds MainActivity, taps each tab of the tl_main
 * strip and checks which fragment becomes visible, then checks the page each of three inputs
 * switches to. The inputs are a posted MoreCategoryEvent, a new intent carrying "useCoupon" and a
 * posted MoreMyCircleEvent. Each check goes through shown, which first runs pending main-looper
 * work, so it sees the result of the tap, post or intent just before it.
 */
package com.torledor.OnTheWayUser.ui;

import static com.torledor.OnTheWayUser.Ui.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.dto.eventBusDto.MoreCategoryEvent;
import com.torledor.OnTheWayUser.dto.eventBusDto.MoreMyCircleEvent;
import com.torledor.OnTheWayUser.ui.carClub.CarClubChosenFragment;
import com.torledor.OnTheWayUser.ui.category.CategoryFragment;
import com.torledor.OnTheWayUser.ui.home.HomeFragment;
import com.torledor.OnTheWayUser.ui.mine.ChatMessageActivity;
import com.torledor.OnTheWayUser.ui.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    /**
     * Returns the class of the first visible fragment, or null when none is visible, so a missing
     * page fails the assertEquals as null.
     */
    private static Class<?> shown(MainActivity main) {
        // Runs queued main-looper work first, so fragment transactions started by a tap, event or
        // intent have been applied.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    private static void tapTab(MainActivity main, int position) {
        // The strip's first child is the row of tab views, one per tab in the order of the pages
        // array below.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    /** Each tab of the main page opens its page; the home page's "more" and the coupon's "use" switch tabs. */
    @Test
    public void tabsAndTheEventsThatSwitchThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shown(main));
        Class<?>[] pages = {HomeFragment.class, CategoryFragment.class, CarClubChosenFragment.class, MineFragment.class};
        // Home is already showing, so going from the last tab back to the first makes every tap
        // change the page: 3, 2, 1, then 0, which leaves Home in front again.
        for (int i = pages.length - 1; i >= 0; i--) {
            tapTab(main, i);
            assertEquals(pages[i], shown(main));
        }

        EventBus.getDefault().post(new MoreCategoryEvent());
        assertEquals(CategoryFragment.class, shown(main));

        // onNewIntent is called directly on the running activity, as when it is brought back with
        // a new intent.
        main.onNewIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("key_new_intent_type", "useCoupon"));
        assertEquals(HomeFragment.class, shown(main));

        EventBus.getDefault().post(new MoreMyCircleEvent());
        // next is given the main page and ChatMessageActivity as where this event should lead.
        next(main, ChatMessageActivity.class);
    }
}
