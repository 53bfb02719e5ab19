package com.torledor.OnTheWayUser.base;

/**
 * Lazy fragment for pagers that report visibility through setUserVisibleHint. A subclass sets
 * mIsprepared in onCreateView and calls lazyLoad, which loads once the fragment is both prepared
 * and visible (mIsVisible).
 */
public abstract class BaseLazyFragment extends BaseAxLazyFragment {

    protected boolean mIsprepared;
    protected boolean mIsVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        // lazyLoad is driven by setUserVisibleHint and onCreateView, not by resume.
        mIsVisible = getUserVisibleHint();
        super.onResume();
    }
}
