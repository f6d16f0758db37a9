/*
 * Subscribes RxJava sources on the io scheduler and delivers their results on the Android main
 * thread. The two Flowable helpers differ only in the subscriber they attach. ResponseSubscriber
 * checks response codes and maps errors, while SimpleSubscriber forwards results as they are.
 */
package com.ralbevel.ad.sdk.rx;

import com.ralbevel.ad.sdk.rx.listener.NextListener;
import com.ralbevel.ad.sdk.rx.listener.ResponseSubscriber;
import com.ralbevel.ad.sdk.rx.listener.SimpleSubscriber;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * rx工具类
 */
public class RxUtils {

    /**
     * Both attached subscribers request only one item in onStart and never request more. With
     * onBackpressureDrop in place, later emissions are discarded rather than buffered, so the
     * listener sees at most the first item.
     */
    public static <T> Disposable subscribeFlowable(Flowable<T> sourceData, NextListener<T> nextListener) {
        return sourceData
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<T>(nextListener));
    }

    /**
     * Same pipeline as subscribeFlowable. Any failure reaches an ErrorListener only as a blank
     * ApiResponse, with no code or message.
     */
    public static <T> Disposable subscribeFlowableSimple(Flowable<T> sourceData, NextListener<T> nextListener) {
        return sourceData
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleSubscriber<T>(nextListener));
    }

    /**
     * Failures are printed, so they do not reach RxJavaPlugins' global error handler, which crashes
     * the app.
     */
    public static <T> Disposable subscribeObservable(ObservableOnSubscribe<T> observableOnSubscribe, Consumer<? super T> consumer) {
        return Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }

}
