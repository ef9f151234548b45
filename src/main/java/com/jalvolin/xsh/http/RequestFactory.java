/*
 * Turns a screen's parameter map into a request body, passes it to the matching ApiService call
 * and delivers the answer to the caller's observer on the main thread. Every endpoint method goes
 * through createRequestBody and then one of two delivery paths. unwrap checks each ResponseBean
 * and forwards only its data. toSubscribe forwards the whole bean. Both run through toSubscribe,
 * so every answer passes keepSession first, which copies the server time and session fields into
 * MFApplication's static fields; those fields are the only state shared between calls.
 */
package com.jalvolin.xsh.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds request bodies and runs the ApiService calls. A body is the call's parameters as a JSON
 * object, with the stored user id added once a user is logged in. Endpoint calls whose listeners
 * read the bean get the answer's data; the others get the whole ResponseBean.
 */
public class RequestFactory {

    /**
     * Built eagerly; the class has no instance fields, so one instance serves every screen.
     */
    private static final RequestFactory INSTANCE = new RequestFactory();
    private static final MediaType BODY_TYPE = MediaType.get("application/octet-stream; charset=utf-8");

    public static RequestFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Copies params into a new map, so the caller's map is never changed; a null map throws from
     * the HashMap copy. A userId the caller already put in wins over the stored one, and an empty
     * stored id adds nothing. Example: {page=1} with stored id 42 gives the JSON
     * {"page":1,"userId":"42"}, with key order following the HashMap.
     */
    public RequestBody createRequestBody(Map<String, ?> params) {
        Map<String, Object> body = new HashMap<>(params);
        // The "" default makes a never-stored id count as empty, so the check below skips it.
        String userId = (String) SPUtils.get("userId", "");
        if (!TextUtils.isEmpty(userId) && !body.containsKey("userId")) {
            body.put("userId", userId);
        }
        // A new Gson on each call; map values are written by their runtime type.
        return RequestBody.create(BODY_TYPE, new Gson().toJson(body));
    }

    /**
     * Requests on the io thread, answers on the main thread. Every answer carries the server time
     * (seconds), which the upload folders are named after, and a logged-in user's session fields,
     * kept in the MFApplication flags the screens read.
     */
    public <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        // doOnNext sits before observeOn, so keepSession runs on the emitting background thread,
        // and MFApplication is already updated when the observer's onNext runs on the main thread.
        // Errors bypass keepSession and go straight to the observer.
        observable.subscribeOn(Schedulers.io()).doOnNext(RequestFactory::keepSession)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Takes Object because toSubscribe is generic; an answer that is not a ResponseBean leaves
     * every field unchanged.
     */
    private static void keepSession(Object answer) {
        if (!(answer instanceof ResponseBean)) {
            return;
        }
        ResponseBean<?> bean = (ResponseBean<?>) answer;
        // A missing or zero timestamp keeps the last server time. A positive one sets startTime,
        // timestamp and serverTime to the same value.
        if (bean.timestamp > 0) {
            MFApplication.startTime = MFApplication.timestamp = MFApplication.serverTime = bean.timestamp;
        }
        // a field that an answer leaves out keeps its last value
        MFApplication.cityId = bean.vipLevel != null ? bean.vipLevel : MFApplication.cityId;
        MFApplication.provinceId = bean.verify != null ? bean.verify : MFApplication.provinceId;
        MFApplication.districtId = bean.identity != null ? bean.identity : MFApplication.districtId;
        MFApplication.latitude = bean.surplusNum != null ? bean.surplusNum : MFApplication.latitude;
        MFApplication.dailyViewLimit = bean.viewableNum != null ? bean.viewableNum : MFApplication.dailyViewLimit;
        MFApplication.deviceId = bean.assistant != null ? bean.assistant : MFApplication.deviceId;
    }

    /** Unwraps the answer: data on success (null data too), an ApiException otherwise. */
    public class ResponseBeanFunc<T> implements Function<ResponseBean<T>, T> {
        @Override
        public T apply(ResponseBean<T> response) {
            if (!response.isSuccess()) {
                throw new ApiException(response.state, response.msg);
            }
            return response.data;
        }
    }

