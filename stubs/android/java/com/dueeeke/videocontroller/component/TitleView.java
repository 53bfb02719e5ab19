// Stand-in for DKVideoPlayer's com.dueeeke.videocontroller.component.TitleView, handing the old name on
// to the served xyz.doikki component of the same name.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
