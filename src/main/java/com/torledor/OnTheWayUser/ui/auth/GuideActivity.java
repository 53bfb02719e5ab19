/*
 * Shows a three-page swipeable introduction with a dot indicator, then leads to the main screen.
 * init inflates the three page layouts into viewList, which the inner adapter serves by position,
 * and opens a privacy dialog over the pager. The page-change listener then keeps the dots and
 * buttons in step with the current page. Either button stores first_in as false in Hawk, which is
 * the flag the splash screen reads to skip this screen next time, and then replaces this activity
 * with the main screen.
 */
package com.torledor.OnTheWayUser.ui.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.utils.AppManager;
import com.orhanobut.hawk.Hawk;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;
import com.torledor.OnTheWayUser.dialog.PrivacyDialog;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.ui.mine.settings.UserWebViewActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Three indicator dots, one per page; onPageSelected gives the selected drawable to exactly
     * one of them for positions 0 to 2.
     */
    @Bind(R.id.view1)
    ImageView view1;
    @Bind(R.id.view2)
    ImageView view2;
    @Bind(R.id.view3)
    ImageView view3;

    @Bind(R.id.ll_circle)
    LinearLayout llCircle;
    @Bind(R.id.btn_jump)
    Button btnJump;

    private View guideView1;
    private View guideView2;
    private View guideView3;

    /**
     * Holds the inflated pages in display order; its size is the page count, and its last index
     * marks the page where the confirm button appears.
     */
    private ArrayList<View> viewList;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        viewList = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        guideView1 = inflater.inflate(R.layout.layout_guide_1, null);
        guideView2 = inflater.inflate(R.layout.layout_guide_2, null);
        guideView3 = inflater.inflate(R.layout.layout_guide_3, null);
        viewList.add(guideView1);
        viewList.add(guideView2);
        viewList.add(guideView3);
        GuidePageAdapter mPageAdapter = new GuidePageAdapter();
        mViewPager.setAdapter(mPageAdapter);
        // The dialog is created and shown each time init runs for this screen. Agreeing only
        // dismisses it, while disagreeing closes every activity tracked by AppManager.
        PrivacyDialog privacyDialog = new PrivacyDialog(context, R.style.dialog, new PrivacyDialog.OnCloseListener() {
            @Override
            public void onAgree(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }

            @Override
            public void onDisagree(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                AppManager.get().finishAllActivity();
            }

            // Both agreement links open the same web view screen and differ only in the aId string
            // passed in the bundle.
            @Override
            public void onUserAgreement() {
                Bundle bundle = new Bundle();
                bundle.putString("aId", "1");
                startActivity(bundle, UserWebViewActivity.class);
            }

            @Override
            public void onPrivacyAgreement() {
                Bundle bundle = new Bundle();
                bundle.putString("aId", "7");
                startActivity(bundle, UserWebViewActivity.class);
            }
        });
        privacyDialog.setTitle("用户协议和隐私政策");
        privacyDialog.show();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to the second page gives position 1, which lights view2 and
                // dims view1 and view3; a position beyond 2 leaves the dots unchanged.
                if (position == 0) {
                    view1.setImageResource(R.drawable.guide_circle_true);
                    view2.setImageResource(R.drawable.guide_circle_false);
                    view3.setImageResource(R.drawable.guide_circle_false);
                } else if (position == 1) {
                    view1.setImageResource(R.drawable.guide_circle_false);
                    view2.setImageResource(R.drawable.guide_circle_true);
                    view3.setImageResource(R.drawable.guide_circle_false);
                } else if (position == 2) {
                    view1.setImageResource(R.drawable.guide_circle_false);
                    view2.setImageResource(R.drawable.guide_circle_false);
                    view3.setImageResource(R.drawable.guide_circle_true);
                }
                // With three pages the last index is 2, so only the final page shows confirm and
                // hides skip and the dots. INVISIBLE keeps the hidden button's space, while GONE
                // removes the dot row from the layout.
                if (position == viewList.size() - 1) {
                    btnConfirm.setVisibility(View.VISIBLE);
                    btnJump.setVisibility(View.INVISIBLE);
                    llCircle.setVisibility(View.GONE);
                } else {
                    btnConfirm.setVisibility(View.INVISIBLE);
                    btnJump.setVisibility(View.VISIBLE);
                    llCircle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Both buttons take the same path: clear the first-run flag, open MainActivity with no extras,
     * and finish so that back does not return here.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                Hawk.put("first_in", false);
                startActivity(null, MainActivity.class);
                finish();
                break;
            case R.id.btn_jump:
                Hawk.put("first_in", false);
                startActivity(null, MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Serves the pre-inflated pages without creating new views, so each page key is the View
     * itself and the identity check in isViewFromObject matches it.
     */
    private class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view instead of discarding it; the view must leave the container
            // before instantiateItem adds it again, because a View can have only one parent.
            container.removeView(viewList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }
}
