// Stand-in for DKVideoPlayer's com.dueeeke.videocontroller.component.PrepareView, handing the old name on
// to the served xyz.doikki component of the same name.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
