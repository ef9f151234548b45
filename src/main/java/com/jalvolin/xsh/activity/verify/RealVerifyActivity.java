/*
 * Runs a three-panel real-person verification. The user picks a photo, which is uploaded to object
 * storage under a date-based key. That key is then submitted to verifyApply, which returns a token
 * used to launch the RPVerify face check, and the outcome is shown on the third panel. The fields
 * step, selectedImagePath, uploadedImagePath, verifyBean and autoUpload are shared by the click
 * handler, the callbacks and stepHandler. Order matters: uploadImage must succeed before
 * submitVerifyInfo has a key to send, and only a successful submission reaches startRealVerify
 * through stepHandler message 1.
 */
package com.jalvolin.xsh.activity.verify;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.text.AppHelper;
import app.verify.listener.GalleryPermissionConsumer;
import app.verify.listener.VerifyResultListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.security.realidentity.ErrorCode;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ApplyVerifyBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.dialog.CommSureDialog;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.utils.CheckPermissionUtil;
import com.jalvolin.xsh.utils.MyHandler;
import com.jalvolin.xsh.utils.OSSUpload;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RealVerifyActivity extends BaseActivity {
    /**
     * Passed as the margin argument of the rounded-corner transform, so the corners are rounded
     * with no inset.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.second_step_tv)
    public TextView second_step_tv;
    @BindView(R.id.third_step_tv)
    public TextView third_step_tv;
    @BindView(R.id.second_tv)
    public TextView second_tv;
    @BindView(R.id.third_tv)
    public TextView third_tv;
    @BindView(R.id.next_tv)
    public TextView next_tv;
    @BindView(R.id.next_empty_tv)
    public TextView next_empty_tv;
    @BindView(R.id.real_verify_iv)
    public ImageView real_verify_iv;
    @BindView(R.id.real_verify_close_iv)
    public ImageView real_verify_close_iv;

    @BindView(R.id.second_step_line)
    public ImageView second_step_line;
    @BindView(R.id.third_step_line)
    public ImageView third_step_line;

    @BindView(R.id.one_step_ll)
    public LinearLayout one_step_ll;
    @BindView(R.id.second_step_ll)
    public LinearLayout second_step_ll;
    @BindView(R.id.third_step_ll)
    public LinearLayout third_step_ll;

    @BindView(R.id.verify_status_tv)
    public TextView verify_status_tv;
    @BindView(R.id.verify_msg_tv)
    public TextView verify_msg_tv;
    @BindView(R.id.ic_authentication_iv)
    public ImageView ic_authentication_iv;
    @BindView(R.id.real_verify_tv)
    public TextView real_verify_tv;


    /**
     * Object key set only by a successful upload and sent as imagePath1. While it is empty, a
     * step-2 tap with no verifyBean does nothing.
     */
    public String uploadedImagePath = "";
    /**
     * Local compressed path from the picker. Empty means no photo is chosen, which blocks next_tv
     * in step 1 and is the only state in which tapping the preview opens the picker.
     */
    public String selectedImagePath = "";
    /**
     * Selects what next_tv does. It becomes 2 after a successful upload and again after a failed
     * or unfinished audit.
     */
    public int step = 1;
    public ApplyVerifyBean verifyBean;

    /**
     * "1" selects the male analytics event names and any other value the female ones. initViews
     * overwrites it from the intent extra.
     */
    public String sex = "1";
    public MultiTransformation<Bitmap> imageTransform;
    /**
     * Set only by resetImageState(true). Once set, a picked photo uploads at once and a finished
     * upload submits at once, so the retry path needs no further taps.
     */
    public boolean autoUpload = false;

    /**
     * The "sex" extra is read back in initViews and decides which analytics events are logged.
     */
    public static void start(Context context, String sex) {
        Intent intent = new Intent(context, RealVerifyActivity.class);
        intent.putExtra("sex", sex);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_real_verify_view);
    }

    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);

        sex = getIntent().getStringExtra("sex");

        // Center-crops first and then rounds all corners by 8dp. It is used for the preview in
        // onActivityResult.
        imageTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 8.0F), DEFAULT_VALUE, RoundedCornersTransformation.CornerType.ALL));
    }

    @OnClick({R.id.iv_back, R.id.next_tv, R.id.next_empty_tv, R.id.real_verify_iv, R.id.real_verify_close_iv, R.id.real_verify_tv})
    public void action(View view) {
        switch (view.getId()) {
            // real_verify_tv appears only after a failed or unfinished audit. Passing reset true
            // clears both paths and arms autoUpload, so a new photo goes straight through upload
            // and submission.
            case R.id.real_verify_tv:
                requestVerifyPermission(true);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.next_tv:
                // In step 1 nothing happens without a picked photo. A successful upload moves the
                // screen to step 2.
                if (step == 1) {
                    if (TextUtils.isEmpty(selectedImagePath)) {
                        return;
                    }
                    uploadImage(selectedImagePath);
                } else if (step == 2) {
                    // A token from an earlier submission is reused to rerun the face check without
                    // uploading or submitting again.
                    if (verifyBean != null) {
                        startRealVerify(verifyBean);
                    } else {
                        if (!TextUtils.isEmpty(uploadedImagePath)) {
                            submitVerifyInfo();
                        }
                    }
                } else if (step == 3) {
                    finish();
                }
                break;
            // next_empty_tv is visible only while no photo is selected, so tapping it only prompts
            // the user.
            case R.id.next_empty_tv:
                if (TextUtils.isEmpty(selectedImagePath)) {
                    Toaster.show(getApplicationContext(), "请上传你的照片");
                }
                break;
            case R.id.real_verify_iv:
                // While a photo is shown, tapping the preview is ignored. The close icon must
                // clear it first.
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    return;
                }
                if (sex.equals("1")) {
                    MobclickAgent.onEvent(activity, "Verify_M_P_Button");
                } else {
                    MobclickAgent.onEvent(activity, "Verify_F_P_Button");
                }
                requestVerifyPermission(false);
                break;
            case R.id.real_verify_close_iv:
                // Restores the add placeholder and the empty-state button. uploadedImagePath is
                // left untouched.
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    selectedImagePath = "";
                    next_empty_tv.setVisibility(View.VISIBLE);
                    real_verify_close_iv.setVisibility(View.GONE);
                    Glide.with(activity).load(R.drawable.ic_attestation_add).into(real_verify_iv);
                }
                break;
        }
    }

    public final void requestVerifyPermission(boolean reset) {
        // Only channel 5 with at least one camera or storage permission missing shows an
        // explanatory dialog first. Every other case resets and requests straight away.
        if (ChannelUtil.getChannel(this) == 5) {
            if (CheckPermissionUtil.hasMissingPermission(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                CommSureDialog dialog = new CommSureDialog(this);
                dialog.build();
                dialog.setMessages("真人认证", "添加照片上传照片需要相机拍照、读写权限等，是否开启相关权限?");
                dialog.setMsgTv2Color(getResources().getColor(R.color.color_333333));
                // Cancel gets a no-op listener, so the reset is applied only when the user chooses
                // to proceed and cancelling keeps the current photo state.
                View.OnClickListener listener = view -> {
                };
                dialog.cancelButton.setOnClickListener(new CommSureDialog.CancelClickListener(dialog, listener));
                dialog.setOkButton("开启", view -> {
                    resetImageState(reset);
                    requestPermissions();
                });
                dialog.show();
            } else {
                resetImageState(reset);
                requestPermissions();
            }
        } else {
            resetImageState(reset);
            requestPermissions();
        }
    }

    /**
     * With reset false nothing changes, so a first pick still waits for next_tv. With true both
     * paths are cleared and autoUpload is armed.
     */
    public final void resetImageState(boolean reset) {
        if (reset) {
            autoUpload = true;
            selectedImagePath = "";
            uploadedImagePath = "";
        }
    }

    public final void uploadImage(String selectedImagePath) {
        showDialog("上传中...");
        // The folder comes from MFApplication.startTime, treated as seconds and scaled to
        // milliseconds for Date, not from the current time. Only the file name uses the current
        // millis, giving keys shaped like privacy/yyyyMM/dd/<millis>.jpg.
        long startTime = MFApplication.startTime;
        Date date = new Date(startTime * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM/dd", Locale.CHINA);
        String imgPath = "privacy/" + sdf.format(date) + "/" + System.currentTimeMillis() + ".jpg";
        new OSSUpload().uploadFile(selectedImagePath, imgPath, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                // The key is stored before the UI work is posted, so the chained submitVerifyInfo
                // below already sees it.
                uploadedImagePath = imgPath;
                // View changes and the step update are posted to the UI thread rather than done
                // directly in the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        one_step_ll.setVisibility(View.GONE);
                        second_step_ll.setVisibility(View.VISIBLE);
                        third_step_ll.setVisibility(View.GONE);
                        second_step_line.setBackgroundColor(Color.parseColor("#ffffff"));
                        second_step_tv.setTextColor(Color.parseColor("#ffffff"));
                        second_tv.setBackgroundResource(R.drawable.shape_ffffff);
                        step = 2;

                        // With autoUpload set, submission follows the upload with no extra tap.
                        if (autoUpload) {
                            submitVerifyInfo();
                        }
                    }
                });
                dismissDialog();
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                // On failure step stays 1 and selectedImagePath is kept, so tapping next_tv again
                // retries the same file.
                dismissDialog();
                Toaster.show(getApplicationContext(), "图片上传失败,无法提交");
            }
        });
    }

    /**
     * Sends the uploaded key through verifyApply with a progress observer. Success with data
     * stores verifyBean, which later step-2 taps reuse, and posts message 1 so stepHandler starts
     * the face check. Any other answer logs a sex-specific failure event and shows the server
     * message.
     */
    public final void submitVerifyInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("imagePath1", uploadedImagePath);

        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().verifyApply(requestFactory.createRequestBody(params)),
                new ProgressObserver<>(new OnResponseListener<ResponseBean<ApplyVerifyBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<ApplyVerifyBean> responseData) {
                        if (responseData.isSuccess() && responseData.data != null) {
                            verifyBean = responseData.data;
                            stepHandler.sendEmptyMessage(1);
                        } else {
                            if (sex.equals("1")) {
                                MobclickAgent.onEvent(activity, "Verify_M_P_Fail");
                            } else {
                                MobclickAgent.onEvent(activity, "Verify_F_P_Fail");
                            }

                            Toaster.show(getApplicationContext(), responseData.msg);
                        }
                    }
                }, activity, true));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for CHOOSE_REQUEST is handled. Cancelling the picker leaves the previous
        // state untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Each compressed item overwrites selectedImagePath, so the last
                        // compressed one wins. Items that are not compressed are skipped, and with
                        // autoUpload set every compressed item starts its own upload.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).isCompressed()) {
                                selectedImagePath = selectList.get(i).getCompressPath();

                                Glide.with(activity).load("file://" + selectedImagePath).apply(RequestOptions.bitmapTransform(imageTransform)).into(real_verify_iv);
                                real_verify_close_iv.setVisibility(View.VISIBLE);
                                next_empty_tv.setVisibility(View.GONE);
                                if (autoUpload) {
                                    uploadImage(selectedImagePath);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * request emits one result for all three permissions, and GalleryPermissionConsumer receives
     * it.
     */
    public final void requestPermissions() {
        RxPermissions permissions = new RxPermissions(activity);
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new GalleryPermissionConsumer(this));
    }

    /**
     * Handles only message 1, sent by submitVerifyInfo. It shows the second panel and starts the
     * face check with the stored verifyBean, and does nothing if the owner is null.
     */
    public MyHandler<RealVerifyActivity> stepHandler = new MyHandler<RealVerifyActivity>(this) {
        @Override
        public void onMessageReceived(@NonNull Message msg, RealVerifyActivity owner) {
            if (owner != null) {
                switch (msg.what) {
                    case 1:
                        one_step_ll.setVisibility(View.GONE);
                        second_step_ll.setVisibility(View.VISIBLE);
                        third_step_ll.setVisibility(View.GONE);
                        startRealVerify(verifyBean);
                        break;
                }
            }
        }
    };

    public final void startRealVerify(ApplyVerifyBean responseData) {
        if (sex.equals("1")) {
            MobclickAgent.onEvent(activity, "Verify_M_V_Button");
        } else {
            MobclickAgent.onEvent(activity, "Verify_F_V_Button");
        }

        // The token from verifyApply starts the face check. Its VerifyId is sent to
        // getVerifyResult only when the audit passes.
        RPVerify.start(this, responseData.getVerifyToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, ErrorCode errorCode) {
                // A pass hands result handling to VerifyResultListener. A failed audit and an
                // unfinished audit share the same UI, and only the failed one logs an analytics
                // event.
                if (auditResult == RPResult.AUDIT_PASS) {
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("VerifyId", responseData.getVerifyId());
                    AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getVerifyResult(requestFactory.createRequestBody(paramsMap)),
                            new ProgressObserver<>(new VerifyResultListener(RealVerifyActivity.this), activity, true));
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    ic_authentication_iv.setImageResource(R.drawable.ic_authentication_fail);
                    verify_status_tv.setText("认证未通过");
                    verify_msg_tv.setText("很抱歉，未完成真人认证");
                    // Returning to step 2 with verifyBean kept means next_tv reruns
                    // startRealVerify with the same token, with no new upload.
                    step = 2;
                    next_tv.setText("再识别一次");
                    real_verify_tv.setVisibility(View.VISIBLE);

                    if (sex.equals("1")) {
                        MobclickAgent.onEvent(activity, "Verify_M_V_Fail");
                    } else {
                        MobclickAgent.onEvent(activity, "Verify_F_V_Fail");
                    }
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    ic_authentication_iv.setImageResource(R.drawable.ic_authentication_fail);
                    verify_status_tv.setText("未完成认证");
                    verify_msg_tv.setText("很抱歉，未完成真人认证");
                    step = 2;
                    next_tv.setText("再识别一次");
                    real_verify_tv.setVisibility(View.VISIBLE);
                }
                // Every outcome, including a pass and any other result value, ends by showing the
                // third panel.
                one_step_ll.setVisibility(View.GONE);
                second_step_ll.setVisibility(View.GONE);
                third_step_ll.setVisibility(View.VISIBLE);
            }
        });
    }
}
