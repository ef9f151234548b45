/*
 * Shows a user's avatar from the "avatar" extra and, unless the "result" extra is true, adds a
 * "设置" title button whose AvatarUploadClickListener starts the change flow. pickAvatar asks for
 * camera and storage permissions and opens a single-image gallery with a square crop under request
 * code 188. onActivityResult previews the cropped file and hands it to UploadOOSUtils.uploadHead.
 * An "uploadHead" EventBus event carries the new avatar string, which is sent with
 * updateAccountInfo and answered through AvatarModifyResponseListener.
 */
package com.jalvolin.xsh.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mine.listener.AvatarCloseClickListener;
import app.mine.listener.AvatarModifyResponseListener;
import app.mine.listener.AvatarUploadClickListener;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.UploadOOSUtils;
import com.jalvolin.xsh.view.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAvatarActivity extends BaseActivity {
    public static final int defaultCode = 0;
    public String avatarUrl = "";
    /**
     * Read from the "result" extra with a default of false; when it is true, initViews does not
     * set up the right title button.
     */
    public boolean fromResult = false;

    @BindView(R.id.title_bar)
    public TitleBar title_bar;
    @BindView(R.id.my_avatar_iv)
    public ImageView my_avatar_iv;

    @Override
    public void initViews() {
        avatarUrl = getIntent().getStringExtra("avatar");
        fromResult = getIntent().getBooleanExtra("result", false);

        // Registered in initViews and unregistered in onDestroy, so "uploadHead" events reach
        // onEventMessage while the screen exists.
        EventBus.getDefault().register(this);

        if (!fromResult) {
            title_bar.rightText.setVisibility(View.VISIBLE);
            title_bar.rightText.setText("设置");
            title_bar.rightText.setBackgroundResource(R.drawable.shape_one_step_6_bg);
            TextView rightTv = title_bar.rightText;
            if (rightTv != null) {
                rightTv.setOnClickListener(new AvatarUploadClickListener(this));
            }
        }

        Glide.with(activity).load(avatarUrl).into(my_avatar_iv);
        // Tapping the large image is handled by AvatarCloseClickListener.
        my_avatar_iv.setOnClickListener(new AvatarCloseClickListener(this));
    }

    @SuppressLint("CheckResult")
    public final void pickAvatar() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The gallery opens only after camera and storage permissions are requested and the
        // combined result passes the check below.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // Request code 188 must match the check in onActivityResult, and the crop is
                    // fixed at 1:1 with a circular dimmed overlay.
                    PictureSelector.create(MyAvatarActivity.this).openGallery(PictureMimeType.ofImage()) // 相册
                            .selectionMode(1)
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .enableCrop(true)// 是否裁剪
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .hideBottomControls(false)// 是否显示uCrop工具栏
                            .circleDimmedLayer(true)
                            .forResult(188);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a cancelled result, are ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty()) return;
            LocalMedia media = selectList.get(0);
            // An item without a crop is dropped, so only the cropped file at getCutPath is shown
            // and uploaded.
            if (!media.isCut()) return;
            // The local crop is shown at once, before the upload finishes.
            Glide.with(activity).load(media.getCutPath()).into(my_avatar_iv);
            UploadOOSUtils.uploadHead(media.getCutPath(), "avatar");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final EventMessage event) {
        switch (event.getTag()) {
            case "uploadHead":
                String avatar = (String) event.getObj();
                HashMap<String, String> pMap = new HashMap<>();
                // An empty or null avatar string leaves the map empty, and updateAccountInfo is
                // still called.
                if (!TextUtils.isEmpty(avatar)) {
                    pMap.put("avatar", avatar);
                }
                // The reply goes to AvatarModifyResponseListener, with progress shown.
                this.requestFactory.updateAccountInfo(pMap, new ProgressObserver<>(new AvatarModifyResponseListener(this), activity, true));
                break;
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_avatar);
    }

    /**
     * Click listener that calls pickAvatar on the activity it was given.
     */
    public static class PickAvatarClickListener implements View.OnClickListener {
        public final MyAvatarActivity activity;

        public PickAvatarClickListener(MyAvatarActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.pickAvatar();
        }
    }

    public static class RationaleCancelClickListener implements View.OnClickListener {
        public RationaleCancelClickListener(MyAvatarActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }
}
