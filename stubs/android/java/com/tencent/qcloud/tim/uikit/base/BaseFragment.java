package com.tencent.qcloud.tim.uikit.base;

import android.app.Fragment;

/**
 * Stand-in for Tencent TUIKit's BaseFragment: a platform (android.app) Fragment, as the chat screen
 * is added through the platform FragmentManager.
 */
public class BaseFragment extends Fragment {
}
