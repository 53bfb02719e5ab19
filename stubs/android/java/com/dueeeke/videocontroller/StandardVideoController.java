// Stand-in for DKVideoPlayer's com.dueeeke.videocontroller.StandardVideoController, handing the old
// name on to the served xyz.doikki controller (addControlComponent, setCanChangePosition,
// setEnableOrientation are inherited).
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
