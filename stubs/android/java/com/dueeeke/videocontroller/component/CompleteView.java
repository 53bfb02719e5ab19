// Stand-in for DKVideoPlayer's com.dueeeke.videocontroller.component.CompleteView, handing the old name on
// to the served xyz.doikki component of the same name.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
