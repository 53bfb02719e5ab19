/*
 * Hosts a barcode scanner in a custom layout, driven by a zxing-android-embedded CaptureManager
 * over the DecoratedBarcodeView bound from that layout. init creates the manager, applies scan
 * options from the launching intent and saved state, and starts a decode. The lifecycle,
 * saved-state, permission and key callbacks are then forwarded to the manager or the view. Because
 * the manager only exists after init, those forwarding callbacks need init to have run first.
 */
package com.torledor.OnTheWayUser.ui.home;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torledor.OnTheWayUser.R;
import com.torledor.OnTheWayUser.base.BaseActivity;

/**
 * 自定义扫码布局
 */
public class CustomCaptureActivity extends BaseActivity {
    /**
     * Null until init creates it; the resume, pause, destroy, save-state and permission overrides
     * all dereference it.
     */
    private CaptureManager capture;
    @Bind(R.id.dbv_custom)
    DecoratedBarcodeView dbvCustom;

    @Override
    protected int getViewId() {
        return R.layout.activity_custom_capture;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        capture = new CaptureManager(this, dbvCustom);
        // Applies the scan settings the caller put in the intent, and restores the manager's state
        // when the activity is recreated.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; default handling runs only when the view does not
        // consume it.
        return dbvCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
