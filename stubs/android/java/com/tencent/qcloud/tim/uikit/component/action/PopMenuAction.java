package com.tencent.qcloud.tim.uikit.component.action;

/**
 * Stand-in for Tencent TUIKit's PopMenuAction: one entry (label and click) of a pop menu.
 */
public class PopMenuAction {
    private String actionName;
    private PopActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
