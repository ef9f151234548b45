/*
 * Shows an invite QR card and lets the user share its link or save the card as an image. initViews
 * asks the server for share info of type "invite" and hands the reply to QrCodeCallback. All five
 * share buttons go to one handler, which does nothing until shareBean is set. Share SDK results
 * are forwarded from onActivityResult so that Umeng can finish its callbacks.
 */
package com.jalvolin.xsh.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.text.AppHelper;
import app.mine.listener.QrCodeCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.ShareBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.FileUtil;
import com.jalvolin.xsh.utils.ShareUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class QRCodeActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.qr_iv)
    public ImageView qr_iv;
    @BindView(R.id.share_bg_rl)
    public RelativeLayout share_bg_rl;

    /**
     * Holds the title, description, link and image used by every share option. While it is null,
     * every button click is ignored.
     */
    public ShareBean shareBean;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_qr_code);
    }

    @Override
    public void initViews() {
        HashMap<String, String> map = AppHelper.singletonHashMap("type", "invite");
        requestFactory.getShareInfo(map, new ProgressObserver<>(new QrCodeCallback(QRCodeActivity.this), activity, true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this call, UMShareAPI would not receive the result when the user returns from
        // WeChat or QQ.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.share_wechat_ll, R.id.share_circle_ll, R.id.share_qq_ll, R.id.share_link_ll, R.id.share_save_ll})
    public void onClick(View view) {
        if (shareBean != null) {
            String title = shareBean.getTitle();
            String describe = shareBean.getDescribe();
            String shareUrl = shareBean.getShareUrl();
            String shareImg = shareBean.getShareImg();
            switch (view.getId()) {
                case R.id.share_circle_ll:
                    //微信朋友圈
                    ShareUtils.shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, title, describe, shareImg);
                    break;
                case R.id.share_wechat_ll:
                    //微信好友
                    ShareUtils.shareImage(activity, SHARE_MEDIA.WEIXIN, shareUrl, title, describe, shareImg);
                    break;
                case R.id.share_qq_ll:
                    //QQ好友
                    ShareUtils.shareImage(activity, SHARE_MEDIA.QQ, shareUrl, title, describe, shareImg);
                    break;
                case R.id.share_link_ll:
                    //复制链接
                    AppUtils.copyText(activity, shareUrl);
                    Toaster.show(getApplicationContext(), "复制成功,快去分享吧");
                    break;
                case R.id.share_save_ll:
                    //保存到相册
                    share_bg_rl.buildDrawingCache();
                    Bitmap bitmap = share_bg_rl.getDrawingCache();
                    String path = "";
                    if (bitmap != null) {
                        path = FileUtil.saveBitmap(activity, bitmap);
                    } else {
                        Toaster.show(getApplicationContext(), "保存失败");
                    }
                    // An empty path counts as failure, either because nothing was captured or
                    // because saveBitmap returned nothing.
                    if (!TextUtils.isEmpty(path)) {
                        Toaster.show(getApplicationContext(), "保存成功");
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.parse("file://" + path);
                        intent.setData(uri);
                        sendBroadcast(intent);
                    } else {
                        Toaster.show(getApplicationContext(), "保存失败");
                    }
                    break;
            }

        }
    }
}
