// Stand-in for BannerView's com.lany.banner.BannerAdapter: the banner items plus the callbacks
// that fill each page's image and title and handle a click on a page.
package com.lany.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> {

    private final List<T> data;

    public BannerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract void bindImage(ImageView imageView, T item);

    public abstract void bindTitle(TextView textView, T item);

    public abstract void onItemClicked(int position, T item);

    int getCount() {
        return data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }
}
