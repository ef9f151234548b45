/*
 * Runs the screen for writing and publishing a post made of text, an optional topic, a city and
 * either pictures or one video. Topic and city arrive as intent extras and, later, as EventBus
 * messages from the topic and city screens; picked media comes back in onActivityResult and fills
 * the list shared with the photo grid. Pressing release first uploads every local file one by one
 * on an IO thread through OssUploadFunction, collecting the returned strings in selectedPaths via
 * MediaUploadObserver, and only after the last upload calls submitPost to send the form.
 * updateReleaseButton keeps the release button enabled whenever there is text or media.
 */
package com.jalvolin.xsh.activity.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.news.callback.ReleaseImageClickListener;
import app.news.callback.ReleasePermissionConsumer;
import app.news.callback.ReleaseTopicClickListener;
import app.news.callback.ReleaseCallback;
import app.news.callback.OssUploadFunction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.adapter.ReleaseImgAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.CitiesBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.dialog.CommSureDialog;
import com.jalvolin.xsh.home.ActivityCityActivity;
import com.jalvolin.xsh.home.TopicListActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.utils.CheckPermissionUtil;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import lombok.SneakyThrows;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseActivity extends BaseActivity {

    /**
     * Center crop plus 8dp rounded corners on every side, built in initViews and applied to the
     * background banner.
     */
    public MultiTransformation<Bitmap> imageTransformation;
    public ReleaseImgAdapter imageAdapter;
    // 释放资源需要用到
    public Disposable disposable;
    /**
     * Each of these may become null when the intent lacks the extra; every reader goes through
     * TextUtils.isEmpty, which treats null as empty.
     */
    public String topicTag = "";
    public String cityName = "";
    /**
     * Refreshed from the edit box by updateReleaseButton and again on the release click, so
     * submitPost sends the latest text.
     */
    public String contentText = "";
    /**
     * 0：图片；1：视频
     */
    public int mediaType;
    /**
     * The same list object is handed to ReleaseImgAdapter, so clearing and refilling it here,
     * followed by notifyDataSetChanged, is what updates the grid.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Holds the strings returned by the uploads, in arrival order; it is cleared before each
     * upload run so a retry does not keep results from a failed attempt.
     */
    public List<String> selectedPaths = new ArrayList<>();
    /**
     * One-based counter used only for the picture progress text; it is reset to 1 at the start of
     * every upload run.
     */
    public int uploadCount = 1;

    // 最大选择张数
    public int maxSelectCount = 9;

    @BindView(R.id.release_top_view)
    public View releaseTopView;
    @BindView(R.id.photo_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.content_ed)
    public EditText content_ed;
    @BindView(R.id.content_tip)
    public TextView content_tip;
    @BindView(R.id.release_tv)
    public TextView release_tv;

    @BindView(R.id.topic_rlv)
    public RecyclerView topic_rlv;
    @BindView(R.id.city_tv)
    public TextView city_tv;
    @BindView(R.id.topic_tv)
    public TextView topic_tv;
    @BindView(R.id.iv_bg_release)
    public ImageView iv_bg_release;

    public BaseQuickAdapter<String, BaseViewHolder> topicAdapter;

    /**
     * Either argument may be null; initViews then leaves the topic label blank and shows
     * MFApplication.currentCity instead of a city.
     */
    public static void start(Context context, String topic, String city) {
        Intent starter = new Intent(context, ReleaseActivity.class);
        starter.putExtra("topic", topic);
        starter.putExtra("city", city);
        context.startActivity(starter);
    }

    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Hides the hint as soon as there is at least one character and shows it again when
            // the box is emptied.
            if (editable.length() > 0) {
                content_tip.setVisibility(View.GONE);
            } else {
                content_tip.setVisibility(View.VISIBLE);
            }
            updateReleaseButton();
        }
    };

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_release_new_view);
    }

    /**
     * Returns without doing anything if no input method service is available; focus is requested
     * first because the soft keyboard is shown for the focused view.
     */
    public static void showKeyboard(View view) {
        final InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) return;
        view.requestFocus();
        manager.showSoftInput(view, 0);
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    @Override
    public void initViews() {
        // Matched by unregister in onDestroy; the screen only receives topic and city messages
        // while it is registered.
        EventBus.getDefault().register(this);
        content_ed.addTextChangedListener(contentWatcher);

        topicTag = getIntent().getStringExtra("topic");
        cityName = getIntent().getStringExtra("city");
        // The label shows the topic with a leading "#", e.g. "travel" appears as "#travel", while
        // topicTag keeps the bare text that is sent to the server.
        if (!TextUtils.isEmpty(topicTag)) {
            topic_tv.setText(AppHelper.newStringBuilder("#").append(topicTag).toString());
        }

        if (!TextUtils.isEmpty(cityName)) {
            city_tv.setText(cityName);
        }

        // With no city extra, city_tv falls back to MFApplication.currentCity while cityName stays
        // empty, so no "position" is sent.
        if (TextUtils.isEmpty(cityName)) {
            city_tv.setText(MFApplication.currentCity);
        }

        // Gives the top spacer the status bar's height so the content starts below the status bar.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        ChangeViewUtils.setViewSize(releaseTopView, statusBarHeight, 0);
        //边缘处理
        imageTransformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 8), 0, RoundedCornersTransformation.CornerType.ALL));

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // Passes maxSelectCount (9) as the grid's limit; item clicks are handled by
        // ReleaseImageClickListener, which holds this activity.
        imageAdapter = new ReleaseImgAdapter(activity, selectedMedia, maxSelectCount);
        imageAdapter.onItemClickListener = new ReleaseImageClickListener(this);

        recyclerView.setAdapter(imageAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        topic_rlv.setLayoutManager(gridLayoutManager);
        topicAdapter = new TopicChipAdapter(this, R.layout.item_release_topic_new2);
        topicAdapter.setOnItemClickListener(new ReleaseTopicClickListener(this));
        topic_rlv.setAdapter(topicAdapter);

        // Chips come from the pieces AppUtils.splitPipeToList returns for MFApplication.token;
        // when the token is empty the list stays empty and no chips are shown.
        ArrayList<String> topicList = new ArrayList<>();
        topicList.clear();

        if (!TextUtils.isEmpty(MFApplication.token)) {
            List<String> strings = AppUtils.splitPipeToList(MFApplication.token);
            topicList.addAll(strings);
        }

        topicAdapter.setNewData(topicList);

        // The permission prompt runs at start only when MFApplication.unreadCount equals 2; -1 is
        // handed on as the position for ReleasePermissionConsumer.
        if (MFApplication.unreadCount == 2) {
            checkAndRequestPermissions(-1);
        }

        Glide.with(activity).load(R.mipmap.bg_release).apply(RequestOptions.bitmapTransform(imageTransformation)).into(iv_bg_release);

    }

    /**
     * "content" is always sent, even as an empty string, while "topic" and "position" are added
     * only when set. In video mode each returned path ending in ".mp4" goes under "filePath" and
     * any other under "imagePath"; since a HashMap keeps only the last value per key, a video and
     * its frame give one entry of each. In picture mode all paths are joined with '|', so
     * ["a","b","c"] becomes "a|b|c". The response is handled by ReleaseCallback through
     * ProgressObserver.
     */
    public final void submitPost() {
        HashMap<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(topicTag)) {
            map.put("topic", topicTag);
        }

        map.put("content", contentText);

        // Without uploaded paths, for example when every upload returned an empty string, no media
        // keys are sent.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            if (mediaType == 1) {
                for (String path : selectedPaths) {
                    if (path.endsWith(".mp4")) {
                        map.put("filePath", path);
                    } else {
                        map.put("imagePath", path);
                    }
                }
            } else {
                String path = AppUtils.joinWithSeparator(selectedPaths, '|');
                map.put("imagePath", path);
            }
        }

        if (!TextUtils.isEmpty(cityName)) {
            map.put("position", cityName);
        }

        ProgressObserver observer = new ProgressObserver<>(new ReleaseCallback(this), activity, true);
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().releaseActive(requestFactory.createRequestBody(map)), observer);
    }

    /**
     * The button is disabled only when the text is empty and no media is picked; for example, one
     * picked photo and no text still enables it.
     */
    public final void updateReleaseButton() {
        contentText = content_ed.getText().toString();
        if (TextUtils.isEmpty(contentText) && selectedMedia.size() <= 0) {
            release_tv.setBackground(getDrawable(R.drawable.shape_6_50_fff));
            release_tv.setTextColor(getResources().getColor(R.color.white));
            release_tv.setEnabled(false);
        } else {
            release_tv.setBackground(getDrawable(R.drawable.shape_6_fff));
            release_tv.setTextColor(getResources().getColor(R.color.color_5e3cee));
            release_tv.setEnabled(true);
        }
    }

    /**
     * The position is passed unchanged to ReleasePermissionConsumer, which acts on the grant
     * result.
     */
    @SuppressLint("CheckResult")
    public final void requestPermissions(int position) {
        // request emits one result for all three permissions, so the consumer runs once per
        // request.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ReleasePermissionConsumer(this, position));
    }

    /**
     * From API level 29 the path comes from getAndroidQToPath, and on older levels from getPath.
     */
    public final String getMediaPath(LocalMedia media) {
        //Android 10 使用绝对路径
        if (Build.VERSION.SDK_INT >= 29) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }

    /**
     * An explanation dialog comes first only when ChannelUtil.getChannel returns 5 and at least
     * one of the three permissions is missing; the system request then starts only when "开启" is
     * pressed. Every other case asks for the permissions at once.
     */
    public final void checkAndRequestPermissions(int position) {
        String[] reqPermissions = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        if (ChannelUtil.getChannel(this) == 5) {
            if (CheckPermissionUtil.hasMissingPermission(this,
                    reqPermissions)) {

                CommSureDialog dialog = new CommSureDialog(this);
                String title = "发布动态";
                String desc = "添加照片上传照片需要相机拍照、读写权限等，是否开启相关权限?";

                dialog.build();
                dialog.setMessages(title, desc);

                dialog.setMsgTv2Color(getResources().getColor(R.color.color_333333));
                // This listener has an empty body, so pressing cancel does only what
                // CommSureDialog.CancelClickListener itself does.
                View.OnClickListener okListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                };
                dialog.cancelButton.setOnClickListener(new CommSureDialog.CancelClickListener(dialog, okListener));
                dialog.setOkButton("开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermissions(position);
                    }
                });

                dialog.show();

            } else {
                requestPermissions(position);
            }
        } else {
            requestPermissions(position);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing, so the earlier selection and mediaType stay
        // as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

                if (list != null && !list.isEmpty()) {
                    // When PictureMimeType.getMimeType returns 2 for the first item the screen
                    // switches to video mode (1); any other value means pictures (0).
                    if (2 == PictureMimeType.getMimeType(list.get(0).getMimeType())) {
                        this.mediaType = 1;
                    } else {
                        this.mediaType = 0;
                    }

                    // A new pick replaces the previous selection instead of adding to it; an empty
                    // or null result leaves the old selection in place.
                    selectedMedia.clear();
                    selectedMedia.addAll(list);

                    updateReleaseButton();

                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @SneakyThrows
    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_bg_release, R.id.iv_back, R.id.city_ll, R.id.topic_ll, R.id.release_tv, R.id.layout_content})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bg_release:
                WebViewActivity.start(this, "发布技巧", "https://www.app.example/info.html?type=guide&id=1");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.city_ll:
                ActivityCityActivity.start(activity, "");
                break;
            case R.id.layout_content:
                showKeyboard(content_ed);
                break;
            case R.id.topic_ll:
                activity.startActivity(new Intent(activity, TopicListActivity.class));
                break;
            case R.id.release_tv:
                contentText = content_ed.getText().toString();
                // With no media the post is sent straight away, with no upload step and no
                // progress dialog.
                if (selectedMedia.size() > 0) {
                    // 先上传图文
                    showDialog("上传中...");
                    // Local paths are collected in selection order, and that order is the upload
                    // order.
                    List<String> allPaths = new ArrayList<>();
                    for (LocalMedia media : selectedMedia) {
                        allPaths.add(getMediaPath(media));
                    }

                    // 如果是视频，则截取一帧图片一起上传；截取失败时加入空路径
                    if (mediaType == 1) {
                        String videoPath = getMediaPath(selectedMedia.get(0));
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        Bitmap bitmap = null;
                        String path = "";
                        try {
                            // 截取一帧图片
                            String framePath = getCacheDir() + "/" + System.currentTimeMillis() + ".jpg";
                            retriever.setDataSource(videoPath);
                            bitmap = retriever.getFrameAtTime();
                            final OutputStream dataOut = new FileOutputStream(framePath);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, dataOut);
                            dataOut.flush();
                            dataOut.close();
                            path = framePath;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Releasing runs whether or not the capture succeeded; release can
                            // declare IOException, and it is ignored here.
                            try { retriever.release(); } catch (java.io.IOException ignored) { }
                        }
                        allPaths.add(path);
                    }
                    uploadCount = 1;
                    selectedPaths.clear();
                    // OssUploadFunction maps each path on the IO thread one after another, and the
                    // results are delivered on the main thread. An error ends the chain, so a
                    // failed upload never reaches submitPost.
                    Observable.fromIterable(allPaths).subscribeOn(Schedulers.io()).map(OssUploadFunction.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaUploadObserver(this));
                } else {
                    submitPost();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The watcher and the EventBus registration are removed so that neither holds this
        // destroyed screen.
        content_ed.removeTextChangedListener(contentWatcher);
        EventBus.getDefault().unregister(this);
        // Cancels a running upload so MediaUploadObserver cannot submit after the screen is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // Any tag other than these two is ignored.
        switch (message.getTag()) {
            case "normal_topic":
                // A null or empty topic clears the label and the topic is left out of the next
                // submission.
                topicTag = (String) message.getObj();
                if (TextUtils.isEmpty(topicTag)) {
                    topic_tv.setText("");
                } else {
                    topic_tv.setText(AppHelper.newStringBuilder("#").append(topicTag).toString());
                }
                updateReleaseButton();
                break;
            case "activity_city":
                CitiesBean citiesBean = (CitiesBean) message.getObj();
                // A null city object is ignored, and the previous city is kept.
                if (citiesBean != null) {
                    cityName = citiesBean.getName();
                    city_tv.setText(citiesBean.getName());
                    updateReleaseButton();
                }
                break;
        }
    }

    /**
     * Chip adapter: the activity passed to the constructor is not kept, and only the layout id
     * reaches the base adapter.
     */
    public static class TopicChipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TopicChipAdapter(ReleaseActivity releaseActivity, int item_release_topic_new2) {
            super(item_release_topic_new2);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // Each chip shows its topic with a "#" in front, e.g. "food" is shown as "#food".
            helper.setText(R.id.item_topic_tv, "#" + item);
        }
    }

    /**
     * Receives upload results on the main thread and drives the activity's shared state
     * (disposable, selectedPaths, uploadCount, the progress dialog), then triggers submitPost when
     * every upload has finished.
     */
    public static class MediaUploadObserver implements Observer<String> {
        public final ReleaseActivity activity;

        public MediaUploadObserver(ReleaseActivity releaseActivity) {
            this.activity = releaseActivity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Keeping the handle in the activity is what lets onDestroy cancel the chain.
            activity.disposable = d;
        }

        @Override
        public void onNext(String result) {
            // Empty results are dropped, so selectedPaths can end up shorter than the number of
            // files uploaded.
            if (!TextUtils.isEmpty(result)) {
                if (this.activity.mediaType == 0) {
                    this.activity.selectedPaths.add(result);
                    // In picture mode the dialog counts successes, e.g. the third non-empty result
                    // shows "第3张上传成功" and then raises uploadCount to 4.
                    this.activity.showDialog(AppHelper.newStringBuilder("第").append(this.activity.uploadCount).append("张上传成功").toString());
                    this.activity.uploadCount++;
                } else {
                    this.activity.selectedPaths.add(result);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // The error ends the sequence without posting; the picked media stays selected, so
            // pressing release again uploads everything from the start.
            this.activity.dismissDialog();

            Toaster.show(this.activity.getApplicationContext(), "上传失败，请重试");
        }

        @Override
        public void onComplete() {
            this.activity.dismissDialog();
            // Runs only after every path has been mapped without an error, so selectedPaths is
            // complete when the form is built.
            this.activity.submitPost();
        }
    }
}
