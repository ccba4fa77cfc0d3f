/*
 * Holds a screen's view and the Retrofit service, and tracks every request it starts so detachView
 * can cancel them together.
 */
package com.galvovex.game.base;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and report on the main thread.
 */
public class BasePresenter<V> {

    /**
     * Turns an executor that posts each task to the main looper into a scheduler, so
     * observeOn(MAIN) delivers on the UI thread.
     */
    private static final Scheduler MAIN = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    protected V view;
    protected RetrofitService apiService;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
        this.apiService = RetrofitHelper.getInstance().getService();
    }

    /**
     * subscribeWith returns the observer, which is itself a Disposable, so it can be added to the
     * composite.
     */
    protected <T> void subscribe(Observable<T> observable, BaseObserver<T> observer) {
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(MAIN).subscribeWith(observer));
    }

    /**
     * Drops the requests still running, so no reply reaches a destroyed view.
     */
    public void detachView() {
        // Unlike dispose, clear leaves the composite usable, so later subscribe calls still work.
        disposables.clear();
    }
}
