/*
 * Runs the form for publishing an event: the user fills in a theme, city, date, time slot, text
 * and one picked image. Each input updates public fields on the activity, and after most changes
 * checkSubmittable re-checks those fields and restyles the submit button. Theme and city picks
 * come back as EventBus messages, and the picked image comes back through onActivityResult.
 * Submitting needs every required field. The first submit shows a one-time tip dialog. Other
 * submits show a progress dialog, upload the image to OSS under a date-based key, and on success
 * post ReleaseRequestRunnable to the main thread. Helper objects such as TimeSlotClickListener,
 * DateSelectListener and PermissionConsumer are given this activity so they can work on the same
 * state.
 */
package com.jalvolin.xsh.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.home.callbacks.DateSelectListener;
import app.home.callbacks.ImageUploadConfirmListener;
import app.home.callbacks.PermissionConsumer;
import app.home.callbacks.ReleaseRequestRunnable;
import app.home.callbacks.TimeSlotClickListener;
import app.ui.dialog.DialogCancelListener;
import app.ui.dialog.SureCallbackDismissListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.news.NewImage2Activity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.CitiesBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.popupWindow.OneStepPouWin;
import com.jalvolin.xsh.utils.OSSUpload;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.utils.StringUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布活动页面
 */

public class ReleaseActiveActivity extends BaseActivity {

    @BindView(R.id.time_rlv)
    public RecyclerView time_rlv;
    @BindView(R.id.activity_theme_tv)
    public TextView activity_theme_tv;
    @BindView(R.id.city_tv)
    public TextView city_tv;
    @BindView(R.id.date_tv)
    public TextView date_tv;
    @BindView(R.id.image_iv)
    public ImageView image_iv;
    @BindView(R.id.close_iv)
    public ImageView close_iv;
    @BindView(R.id.next_tv)
    public TextView next_tv;
    @BindView(R.id.content_ed)
    public EditText content_ed;

    public OneStepPouWin datePopup;
    public BaseQuickAdapter<String, BaseViewHolder> timeAdapter;
    /**
     * Index of the highlighted time slot in timeAdapter, compared against each row's layout
     * position in convert; -1 means no row is highlighted.
     */
    public int selectedTimeIndex = -1;

    /**
     * Set from the "activity_theme" event payload, and that same string is also shown as the theme
     * label.
     */
    public String themeId = "";
    /**
     * Starts as the application's current city in initViews, so the form can be submitted without
     * opening the city picker; an "activity_city" event replaces it.
     */
    public String cityId = "";
    /**
     * checkSubmittable requires dateText and endTime to be non-empty but never checks startTime.
     */
    public String dateText = "";
    public String startTime = "";
    public String endTime = "";
    public String contentText = "";

