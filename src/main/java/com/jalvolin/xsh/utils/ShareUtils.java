/*
 * Shares content through the Umeng social SDK. shareWeb builds a web-link card from a URL, title,
 * thumbnail and description. shareImage decides between that link card and a single-image share,
 * based on the platform and on which of url and picUrl are empty. Both methods attach the same
 * listener, whose callbacks are all empty, so share results are ignored.
 */
package com.jalvolin.xsh.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * 分享内容的监听器
     */
    public static UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    //分享的是网页
    public static void shareWeb(Activity activity, SHARE_MEDIA shareMedia,
                                 String url, String title, String content, UMImage thumb){
        //初始化UMWeb网页
        UMWeb web = new UMWeb(url);
        //网页分享标题
        web.setTitle(TextUtils.isEmpty(title) ? " " : title);
        //缩略图
        web.setThumb(thumb);
        //网页分享描述
        web.setDescription(content);
        new ShareAction(activity).withMedia(web)
                .setPlatform(shareMedia)//传入平台
                .setCallback(shareListener)//设置回调监听
                .share();
    }


    //分享的是图片
    public static void shareImage(Activity activity, SHARE_MEDIA shareMedia, final String url,
                                  String title, String content, final String picUrl){
        // For SINA, a picUrl containing "http" is shared as a link card with that image as
        // thumbnail. Otherwise the image is shared alone, with itself as its thumbnail.
        if (shareMedia.equals(SHARE_MEDIA.SINA)){
            //新浪分享判断是否需要切换
            final UMImage image = new UMImage(activity, picUrl);
            if (picUrl.contains("http")){
                shareWeb(activity, shareMedia, url, title, content, image);
            }else {
                image.setThumb(image);
                new ShareAction(activity)
                        .setPlatform(shareMedia)
                        .withMedia(image)
                        .setCallback(shareListener)
                        .share();
            }
        }else {
            //其余分享 判断是否有分享链接
            if (!"".equals(url) && !"".equals(picUrl)){
                //链接不为空
                final UMImage image = new UMImage(activity, picUrl);
                // Both url and picUrl are non-empty, so a link card is sent with the picture as
                // thumbnail. The checks compare only against "", so a null counts as non-empty
                // here.
                shareWeb(activity, shareMedia, url, title, content, image);
            }else if ("".equals(picUrl)){
                final UMImage image = new UMImage(activity, picUrl);
                // With an empty picUrl, a link card is still sent, using a UMImage built from the
                // empty string as its thumbnail.
                shareWeb(activity, shareMedia, url, title, content, image);
            } else {
                //只分享一张图
                final UMImage image = new UMImage(activity, picUrl);
                // This branch is reached when url is "" and picUrl is not, for example url "" with
                // picUrl "a.jpg", and it sends only the picture.
                image.setTitle(TextUtils.isEmpty(title) ? " " : title);
                image.setThumb(image);
                image.setDescription(content);
                new ShareAction(activity).withMedia(image)
                        .setPlatform(shareMedia).setCallback(shareListener).share();
            }

        }
    }

}