    /**
     * Adapts an observer of data to an observable of ResponseBean. Subscription, transport errors
     * and completion are passed on unchanged, and each answer is checked with isSuccess before it
     * reaches the observer.
     */
    private <T> void unwrap(Observable<ResponseBean<T>> observable, Observer<T> observer) {
        toSubscribe(observable, new Observer<ResponseBean<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(ResponseBean<T> response) {
                if (response.isSuccess()) {
                    observer.onNext(response.data);
                } else {
                    // A refused answer reaches the observer as onError with the server's state and
                    // msg, so a screen handles server refusals and network errors in the same
                    // callback.
                    observer.onError(new ApiException(response.state, response.msg));
                }
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    /**
     * Fetched on every call rather than kept, so each request uses whatever RetrofitHttpUtil
     * returns at that moment.
     */
    private static ApiService api() {
        return RetrofitHttpUtil.getApiService();
    }

    /**
     * Methods calling unwrap give the observer the data alone. Those calling toSubscribe give it
     * the whole ResponseBean and leave the success check to the observer. Observer is raw, so
     * nothing checks at compile time that its type matches what the ApiService call emits.
     */
    public void requestLoading(Map<String, ?> params, Observer observer) {
        unwrap(api().getLoading(createRequestBody(params)), observer);
    }

    public void getMainShows(Map<String, ?> params, Observer observer) {
        unwrap(api().getMainShows(createRequestBody(params)), observer);
    }

    public void getNewsList(Map<String, ?> params, Observer observer) {
        unwrap(api().getNewsList(createRequestBody(params)), observer);
    }

    public void getNewsIndex(Map<String, ?> params, Observer observer) {
        unwrap(api().getMainIndex(createRequestBody(params)), observer);
    }

    public void requestComments(Map<String, ?> params, Observer observer) {
        unwrap(api().getNewsComments(createRequestBody(params)), observer);
    }

    /** Like, unlike, delete, sign up: /active/do.html with the type the caller sends. */
    public void markNews(Map<String, ?> params, Observer observer) {
        toSubscribe(api().doActive(createRequestBody(params)), observer);
    }

    public void followUser(Map<String, ?> params, Observer observer) {
        toSubscribe(api().followActive(createRequestBody(params)), observer);
    }

    public void doBlack(Map<String, ?> params, Observer observer) {
        toSubscribe(api().doBlack(createRequestBody(params)), observer);
    }

    public void requestLogin(Map<String, ?> params, Observer observer) {
        // Login goes through toSubscribe like every call, so keepSession has stored the bean's
        // session fields before the login screen's onNext runs.
        toSubscribe(api().login(createRequestBody(params)), observer);
    }

    public void regist(Map<String, ?> params, Observer observer) {
        unwrap(api().register(createRequestBody(params)), observer);
    }

    public void loginSendSms(Map<String, ?> params, Observer observer) {
        toSubscribe(api().sendSms(createRequestBody(params)), observer);
    }

    public void getAccountInfo(Map<String, ?> params, Observer observer) {
        unwrap(api().getAccountInfo(createRequestBody(params)), observer);
    }

    public void requestAccountDetail(Map<String, ?> params, Observer observer) {
        unwrap(api().getNormalHome(createRequestBody(params)), observer);
    }

    public void updateAccountInfo(Map<String, ?> params, Observer observer) {
        toSubscribe(api().editAccount(createRequestBody(params)), observer);
    }

    public void requestNormal(Map<String, ?> params, Observer observer) {
        unwrap(api().getNormalList(createRequestBody(params)), observer);
    }

    public void requestVipPrivilege(Map<String, ?> params, Observer observer) {
        unwrap(api().getVipPrivilege(createRequestBody(params)), observer);
    }

    public void requestVipPurchase(Map<String, ?> params, Observer observer) {
        unwrap(api().doVip(createRequestBody(params)), observer);
    }

    public void requestOrderInfo(Map<String, ?> params, Observer observer) {
        unwrap(api().getOrderInfo(createRequestBody(params)), observer);
    }

    public void getShareInfo(Map<String, ?> params, Observer observer) {
        unwrap(api().getShare(createRequestBody(params)), observer);
    }

    public void requestWechat(Map<String, ?> params, Observer observer) {
        unwrap(api().getContactWechat(createRequestBody(params)), observer);
    }

    public void requestToken(Map<String, ?> params, Observer observer) {
        unwrap(api().getImToken(createRequestBody(params)), observer);
    }

    public void requestVerify(Map<String, ?> params, Observer observer) {
        toSubscribe(api().applyQuality(createRequestBody(params)), observer);
    }

    public void getBlackList(Map<String, ?> params, Observer observer) {
        unwrap(api().getBlacklist(createRequestBody(params)), observer);
    }

    public void contact_list(Map<String, ?> params, Observer observer) {
        unwrap(api().getContactList(createRequestBody(params)), observer);
    }

    public void contact_follow(Map<String, ?> params, Observer observer) {
        unwrap(api().getContactFollowList(createRequestBody(params)), observer);
    }

    /** A greeting to one user: the heart-beat greeting endpoint. */
    public void contact_request(Map<String, ?> params, Observer observer) {
        toSubscribe(api().recommendIm(createRequestBody(params)), observer);
    }
}
