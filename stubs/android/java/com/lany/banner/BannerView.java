// Stand-in for BannerView's com.lany.banner.BannerView: a ViewPager of images with a title line
// underneath the pages; pages advance every few seconds and a click goes to onItemClicked.
package com.lany.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BannerView extends FrameLayout {

    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final TextView titleView;
    private BannerAdapter<?> adapter;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bindTitle(position);
            }
        });
    }

    public <T> void setAdapter(final BannerAdapter<T> bannerAdapter) {
        this.adapter = bannerAdapter;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bannerAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final T item = bannerAdapter.getItem(position);
                bannerAdapter.bindImage(imageView, item);
                imageView.setOnClickListener(v -> bannerAdapter.onItemClicked(position, item));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        bindTitle(0);
        restartAutoPlay();
    }

    @SuppressWarnings("unchecked")
    private void bindTitle(int position) {
        if (adapter != null && position < adapter.getCount()) {
            ((BannerAdapter<Object>) adapter).bindTitle(titleView, adapter.getItem(position));
        }
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
