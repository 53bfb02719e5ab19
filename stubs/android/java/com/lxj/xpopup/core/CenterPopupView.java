// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView: a popup whose content, from
// getImplLayoutId(), is shown centred in a dialog.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
