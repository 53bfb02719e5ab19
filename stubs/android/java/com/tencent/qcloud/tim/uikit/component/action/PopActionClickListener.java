package com.tencent.qcloud.tim.uikit.component.action;

/**
 * Stand-in for Tencent TUIKit's PopActionClickListener: the click on one pop menu entry, with the
 * row position and data it was opened for.
 */
public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
