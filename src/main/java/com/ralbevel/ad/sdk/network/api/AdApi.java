/*
 * Wraps the backend calls for app config and position config. Each answer or error is passed
 * straight through to the caller's listener after a debug log line. It also logs each behavior
 * event at most once a day. That daily limit rests on one preference per behavior sign, holding a
 * TimedData with the last logged day. reportUserBehavior skips the event when that day is today;
 * otherwise it logs the event and stores today.
 */
package com.ralbevel.ad.sdk.network.api;

import android.text.TextUtils;

import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.config.AdAppConfig;
import com.ralbevel.ad.sdk.config.AppConfig;
import com.ralbevel.ad.sdk.config.TimedData;
import com.ralbevel.ad.sdk.method.BaseMethod;
import com.ralbevel.ad.sdk.network.ApiClient;
import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.report.AdReport;
import com.ralbevel.ad.sdk.report.EventRecord;
import com.ralbevel.ad.sdk.rx.RxUtils;
import com.ralbevel.ad.sdk.rx.listener.ErrorListener;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.ralbevel.ad.sdk.util.SPUtils;

import io.reactivex.Flowable;

public class AdApi {

    /**
     * 根据应用ID获取应用信息
     * @param appId 应用ID
     * @param listener 返回监听
     */
    public static void fetchApp(final long appId , ErrorListener<ApiResponse<AppConfig>> listener){
        Log.dp(String.format("正在获取应用：%s",appId));
        // getApi is called per request, so the base URL property current at this moment decides
        // which backend answers.
        Flowable<ApiResponse<AppConfig>> flowable = ApiClient.getApi().getAdApp(appId);
        // Success and error are passed through unchanged; this wrapper only adds the log line.
        RxUtils.subscribeFlowable(flowable, new ErrorListener<ApiResponse<AppConfig>>() {
            @Override
            public void onNext(ApiResponse<AppConfig> response) {
                listener.onNext(response);
            }

            @Override
            public void onError(ApiResponse response) {
                listener.onError(response);
            }
        });
    }
    /**
     * 根据广告位ID获取广告位及广告源列表
     * @param adPosId 广告位ID
     * @param listener 返回监听
     */
    public static void fetchAdPosition(final long adPosId , ErrorListener<ApiResponse<AdAppConfig>> listener){
        Log.dp(String.format("正在获取广告位：%s",adPosId));
        Flowable<ApiResponse<AdAppConfig>> flowable = ApiClient.getApi().getAdPosition(adPosId);
        RxUtils.subscribeFlowable(flowable, new ErrorListener<ApiResponse<AdAppConfig>>() {
            @Override
            public void onNext(ApiResponse<AdAppConfig> adPositionResponse) {
                listener.onNext(adPositionResponse);
            }

            @Override
            public void onError(ApiResponse response) {
                listener.onError(response);
            }
        });
    }
    /**
     * 打印广告位埋点数据
     */
    public static void reportAdPlace(AdReport report){
        Log.dp(String.format("正在上传埋点数据：%s", GsonUtils.gsonString(report)));
        if(report!=null && report.getAdSourceId()>0L){
            return;
        }
    }
    /**
     * 行为事件：当天已记录过则跳过，否则打印埋点数据
     */
    public static void reportUserBehavior(EventRecord event){
        // Any failure while reading or parsing the stored entry is printed and does not stop the
        // log line below.
        try{
            // The entry is a TimedData JSON string kept under the behavior sign. An absent or
            // empty entry falls through to logging.
            String storedJson = (String) SPUtils.get(AdDesignApp.getApplication(),event.getBehaviorSign(),null);
            if(!TextUtils.isEmpty(storedJson)){
                // Gson returns null for a stored JSON null, hence the check below.
                TimedData timedData = GsonUtils.getGson().fromJson(storedJson,TimedData.class);
                if(timedData!=null){
                    // A plain string comparison, so both sides must use the same day format.
                    if(BaseMethod.getCurrentDay().equals(timedData.getTime())){
                        // Already logged today, so neither the log line nor the stored day
                        // changes.
                        return;
                    }
                }
            }
        }catch (Exception e){
            // A stored value of another type throws ClassCastException and malformed JSON throws a
            // Gson exception. Both land here, and the event is then logged as if it were new.
            e.printStackTrace();
        }

        Log.dp(String.format("正在上传埋点数据：%s", GsonUtils.gsonString(event)));
        // Written after the log line, so a second call later the same day finds today's day and
        // returns early. A stored earlier day falls through and is overwritten.
        SPUtils.put(AdDesignApp.getApplication(), event.getBehaviorSign(), GsonUtils.gsonString(new TimedData(BaseMethod.getCurrentDay())));
    }
}
