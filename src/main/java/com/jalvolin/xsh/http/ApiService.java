/*
 * Declares the app's Retrofit endpoints in one interface. Each method sends the given RequestBody
 * as the POST body to a fixed path ending in .html and returns an RxJava Observable of
 * ResponseBean. The ResponseBean is typed with a payload bean where the answer is parsed, and left
 * raw where it is not. Each path starts with a slash, so Retrofit resolves it against the host
 * root of the base URL and drops any path the base URL carries. Callers build the body themselves;
 * nothing here adds parameters or headers, and the request goes out when the Observable is
 * subscribed.
 */
package com.jalvolin.xsh.http;

import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.ApplyVerifyBean;
import com.jalvolin.xsh.bean.BlacklistData;
import com.jalvolin.xsh.bean.BoxBean;
import com.jalvolin.xsh.bean.CommentData;
import com.jalvolin.xsh.bean.ContactListBean;
import com.jalvolin.xsh.bean.ContactSlideData;
import com.jalvolin.xsh.bean.CreditsBean;
import com.jalvolin.xsh.bean.DoVipBean;
import com.jalvolin.xsh.bean.IMListBean;
import com.jalvolin.xsh.bean.ImInfoBean;
import com.jalvolin.xsh.bean.ImpressionListBean;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.bean.LoginBean;
import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.bean.MembersBean;
import com.jalvolin.xsh.bean.NesDetailData;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.bean.NickNameData;
import com.jalvolin.xsh.bean.NormalBean;
import com.jalvolin.xsh.bean.OpenBoxBean;
import com.jalvolin.xsh.bean.OrderInfoData;
import com.jalvolin.xsh.bean.PhotoListBean;
import com.jalvolin.xsh.bean.RechargeBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.bean.SendContactData;
import com.jalvolin.xsh.bean.ShareBean;
import com.jalvolin.xsh.bean.SlideData;
import com.jalvolin.xsh.bean.SlideLikeBean;
import com.jalvolin.xsh.bean.SmsCodeBean;
import com.jalvolin.xsh.bean.TokenBean;
import com.jalvolin.xsh.bean.UnlockListBean;
import com.jalvolin.xsh.bean.UserListBean;
import com.jalvolin.xsh.bean.VerifyResultBean;
import com.jalvolin.xsh.bean.VipPrivilegeBean;
import com.jalvolin.xsh.bean.VisitorBean;
import com.jalvolin.xsh.bean.WechatBean;
import com.jalvolin.xsh.bean.wechatInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * No type argument, so the payload is not parsed into a specific bean and callers get only the
     * envelope.
     */
    @POST("/im/recommend.html")
    Observable<ResponseBean> recommendIm(@Body RequestBody param);

    //获取首页数据
    @POST("/main/index.html")
    Observable<ResponseBean<NewsIndexBean>> getMainIndex(@Body RequestBody param);

    //获取最新动态
    @POST("/news/list.html")
    Observable<ResponseBean<NewsIndexBean>> getNewsList(@Body RequestBody param);

    //获取最新动态评论列表
    @POST("/news/comment.html")
    Observable<ResponseBean<CommentData>> getNewsComments(@Body RequestBody param);

    /**
     * Shares /active/doFollow.html with likeSlide. This variant leaves the payload untyped, while
     * likeSlide parses it as SlideLikeBean.
     */
    @POST("/active/doFollow.html")
    Observable<ResponseBean> followActive(@Body RequestBody param);

    //最新动态查看明细
    @POST("/news/detail.html")
    Observable<ResponseBean<NesDetailData>> getNewsDetail(@Body RequestBody param);

    //发布新动态
    @POST("/active/release.html")
    Observable<ResponseBean> releaseActive(@Body RequestBody param);

    /**
     * Parses ImInfoBean. getImList below parses IMListBean from a separate path.
     */
    @POST("/im/info.html")
    Observable<ResponseBean<ImInfoBean>> getImInfo(@Body RequestBody param);

    @POST("/main/shows.html")
    Observable<ResponseBean<MainShowsListBean>> getMainShows(@Body RequestBody param);

    /**
     * doActive and submitActive post to the same /active/do.html path with the same untyped
     * result, so they send identical requests for the same body.
     */
    @POST("/active/do.html")
    Observable<ResponseBean> doActive(@Body RequestBody param);

    @POST("/active/do.html")
    Observable<ResponseBean> submitActive(@Body RequestBody param);

    @POST("/active/reply.html")
    Observable<ResponseBean> replyActive(@Body RequestBody param);

    /**
     * Unlock results come back as UnlockListBean, which is separate from the slide data
     * getContactSlide reads.
     */
    @POST("/contact/unlock.html")
    Observable<ResponseBean<UnlockListBean>> unlockContact(@Body RequestBody param);

    /**
     * Posts to /active/doBlack.html. getBlacklist reads the list from /mine/blacklist.html as
     * BlacklistData.
     */
    @POST("/active/doBlack.html")
    Observable<ResponseBean> doBlack(@Body RequestBody param);

    @POST("/contact/slide.html")
    Observable<ResponseBean<ContactSlideData>> getContactSlide(@Body RequestBody param);

    @POST("/im/list.html")
    Observable<ResponseBean<IMListBean>> getImList(@Body RequestBody param);

    /**
     * Returns SendContactData, whereas checkImText on the next path gives only the untyped
     * envelope.
     */
    @POST("/im/sendContact.html")
    Observable<ResponseBean<SendContactData>> sendImContact(@Body RequestBody param);

    @POST("/im/checkText.html")
    Observable<ResponseBean> checkImText(@Body RequestBody param);

    /**
     * The apply group: wechatInfo, verify and verifyResult each parse their own bean, while
     * applyQuality returns an untyped envelope.
     */
    @POST("/apply/wechatInfo.html")
    Observable<ResponseBean<wechatInfoBean>> getWechatInfo(@Body RequestBody param);

    @POST("/apply/verify.html")
    Observable<ResponseBean<ApplyVerifyBean>> verifyApply(@Body RequestBody param);

    @POST("/apply/verifyResult.html")
    Observable<ResponseBean<VerifyResultBean>> getVerifyResult(@Body RequestBody param);

    @POST("/apply/quality.html")
    Observable<ResponseBean> applyQuality(@Body RequestBody param);

    @POST("/photo/list.html")
    Observable<ResponseBean<PhotoListBean>> getPhotoList(@Body RequestBody param);

    /**
     * burnPhoto posts to /photo/burn.html and burnActive to /active/burn.html. Both results are
     * untyped.
     */
    @POST("/photo/burn.html")
    Observable<ResponseBean> burnPhoto(@Body RequestBody param);

    /**
     * register, login, simnumLogin and reverseBindUser all parse LoginBean, so a change to that
     * bean affects all four.
     */
    @POST("/user/regist.html")
    Observable<ResponseBean<LoginBean>> register(@Body RequestBody param);

    @POST("/user/login.html")
    Observable<ResponseBean<LoginBean>> login(@Body RequestBody param);

    @POST("/main/slide.html")
    Observable<ResponseBean<SlideData>> getMainSlide(@Body RequestBody param);

    @POST("/active/doFollow.html")
    Observable<ResponseBean<SlideLikeBean>> likeSlide(@Body RequestBody param);

    /**
     * sendSms parses SmsCodeBean from /sys/sendSms.html.
     */
    @POST("/sys/sendSms.html")
    Observable<ResponseBean<SmsCodeBean>> sendSms(@Body RequestBody param);

    @POST("/order/info.html")
    Observable<ResponseBean<OrderInfoData>> getOrderInfo(@Body RequestBody param);

    /**
     * Untyped envelope, unlike getOrderInfo above, which parses OrderInfoData.
     */
    @POST("/order/activity.html")
    Observable<ResponseBean> getOrderActivity(@Body RequestBody param);

    @POST("/account/edit.html")
    Observable<ResponseBean> editAccount(@Body RequestBody param);

    /**
     * getNormalHome and getAccountInfo parse the same AccountInfoBean from different paths.
     */
    @POST("/normal/home.html")
    Observable<ResponseBean<AccountInfoBean>> getNormalHome(@Body RequestBody param);

    @POST("/normal/list.html")
    Observable<ResponseBean<NormalBean>> getNormalList(@Body RequestBody param);

    /**
     * getContactFollow and getContactHistory share UserListBean. The same follow path is read
     * again as ContactListBean by getContactFollowList.
     */
    @POST("/contact/follow.html")
    Observable<ResponseBean<UserListBean>> getContactFollow(@Body RequestBody param);

    @POST("/contact/members.html")
    Observable<ResponseBean<MembersBean>> getContactMembers(@Body RequestBody param);

    @POST("/contact/wechat.html")
    Observable<ResponseBean<WechatBean>> getContactWechat(@Body RequestBody param);

    @POST("/contact/history.html")
    Observable<ResponseBean<UserListBean>> getContactHistory(@Body RequestBody param);

    /**
     * doBox, doVip and doRecharge all parse DoVipBean, so these three wallet actions share one
     * result type.
     */
    @POST("/wallet/doBox.html")
    Observable<ResponseBean<DoVipBean>> doBox(@Body RequestBody param);

    /**
     * openBox parses OpenBoxBean, while getNormalBox reads /normal/box.html as BoxBean.
     */
    @POST("/wallet/openBox.html")
    Observable<ResponseBean<OpenBoxBean>> openBox(@Body RequestBody param);

    @POST("/normal/box.html")
    Observable<ResponseBean<BoxBean>> getNormalBox(@Body RequestBody param);

    @POST("/account/credits.html")
    Observable<ResponseBean<CreditsBean>> getCredits(@Body RequestBody param);

    @POST("/account/nickname.html")
    Observable<ResponseBean<NickNameData>> getNickname(@Body RequestBody param);

    @POST("/mine/blacklist.html")
    Observable<ResponseBean<BlacklistData>> getBlacklist(@Body RequestBody param);

    //举报
    @POST("/sys/report.html")
    Observable<ResponseBean> reportSys(@Body RequestBody param);

    /**
     * Separate from /sys/report.html used by reportSys; both report calls return untyped results.
     */
    @POST("/active/report.html")
    Observable<ResponseBean> reportActive(@Body RequestBody param);

    @POST("/wallet/vip.html")
    Observable<ResponseBean<VipPrivilegeBean>> getVipPrivilege(@Body RequestBody param);

    @POST("/active/burn.html")
    Observable<ResponseBean> burnActive(@Body RequestBody param);

    /**
     * recharge parses RechargeBean, while the wallet action doRecharge uses DoVipBean.
     */
    @POST("/wallet/recharge.html")
    Observable<ResponseBean<RechargeBean>> recharge(@Body RequestBody param);

    @POST("/wallet/doVip.html")
    Observable<ResponseBean<DoVipBean>> doVip(@Body RequestBody param);

    @POST("/wallet/doRecharge.html")
    Observable<ResponseBean<DoVipBean>> doRecharge(@Body RequestBody param);

    //获取分享配置参数
    @POST("/sys/share.html")
    Observable<ResponseBean<ShareBean>> getShare(@Body RequestBody param);

    @POST("/main/visitor.html")
    Observable<ResponseBean<VisitorBean>> getVisitors(@Body RequestBody param);

    @POST("/impression/list.html")
    Observable<ResponseBean<ImpressionListBean>> getImpressionList(@Body RequestBody param);

    /**
     * Untyped envelope; the list side, getImpressionList, parses ImpressionListBean.
     */
    @POST("/impression/add.html")
    Observable<ResponseBean> addImpression(@Body RequestBody param);

    @POST("/account/info.html")
    Observable<ResponseBean<AccountInfoBean>> getAccountInfo(@Body RequestBody param);

    /**
     * Returns the TokenBean from /mine/getImToken.html.
     */
    @POST("/mine/getImToken.html")
    Observable<ResponseBean<TokenBean>> getImToken(@Body RequestBody param);

    @POST("/photo/do.html")
    Observable<ResponseBean> doPhoto(@Body RequestBody param);

    /**
     * doPhoto and deletePhoto return untyped envelopes; only getPhotoList parses a bean.
     */
    @POST("/photo/del.html")
    Observable<ResponseBean> deletePhoto(@Body RequestBody param);

    @POST("/user/simnum.html")
    Observable<ResponseBean<LoginBean>> simnumLogin(@Body RequestBody param);

    @POST("/user/reverseBind.html")
    Observable<ResponseBean<LoginBean>> reverseBindUser(@Body RequestBody param);

    /**
     * logout and logoff hit different paths under /account, and both return untyped results.
     */
    @POST("/account/logout.html")
    Observable<ResponseBean> logout(@Body RequestBody param);

    @POST("/account/logoff.html")
    Observable<ResponseBean> logoff(@Body RequestBody param);

    /**
     * Parses LoadingBean, the same type TopicListActivity reads from the main_loading cache.
     */
    @POST("/main/loading.html")
    Observable<ResponseBean<LoadingBean>> getLoading(@Body RequestBody param);

    //好友列表（互相关注）
    @POST("/contact/list.html")
    Observable<ResponseBean<ContactListBean>> getContactList(@Body RequestBody param);

    /**
     * Same path as getContactFollow, read as the contact list's bean.
     */
    @POST("/contact/follow.html")
    Observable<ResponseBean<ContactListBean>> getContactFollowList(@Body RequestBody param);
}
