// Stand-in for DKVideoPlayer's com.dueeeke.videocontroller.component.GestureView, handing the old name on
// to the served xyz.doikki component of the same name.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
