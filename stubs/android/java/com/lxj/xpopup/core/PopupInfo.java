// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo: the options a popup is shown with.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** 依附的控件；为空时弹窗居中显示 */
    public View atView;
    /** 操作完成后是否自动关闭弹窗 */
    public boolean autoDismiss = true;
}
