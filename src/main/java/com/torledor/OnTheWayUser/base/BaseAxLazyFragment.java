package com.torledor.OnTheWayUser.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

/**
 * Base of the androidx fragments. onCreateView inflates getViewId, binds ButterKnife, then calls
 * init and initListener. lazyLoad runs when the fragment is shown (resumed and not hidden) while
 * mHasLoadedOnce is false; a subclass that sets it back to false in lazyLoad reloads every time.
 */
public abstract class BaseAxLazyFragment extends Fragment {

    /**
     * The hosting activity, for its dialogs, messages and applySchedulers.
     */
    protected BaseActivity context;
    protected boolean mHasLoadedOnce;

    protected abstract int getViewId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = (BaseActivity) getActivity();
        View view = inflater.inflate(getViewId(), container, false);
        ButterKnife.bind(this, view);
        init(savedInstanceState);
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && !mHasLoadedOnce) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && !mHasLoadedOnce) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void startActivity(Bundle bundle, Class<?> targetActivityClass) {
        Intent intent = new Intent(getActivity(), targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> targetActivityClass) {
        Intent intent = new Intent(getActivity(), targetActivityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
