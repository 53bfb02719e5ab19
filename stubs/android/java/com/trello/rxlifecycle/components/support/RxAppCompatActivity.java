package com.trello.rxlifecycle.components.support;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Stand-in for RxLifecycle's RxAppCompatActivity (rxlifecycle-components 0.5.0 extends the old
 * android.support AppCompatActivity, which cannot be the base of an androidx activity). It is the
 * same idea on androidx: every lifecycle step is emitted as an {@link ActivityEvent}, so
 * {@code RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY)} ends a subscription at
 * onDestroy.
 */
public class RxAppCompatActivity extends AppCompatActivity {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * The lifecycle events of this activity; a new subscriber first gets the latest one.
     */
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // The closing events go out before the activity tears down.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