    /**
     * Holds the OSS object key (the fileName built in uploadImage) once an upload succeeds, not
     * the local path.
     */
    public String imageUrl = "";
    /**
     * Local path of the picked image; an empty string means no image, which switches the image_iv
     * tap from preview to a permission request.
     */
    public String imagePath = "";

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_release_active);
    }

    @Override
    public void initViews() {
        // The city id and the shown name are both taken from MFApplication; a null name is shown
        // as empty text through StringUtils.nullToEmpty.
        cityId = MFApplication.currentCityId;
        city_tv.setText(StringUtils.nullToEmpty(MFApplication.currentCity));

        // Registered here and unregistered in onDestroy, so theme and city results posted while
        // the picker screens are open reach onEventMessage.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        time_rlv.setLayoutManager(linearLayoutManager);

        timeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_active_time_view) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                // Highlighting depends only on this position and selectedTimeIndex, so a row
                // changes colour only after the adapter redraws it.
                int position = helper.getLayoutPosition();
                helper.setText(R.id.item_time_tv, item);
                TextView time_tv = helper.getView(R.id.item_time_tv);

                if (position == selectedTimeIndex) {
                    time_tv.setBackground(getResources().getDrawable(R.drawable.shape_2_1_3bb3f9));
                    time_tv.setTextColor(Color.parseColor("#FF3BB3F9"));

                } else {
                    time_tv.setBackground(getResources().getDrawable(R.drawable.shape_2_f5));
                    time_tv.setTextColor(Color.parseColor("#E6000000"));
                }
            }
        };

        // The slot click listener is given the activity, so it can work on selectedTimeIndex and
        // timeAdapter.
        timeAdapter.setOnItemClickListener(new TimeSlotClickListener(this));
        time_rlv.setAdapter(timeAdapter);

        // Four fixed labels (morning, afternoon, evening, all day) at positions 0 to 3;
        // selectedTimeIndex refers to these positions.
        List<String> timeList = new ArrayList<>();
        timeList.add("上午");
        timeList.add("下午");
        timeList.add("晚上");
        timeList.add("全天");
        timeAdapter.setNewData(timeList);
    }

    /**
     * 检查是否允许提交
     **/
    public final boolean checkSubmittable() {

        // The editor is read on every call, so contentText always matches the text at the moment
        // of the check.
        contentText = content_ed.getText().toString();
        // A single empty required value (city, theme, date, end time, text or image path) gives
        // the dimmed button style and false; otherwise the active style and true.
        if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(themeId)
                || TextUtils.isEmpty(dateText)
                || TextUtils.isEmpty(endTime)
                || TextUtils.isEmpty(contentText)
                || TextUtils.isEmpty(imagePath)) {
            next_tv.setBackground(getResources().getDrawable(R.drawable.shape_chg1));
            next_tv.setTextColor(Color.parseColor("#66000000"));
            return false;
        } else {
            next_tv.setBackground(getResources().getDrawable(R.drawable.shape_chg2));
            next_tv.setTextColor(Color.parseColor("#ffffff"));
            return true;
        }
    }

    public final void uploadImage(final String filePath) {
        String kuohao = "/";
        String n1 = "news/";
        String n2 = ".jpg";
        // MFApplication.startTime is multiplied by 1000L, so seconds become milliseconds in long
        // arithmetic with no int overflow; the pattern "yyyyMM/dd" gives a month folder followed
        // by a day folder.
        String timeStamp = new SimpleDateFormat("yyyyMM" + kuohao + "dd", Locale.CHINA).format(new Date(MFApplication.startTime * 1000L));
        // The object key is built by passing "news/", the date path, "/" and the output of
        // AppHelper.appendTimestamp with the ".jpg" suffix to AppHelper.concat4; that key is both
        // the upload target and the later imageUrl.
        String fileName = AppHelper.concat4(n1, timeStamp, kuohao, AppHelper.appendTimestamp(new StringBuilder(), n2));
        // On success the callback posts ReleaseRequestRunnable through runOnUiThread, so it runs
        // on the main thread whichever thread the SDK calls back on.
        new OSSUpload().uploadFile(filePath, fileName, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                onUploadSuccess();
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                showUploadFailure();
            }

            // Dismisses the "uploading" progress dialog opened in onClick, then tells the user the
            // image upload failed and the form cannot be submitted.
            private void showUploadFailure() {
                dismissDialog();
                Toaster.show(getApplicationContext(), "图片上传失败,无法提交");
            }

            private void onUploadSuccess() {
                // Assigned before the runnable is posted, so imageUrl already holds the uploaded
                // key when the runnable runs.
                imageUrl = fileName;

                activity.runOnUiThread(new ReleaseRequestRunnable(ReleaseActiveActivity.this));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 188 is handled; every other result goes only
        // to super.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used; a null or empty list leaves the previous image
            // and path unchanged.
            if (selectList != null && !selectList.isEmpty()) {
                LocalMedia localMedia = selectList.get(0);
                // The compressed file is preferred when the picker produced one; otherwise the
                // original path is used.
                if (localMedia.isCompressed()) {
                    imagePath = localMedia.getCompressPath();
                } else {
                    imagePath = localMedia.getPath();
                }
                Glide.with(activity).load(imagePath).into(image_iv);
                close_iv.setVisibility(View.VISIBLE);
                // A new image can complete the form, so the button state is re-checked here.
                checkSubmittable();
            }

        }
    }


    /**
     * Clicks reach this method through the generated binding's debouncing listeners, and each case
     * is chosen by view id.
     */
    @OnClick({R.id.activity_theme_ll, R.id.city_ll, R.id.date_ll, R.id.image_iv, R.id.close_iv, R.id.next_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_theme_ll://选择活动主题
                // The chosen theme comes back as an "activity_theme" event, handled in
                // onEventMessage.
                activity.startActivity(new Intent(activity, ActivityThemeActivity.class));
                break;
            case R.id.city_ll://选择城市
                // The chosen city comes back as an "activity_city" event carrying a CitiesBean.
                ActivityCityActivity.start(activity, "");
                break;
            case R.id.date_ll://选择时间
                // A new date popup is built on each click, and DateSelectListener is given this
                // activity so it can receive the picked date.
                datePopup = new OneStepPouWin(activity, false, new DateSelectListener(this));
                datePopup.setBackgroundDrawable(new BitmapDrawable());
                datePopup.showAtLocation((View) findViewById(R.id.title_ll), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.image_iv:
                // With an image present, a tap opens a full view of it at index 0; with no image,
                // a tap requests camera and storage permissions, and the result goes to
                // PermissionConsumer.
                if (!TextUtils.isEmpty(imagePath)) {// 查看大图
                    NewImage2Activity.start(activity, imagePath, 0);
                } else {//无添加图片
                    new RxPermissions(activity)
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new PermissionConsumer(this)
                            );
                }
                break;
            case R.id.close_iv://删除图片
                // Clearing the path makes the next checkSubmittable return false, and next_tv runs
                // that check before any upload starts.
                imagePath = "";
                Glide.with(activity).load(R.drawable.ic_chg69).into(image_iv);
                close_iv.setVisibility(View.GONE);
                break;
            case R.id.next_tv://提交
                if (checkSubmittable()) {
                    // The tip preference defaults to true and is set to false before the dialog
                    // opens, so the tip is shown at most once, even if it is cancelled.
                    boolean isShowRleaseActivityTip = (boolean) SPUtils.get("SP_IS_SHOW_RELEASE_ACTIVITY_TIPS", true);
                    if (isShowRleaseActivityTip) {
                        SPUtils.putDefault("SP_IS_SHOW_RELEASE_ACTIVITY_TIPS", false);
                        // This path starts no upload itself: the sure button passes the click to
                        // ImageUploadConfirmListener and dismisses the dialog, while cancel only
                        // dismisses it.
                        ImageUploadConfirmListener listener = new ImageUploadConfirmListener(this);
                        Dialog dialog = new Dialog(activity);
                        View dialogView = AppHelper.inflateIntoDialog(activity, R.layout.dialog_release_activity_tip2_view, null, dialog, false);
                        TextView cancel_tv = (TextView) AppHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, dialogView, R.id.cancel_tv);
                        ((TextView) dialogView.findViewById(R.id.sure_tv)).setOnClickListener(new SureCallbackDismissListener(listener, dialog));
                        cancel_tv.setOnClickListener(new DialogCancelListener(dialog));
                        dialog.show();
                    } else {
                        // This progress dialog is dismissed by showUploadFailure when the upload
                        // fails.
                        showDialog("图片上传中...");
                        uploadImage(imagePath);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Tags other than the two cases below are ignored.
        switch (eventMessage.getTag()) {
            case "activity_theme":
                themeId = (String) eventMessage.getObj();
                activity_theme_tv.setText(themeId);
                checkSubmittable();
                break;
            case "activity_city":
                CitiesBean city = (CitiesBean) eventMessage.getObj();
                // A null city payload is skipped and leaves the current city unchanged.
                if (city != null) {
                    cityId = city.getId();
                    city_tv.setText(city.getName());
                    checkSubmittable();
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so events are no longer delivered to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
