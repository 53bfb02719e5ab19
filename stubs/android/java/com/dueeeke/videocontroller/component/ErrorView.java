// Stand-in for DKVideoPlayer's com.dueeeke.videocontroller.component.ErrorView, handing the old name on
// to the served xyz.doikki component of the same name.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
