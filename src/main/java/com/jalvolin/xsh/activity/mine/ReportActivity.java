/*
 * Runs the report screen: the user picks one reason from a fixed list, can type a note and, when
 * reporting a user, can attach up to three photos. The submit click checks the reason first. It
 * then sends a news report, sends a user report at once, or first uploads every picked photo. Each
 * upload callback moves one path from imagePaths, which the photo grid displays, to uploadedPaths,
 * which submitReport later joins into its request. The nested listeners and callbacks all read and
 * write this activity's public fields, so they share its state directly.
 */
package com.jalvolin.xsh.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.listener.DismissDialogRunnable;
import app.mine.listener.ReportImageClickListener;
import app.mine.listener.ReportImageUploadConsumer;
import app.mine.listener.ReportPathFunction;
import app.mine.listener.ReportResponseListener;
import app.mine.listener.ReportResultListener;
import app.mine.listener.ReportTypeClickListener;
import app.mine.listener.PermissionGrantedConsumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.adapter.FeedImgAdapter;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.report_top_view)
    public View report_top_view;
    @BindView(R.id.report_title_rlv)
    public RecyclerView report_title_rlv;
    @BindView(R.id.report_img_rlv)
    public RecyclerView report_img_rlv;
    @BindView(R.id.report_content_et)
    public EditText report_content_et;
    @BindView(R.id.photo_ll)
    public LinearLayout photo_ll;
    public FeedImgAdapter imgAdapter;
    public BaseQuickAdapter<String,BaseViewHolder> titleAdapter;
    /**
     * Target of the report: submitReport sends it as "oppositeId" for a user, and the submit click
     * sends it as "newsId" otherwise.
     */
    public String oppositeId = "";
    public String content = "";
    /**
     * Local compressed paths of the photos picked but not yet uploaded; the same list object is
     * handed to imgAdapter, so any change needs a notify to show in the grid.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Remote paths returned through ImageUploadCallback, in the order uploads finish rather than
     * the order the photos were picked.
     */
    public List<String> uploadedPaths = new ArrayList<>();

    /**
     * Row of the chosen reason in reasons; -1 means none is chosen, and the submit click refuses
     * to go on while it stays -1.
     */
    public int selectedIndex = -1;
    /**
     * Decides both whether the photo section is shown and which report endpoint is called.
     */
    public boolean isUser = false;

    public List<String> reasons = new ArrayList<>();

    /**
     * Both extras are read back in initViews, so any caller that opens this screen another way
     * gets a null oppositeId and isUser false.
     */
    public static void start(Context context,String oppositeId,boolean isUser){
        Intent intent = new Intent(context,ReportActivity.class);
        intent.putExtra("oppositeId",oppositeId);
        intent.putExtra("isUser",isUser);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_report);
    }

    @Override
    public void initViews() {
        oppositeId = getIntent().getStringExtra("oppositeId");
        isUser = getIntent().getBooleanExtra("isUser",false);
        if (isUser){
            photo_ll.setVisibility(View.VISIBLE);
        }
        // Sizes the top spacer view to the status bar height so the content starts below the bar.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        ChangeViewUtils.setViewSize(report_top_view,statusBarHeight,0);
        report_title_rlv.setLayoutManager(new LinearLayoutManager(activity));
        titleAdapter = new ReasonAdapter(this, R.layout.item_report_title);
        titleAdapter.setOnItemClickListener(new ReportTypeClickListener(this));
        report_title_rlv.setAdapter(titleAdapter);

        // Cleared first so a second initViews call does not double the six labels; the adapter is
        // given this same list, so row positions match selectedIndex.
        reasons.clear();
        reasons.add("发广告");
        reasons.add("骚扰/谩骂/不文明聊天");
        reasons.add("虚假照片");
        reasons.add("色情低俗");
        reasons.add("无法联系");
        reasons.add("Ta是骗子");
        titleAdapter.setNewData(reasons);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        report_img_rlv.setLayoutManager(gridLayoutManager);
        // The adapter shares imagePaths rather than copying it, which is why onActivityResult and
        // the upload callbacks only have to notify it.
        imgAdapter = new FeedImgAdapter(activity,imagePaths);
        imgAdapter.itemClickListener = new ReportImageClickListener(this);
        report_img_rlv.setAdapter(imgAdapter);



    }

    /**
     * Asks for camera and storage permissions together; size, the number of photo slots still
     * free, is passed unchanged to PermissionGrantedConsumer.
     */
    public final void requestPermissions(int size){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionGrantedConsumer(this,size));
    }


    /**
     * Requires selectedIndex to be a valid row, which the submit click guarantees; otherwise
     * reasons.get throws. content is refreshed from the text box as a side effect of the check.
     */
    public final void submitReport(){
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("oppositeId",oppositeId);
        jsonMap.put("title",reasons.get(selectedIndex));
        if (!TextUtils.isEmpty(content = report_content_et.getText().toString())){
            jsonMap.put("content",content);
        }
        // With no finished uploads the imagePath key is omitted entirely; otherwise the paths are
        // joined with '|' into one value.
        if (uploadedPaths != null && uploadedPaths.size() > 0){
            String upLoadImgPath = AppUtils.joinWithSeparator(uploadedPaths, '|');
            jsonMap.put("imagePath", upLoadImgPath);
        }

        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().reportSys(requestFactory.createRequestBody(jsonMap)),
                new ProgressObserver<>(new ReportResultListener(this), activity, true));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only results for request code 188 are handled, and only when the picker returned
            // RESULT_OK.
            if (requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && !selectList.isEmpty()) {
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        // A picked item without a compressed file is skipped, so fewer paths than
                        // picked photos can be added.
                        if (localMedia.isCompressed()) {
                            imagePaths.add(localMedia.getCompressPath());
                        }
                    }
                }
                // Runs even when nothing was added, which is harmless since the grid just redraws
                // the same list.
                imgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    @OnClick({R.id.iv_topic_list_back,R.id.commit_report_tv})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_topic_list_back:
                finish();
                break;
            case R.id.commit_report_tv:
                if (selectedIndex == -1){
                    Toaster.show(getApplicationContext(), "请选择举报原因");
                    return;
                }
                // A user report with no photos goes straight to submitReport; a news report never
                // uploads photos, even if some were picked.
                if (!isUser || imagePaths == null || imagePaths.size() == 0) {
                    if (isUser){
                        submitReport();
                    }else {
                        Map<String, String> jsonMap = new HashMap<>();
                        jsonMap.put("newsId",oppositeId);
                        jsonMap.put("title",reasons.get(selectedIndex));
                        if (!TextUtils.isEmpty(content = report_content_et.getText().toString())){
                            jsonMap.put("content",content);
                        }
                        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().reportActive(requestFactory.createRequestBody(jsonMap)),
                                new ProgressObserver<>(new ReportResponseListener(this), activity,true));
                    }
                } else {
                    showDialog("图片上传中...");
                    // Each local path is mapped by ReportPathFunction on an io thread, and the
                    // results reach ReportImageUploadConsumer on the main thread; the progress
                    // dialog stays up until the upload callbacks close it.
                    Observable.fromIterable(imagePaths).subscribeOn(Schedulers.io())
                            .map(ReportPathFunction.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ReportImageUploadConsumer(this));
                }
                break;
        }
    }

    /**
     * Draws one reason per row and marks its icon selected when the row's layout position equals
     * the activity's selectedIndex at bind time, so a new choice shows only after rows are
     * rebound.
     */
    public static class ReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public final ReportActivity activity;

        public ReasonAdapter(ReportActivity activity, int layoutResId) {
            super(layoutResId);
            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_report_title_tv, item);
            ImageView imageView = (ImageView)helper.getView(R.id.item_report_title_iv);
            int position = helper.getLayoutPosition();
            if (position == activity.selectedIndex) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }

        }
    }

    public static class AddImagesClickListener implements View.OnClickListener {
        public final ReportActivity activity;

        public AddImagesClickListener(ReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Passes the number of free photo slots out of three; for example, with two photos
            // already picked it requests permissions with size 1.
            activity.requestPermissions(3 - activity.imagePaths.size());
        }
    }

    public static class RationaleCancelClickListener implements View.OnClickListener {
        public RationaleCancelClickListener(ReportActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Tracks one upload: it carries the remote path to record and the local path to drop from the
     * grid when that upload succeeds.
     */
    public static class ImageUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        public final ReportActivity activity;
        public final String uploadedPath;
        public final String localPath;

        public ImageUploadCallback(ReportActivity activity, String uploadedPath, String localPath) {
            this.activity = activity;
            this.uploadedPath = uploadedPath;
            this.localPath = localPath;
        }

        @Override
        public void onSuccess(final PutObjectRequest request, final
        PutObjectResult result) {
            this.onUploadSuccess();
        }

        @Override
        public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
            this.onUploadFailed();
        }

        /**
         * A single failure closes the dialog and shows a toast; uploads that already succeeded
         * stay in uploadedPaths, and the failed photo stays in imagePaths.
         */
        public void onUploadFailed() {
            activity.dismissDialog();
            Toaster.show(activity.getApplicationContext(), "图片上传失败,无法提交");
        }

        public void onUploadSuccess() {
            // Uploads finish on the uploader's threads, possibly at once. imagePaths is also the picture grid's
            // list, so both lists change on the main thread, one callback at a time, and the grid is told.
            activity.activity.runOnUiThread(() -> {
                activity.uploadedPaths.add(uploadedPath);
                activity.imagePaths.remove(localPath);
                activity.imgAdapter.notifyDataSetChanged();
                // Only the last outstanding upload dismisses the dialog.
                if (activity.imagePaths.size() <= 0) {
                    new DismissDialogRunnable(this).run();
                }
            });
        }
    }
}
