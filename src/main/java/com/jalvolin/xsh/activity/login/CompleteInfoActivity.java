/*
 * Edits a user's profile on one screen split into two tabs, basic info and other info, and sends
 * the result with requestFactory.updateAccountInfo. Chosen values reach the screen by three
 * routes: bottom popups whose listeners come from app.bind, EventBus messages handled in
 * onEventMessage (nickname, career, city, birthday, uploaded avatar), and onActivityResult for a
 * cropped image path. Each route stores its value in a String field, and submitProfile reads those
 * fields back. Saving either uploads avatarPath first and submits only when an "uploadHead" event
 * arrives, or submits at once with no avatar. The EventBus registration made in initViews is
 * undone in onDestroy.
 */
package com.jalvolin.xsh.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.AppHelper;

import app.bind.CompleteInfoInputListener;
import app.bind.CompleteInfoSubmitListener;
import app.bind.CompleteInfoLoadListener;
import app.bind.CompleteInfoPickerListener;
import app.bind.HobbyPickListener;
import app.bind.CompleteInfoBirthdayListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.CitiesBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.HobbyData;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.dialog.CommSureDialog;
import com.jalvolin.xsh.home.ActivityCityActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.CareerPouWin;
import com.jalvolin.xsh.popupWindow.HeightPouWin;
import com.jalvolin.xsh.popupWindow.HobbyPouWin;
import com.jalvolin.xsh.popupWindow.NickNamePouWin;
import com.jalvolin.xsh.popupWindow.OneStepPouWin;
import com.jalvolin.xsh.popupWindow.WeChatPouWin;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.ChannelUtil;
import com.jalvolin.xsh.utils.CheckPermissionUtil;
import com.jalvolin.xsh.utils.UploadOOSUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile completion screen; the public view and value fields let the listener classes in app.bind
 * read and write its state.
 */
public class CompleteInfoActivity extends BaseActivity{

    /**
     * Passes no extras, so the screen loads the current account itself in initViews.
     */
    public static void start(Context context) {
        AppHelper.startActivityOf(context, CompleteInfoActivity.class);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_complete_info);
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    /**
     * Sized in initViews from the status bar height.
     */
    @BindView(R.id.complete_top_view) public View completeTopView;

    /**
     * The two tab panes; the tab handlers in onClickView keep exactly one of them visible.
     */
    @BindView(R.id.basic_info_ll) public LinearLayout basic_info_ll;
    @BindView(R.id.other_info_ll) public LinearLayout other_info_ll;
    @BindView(R.id.basic_info_tv) public TextView basic_info_tv;
    @BindView(R.id.other_info_tv) public TextView other_info_tv;
    @BindView(R.id.basic_info_img) public ImageView basic_info_img;
    @BindView(R.id.other_info_img) public ImageView other_info_img;
    @BindView(R.id.avatar_iv) public ImageView avatar_iv;
    /**
     * Shows the nickname set by a "nick_name" event.
     */
    @BindView(R.id.nike_name_ed) public TextView nike_name_ed;

    @BindView(R.id.sex_tv) public TextView sex_tv;
    @BindView(R.id.birthday_tv) public TextView birthday_tv;
    @BindView(R.id.height_tv) public TextView height_tv;
    @BindView(R.id.weight_tv) public TextView weight_tv;
    @BindView(R.id.horoscope_tv) public TextView horoscope_tv;
    @BindView(R.id.age_tv) public TextView age_tv;

    @BindView(R.id.hobby_tv) public TextView hobby_tv;
    @BindView(R.id.hope_tv) public TextView hope_tv;
    @BindView(R.id.city_tv) public TextView city_tv;
    @BindView(R.id.career_tv) public TextView career_tv;

    @BindView(R.id.drink_tv) public TextView drink_tv;
    @BindView(R.id.smoke_tv) public TextView smoke_tv;
    @BindView(R.id.wechatId_ed) public TextView wechatId_ed;
    @BindView(R.id.qq_tv) public TextView qq_tv;

    @BindView(R.id.purpose_tv) public TextView purpose_tv;
    @BindView(R.id.education_tv) public TextView education_tv;
    @BindView(R.id.disposition_tv) public TextView disposition_tv;
    @BindView(R.id.dispositionTa_tv) public TextView dispositionTa_tv;
    @BindView(R.id.salary_tv) public TextView salary_tv;


    /**
     * The only value read straight from its view at submit time rather than cached in a field.
     */
    @BindView(R.id.brief_ed) public EditText brief_ed;

    /**
     * Each holds the last popup of its kind; every click builds a new popup and replaces the
     * reference.
     */
    public NickNamePouWin nickNamePopup;
    public WeChatPouWin weChatPopup;
    public HobbyPouWin hobbyPopup;
    public HeightPouWin heightPopup;
    public CareerPouWin careerPopup;
    public OneStepPouWin oneStepPopup;
    /**
     * Loaded from ACache under "main_loading" in initViews; both disposition rows check it for
     * null before use.
     */
    public LoadingBean loadingInfo;
    public AccountInfoBean accountInfo;

    /**
     * Local path of the cropped avatar, set only in onActivityResult; when not empty, saving
     * uploads it before submitting.
     */
    public String avatarPath = "";
    /**
     * All start empty; submitProfile leaves most of them out of the request while empty, but
     * nickName, resident, wechatId, qq and brief are sent even when empty.
     */
    public String nickName = "";
    public String resident = "";
    public String birthDay = "";
    public String height = "";
    public String weight = "";
    public String brief = "";
    public String career = "";
    public String hobby = "";
    public String hope = "";
    public String wechatId = "";
    public String smoke = "";
    public String drink = "";
    public String qq = "";
    public String purpose = "";
    public String education = "";
    public String disposition = "";
    public String dispositionTa = "";
    public String salary = "";
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void initViews() {
        MultiTransformation mOptions = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity,15), 0, RoundedCornersTransformation.CornerType.ALL));

        // Needed for onEventMessage to receive nickname, career, city, birthday and upload
        // results; onDestroy must unregister.
        EventBus.getDefault().register(this);

        loadingInfo = (LoadingBean) ACache.get(activity).getAsObject("main_loading");
        // The status bar height is passed to setViewSize for the top spacer view.
        int mStatusBarHeight_sar = QMUIStatusBarHelper.getStatusbarHeight(activity);
        ChangeViewUtils.setViewSize(completeTopView,mStatusBarHeight_sar,0);

        // The "from" key is set to "mine"; CompleteInfoLoadListener handles the returned account.
        HashMap<String, String> params = new HashMap<String,String>();
        params.put("from","mine");
        requestFactory.getAccountInfo(params, new ProgressObserver<>(new CompleteInfoLoadListener(this), activity, true));
    }


    /**
     * avatar is the value carried by an "uploadHead" event, or "" when no new image was picked; an
     * empty value leaves the avatar key out entirely.
     */
    public final void submitProfile(String avatar){
        HashMap<String, String> params = new HashMap<String,String>();
        params.put("nickName", nickName);
        if (!TextUtils.isEmpty(avatar))params.put("avatar", avatar);
        params.put("resident", resident);
        if(!TextUtils.isEmpty(birthDay))params.put("birthDay", birthDay);
        if(!TextUtils.isEmpty(height))params.put("height", height);
        if(!TextUtils.isEmpty(weight))params.put("weight", weight);
        if(!TextUtils.isEmpty(hobby))params.put("hobby", hobby);
        if(!TextUtils.isEmpty(hope))params.put("hope", hope);
        if(!TextUtils.isEmpty(career))params.put("career", career);
        // Taken from the EditText here because no listener keeps brief in step while typing.
        brief = brief_ed.getText().toString();
        params.put("brief", brief);
        if(!TextUtils.isEmpty(smoke))params.put("smoke", smoke);
        if(!TextUtils.isEmpty(drink))params.put("drink", drink);

        // Unlike the optional keys around them, these two go out even as empty strings.
        params.put("wechatId", wechatId);
        params.put("qq", qq);

        if(!TextUtils.isEmpty(purpose))params.put("purpose", purpose);
        if(!TextUtils.isEmpty(education))params.put("education", education);
        if(!TextUtils.isEmpty(disposition))params.put("disposition", disposition);
        if(!TextUtils.isEmpty(dispositionTa))params.put("dispositionTa", dispositionTa);
        if(!TextUtils.isEmpty(salary))params.put("salary", salary);

        // The response is handled by CompleteInfoSubmitListener.
        requestFactory.updateAccountInfo(params, new ProgressObserver<>(new CompleteInfoSubmitListener(this), activity, true));
    }
    /**
     * type goes to HobbyPickListener; onClickView uses 3 for hobby, 4 for hope and 6 for
     * dispositionTa. The list entries arrive unselected.
     */
    public final void showHobbyPopup(int type,String title,List<HobbyData> list) {
        hobbyPopup = new HobbyPouWin(activity,title, list,new HobbyPickListener(this,type));
        hobbyPopup.setBackgroundDrawable(new BitmapDrawable());
        // Every popup on this screen is shown the same way: at the bottom of ll_root with zero
        // offsets.
        hobbyPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    /**
     * type is handed to CompleteInfoPickerListener: 1 height, 2 weight, 3 smoke, 4 drink, 6 disposition, 7
     * education, 8 purpose, 9 salary. These numbers overlap with the hobby popup types but go to a
     * different listener.
     */
    public final void showListPopup(int type,ArrayList<String> list) {
        heightPopup = new HeightPouWin(activity, type,list,new CompleteInfoPickerListener(this,type));
        heightPopup.setBackgroundDrawable(new BitmapDrawable());
        heightPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    /**
     * position is 1 for the wechatId row and 2 for the qq row, and is given to both the popup and
     * CompleteInfoInputListener.
     */
    public final void showWeChatPopup(int position){
        weChatPopup = new WeChatPouWin(activity,position,new CompleteInfoInputListener(this,position));
        weChatPopup.setBackgroundDrawable(new BitmapDrawable());
        weChatPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The picker opens only from the callback, and only when the emitted result reports every
     * permission granted. It allows one image, with the camera and a square (1:1) crop. The result
     * arrives in onActivityResult under CHOOSE_REQUEST.
     */
    public final void pickAvatarImage(){
        new RxPermissions(activity).request(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // On denial nothing further happens and no message is shown.
                if (granted) {
                    PictureSelector.create(CompleteInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(true)
                            .enableCrop(true)
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(true)
                            .hideBottomControls(false)
                            .circleDimmedLayer(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
    }
    /**
     * Only a successful CHOOSE_REQUEST result is used, and only its first item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && !selectList.isEmpty()) {
                    LocalMedia media = selectList.get(0);
                    // Only cropped media are taken; an uncropped pick leaves both the preview and
                    // avatarPath unchanged.
                    if (media.isCut()) {
                        // Shows the crop as a circle, falling back to ic_default_head if loading
                        // fails.
                        Glide.with(activity).load(media.getCutPath()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into(avatar_iv);
                        avatarPath = media.getCutPath();
                    }
                }
            }
        }
    }

    /**
     * Single handler for every clickable row, the tabs, back and save; list and hobbyIist are
     * built fresh on each click and each case fills at most one of them.
     */
    @OnClick({R.id.iv_back,R.id.basic_info_ly,R.id.other_info_ly,R.id.avatar_iv_ly,
            R.id.nike_name_ed_ly,R.id.height_tv_ly, R.id.weight_tv_ly, R.id.hobby_tv, R.id.hope_tv,R.id.birthday_tv_ly,
            R.id.city_tv,R.id.career_tv_ly, R.id.wechatId_ed_ly, R.id.qq_tv_ly,
            R.id.drink_tv, R.id.smoke_tv, R.id.purpose_tv_ly, R.id.education_tv_ly,
            R.id.salary_tv_ly, R.id.dispositionTa_tv_ly, R.id.disposition_tv_ly,R.id.save_tv})
    public void onClickView(View view) {
        ArrayList<String> list = new ArrayList<>();
        list.clear();
        ArrayList<HobbyData> hobbyIist = new ArrayList<>();
        hobbyIist.clear();
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes without saving; edits made so far are not sent.
                finish();
                break;
            case R.id.basic_info_ly:
                // The selected tab's title grows to 20 and turns bold with its indicator image
                // shown, while the other drops to 14 normal; the panes are swapped to match.
                basic_info_tv.setTextSize(20);
                basic_info_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                basic_info_img.setVisibility(View.VISIBLE);
                other_info_tv.setTextSize(14);
                other_info_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                basic_info_ll.setVisibility(View.VISIBLE);
                other_info_ll.setVisibility(View.GONE);
                other_info_img.setVisibility(View.GONE);
                break;
            case R.id.other_info_ly:
                basic_info_tv.setTextSize(14);
                basic_info_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                basic_info_img.setVisibility(View.GONE);
                other_info_tv.setTextSize(20);
                other_info_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                basic_info_ll.setVisibility(View.GONE);
                other_info_ll.setVisibility(View.VISIBLE);
                other_info_img.setVisibility(View.VISIBLE);
                break;
            case R.id.avatar_iv_ly:
                // Only channel 5 asks for confirmation before requesting the permissions
                if(ChannelUtil.getChannel(this)== 5){
                    // A dialog is shown only when at least one of the three permissions is
                    // missing; otherwise the picker path runs directly.
                    if (CheckPermissionUtil.hasMissingPermission(this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        CommSureDialog dialog = new CommSureDialog(this);
                        dialog.build();
                        dialog.setMessages("上传头像", "上传头像照片需要相机拍照、读写权限等，是否开启相关权限?");

                        dialog.setMsgTv2Color(getResources().getColor(R.color.color_333333));
                        // Cancel only passes an empty listener to CancelClickListener, so
                        // declining leaves the screen as it was.
                        dialog.cancelButton.setOnClickListener(new CommSureDialog.CancelClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View vi) {

                            }
                        }));
                        dialog.setOkButton("开启", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickAvatarImage();
                            }
                        });
                        dialog.show();
                    } else {
                        pickAvatarImage();
                    }
                }else {
                    pickAvatarImage();
                }

                break;
            case R.id.nike_name_ed_ly:
                // Built without a listener; the chosen name comes back through the "nick_name"
                // case of onEventMessage.
                nickNamePopup = new NickNamePouWin(activity);
                nickNamePopup.setBackgroundDrawable(new BitmapDrawable());
                nickNamePopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.height_tv_ly:
                // Fills "150" through "249", 100 entries, since the upper bound is exclusive.
                for (int i=150;i<250;i++){
                    list.add(i+"");
                }
                showListPopup(1, list);
                break;
            case R.id.weight_tv_ly:
                // Fills "40" through "100", 61 entries.
                for (int i=40;i<101;i++){
                    list.add(i+"");
                }
                showListPopup(2, list);
                break;
            case R.id.hobby_tv:
                // Eight fixed options, all unselected, sent with type 3.
                hobbyIist.add(new HobbyData("健康运动",false));
                hobbyIist.add(new HobbyData("社交聚会",false));
                hobbyIist.add(new HobbyData("我是吃货",false));
                hobbyIist.add(new HobbyData("看电影",false));
                hobbyIist.add(new HobbyData("玩游戏",false));
                hobbyIist.add(new HobbyData("旅行休闲",false));
                hobbyIist.add(new HobbyData("连麦聊天",false));
                hobbyIist.add(new HobbyData("其他",false));
                showHobbyPopup(3,"你的日常爱好是？",hobbyIist);
                break;
            case R.id.hope_tv:
                // Six fixed options, all unselected, sent with type 4.
                hobbyIist.add(new HobbyData("看脸",false));
                hobbyIist.add(new HobbyData("有趣",false));
                hobbyIist.add(new HobbyData("大方",false));
                hobbyIist.add(new HobbyData("关爱我",false));
                hobbyIist.add(new HobbyData("看感觉",false));
                hobbyIist.add(new HobbyData("无所谓",false));
                showHobbyPopup(4,"你的期盼对象是？",hobbyIist);
                break;
            case R.id.birthday_tv_ly:
                // The date comes back through CompleteInfoBirthdayListener; onEventMessage also
                // handles a "birthday" tag that sets birthDay and the label.
                oneStepPopup = new OneStepPouWin(activity,true,new CompleteInfoBirthdayListener(this) );
                oneStepPopup.setBackgroundDrawable(new BitmapDrawable());
                oneStepPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.city_tv:
                // The current label, trimmed, becomes the starting city; an empty label falls back
                // to a fixed default name.
                String cityName = city_tv.getText().toString().trim();
                if (TextUtils.isEmpty(cityName)) cityName = "深圳";
                // The chosen city returns as an "activity_city" event carrying a CitiesBean.
                ActivityCityActivity.start(activity, cityName);
                break;
            case R.id.career_tv_ly:
                // Built without a listener; the chosen career arrives through the "career" event.
                careerPopup = new CareerPouWin(activity);
                careerPopup.setBackgroundDrawable(new BitmapDrawable());
                careerPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.qq_tv_ly:
                showWeChatPopup(2);
                break;
            case R.id.wechatId_ed_ly:
                showWeChatPopup(1);
                break;
            case R.id.drink_tv:
                // Fixed option lists for drink, smoke, purpose, education and salary all go
                // through showListPopup with the type numbers documented there.
                list.add("不饮酒");
                list.add("应酬饮酒");
                list.add("经常饮酒");
                showListPopup(4,list);
                break;
            case R.id.smoke_tv:
                list.add("不吸烟");
                list.add("偶尔吸烟");
                list.add("经常吸烟");
                showListPopup(3,list);
                break;
            case R.id.purpose_tv_ly:
                list.add("从恋爱到结婚");
                list.add("认识新朋友");
                list.add("短期关系");
                showListPopup(8,list);
                break;
            case R.id.education_tv_ly:
                list.add("中专");
                list.add("大专");
                list.add("本科");
                list.add("硕士");
                list.add("博士");
                showListPopup(7,list);
                break;
            case R.id.salary_tv_ly:
                list.add("5万以下");
                list.add("5万~10万");
                list.add("10万~20万");
                list.add("20万~30万");
                list.add("30万~50万");
                list.add("50万~100万");
                list.add("100万以上");
                showListPopup(9,list);
                break;
            case R.id.dispositionTa_tv_ly:
                // Needs accountInfo set with a sex before this row is tapped; sex "1" gets the
                // woman list and "2" the man list, the opposite of the disposition row. Any other
                // sex value leaves the list empty and the popup still opens.
                if (loadingInfo != null && loadingInfo.getDispositionMan() != null && loadingInfo.getDispositionWoman() != null) {
                    if (accountInfo.getSex().equals("1")) {
                        list.addAll(loadingInfo.getDispositionWoman());
                    } else if (accountInfo.getSex().equals("2")) {
                        list.addAll(loadingInfo.getDispositionMan());
                    }
                    // The strings are wrapped as unselected HobbyData so the hobby popup can show
                    // them, with type 6.
                    for (String content : list) {
                        hobbyIist.add(new HobbyData(content, false));
                    }
                    showHobbyPopup(6, "期望的Ta", hobbyIist);
                }
                break;
            case R.id.disposition_tv_ly:
                // Uses the list matching the user's own sex ("1" gets the man list, "2" the woman
                // list) and shows it as a plain list with type 6.
                if (loadingInfo != null && loadingInfo.getDispositionMan() != null && loadingInfo.getDispositionWoman() != null) {
                    if (accountInfo.getSex().equals("1")) {
                        list.addAll(loadingInfo.getDispositionMan());
                    } else if (accountInfo.getSex().equals("2")) {
                        list.addAll(loadingInfo.getDispositionWoman());
                    }
                    showListPopup(6, list);
                }
                break;
            case R.id.save_tv:
                // With a picked image the submit waits: uploadHead runs first and submitProfile
                // follows from the "uploadHead" event. avatarPath is not cleared afterwards, so
                // saving again uploads the same file again.
                if(!TextUtils.isEmpty(avatarPath)){
                    UploadOOSUtils.uploadHead(avatarPath,"avatar");
                }else {
                    // No new image, so the profile is sent at once without an avatar key.
                    submitProfile("");
                }

                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode runs this on the UI thread, so the cases can set view text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        String tag = event.getTag();
        // A switch on a String throws on a null tag; unknown tags fall through and are ignored.
        switch (tag) {
            case "nick_name":
                // The field and the label are set from the same object, so a non-String obj throws
                // a ClassCastException here.
                nickName = (String) event.getObj();
                nike_name_ed.setText((String) event.getObj());
                break;
            case "career":
                career = (String) event.getObj();
                career_tv.setText((String) event.getObj());
                break;
            case "activity_city":
                CitiesBean itemBean = (CitiesBean) event.getObj();
                // A null bean is ignored; otherwise its name becomes both resident and the city
                // label.
                if (itemBean != null){
                    resident = itemBean.getName();
                    city_tv.setText((String) itemBean.getName());
                }
                break;
            case "birthday":
                birthDay = (String) event.getObj();
                birthday_tv.setText((String) event.getObj());
                break;
            case "uploadHead":
                // Second half of the save path: the carried value becomes the avatar parameter.
                submitProfile((String) event.getObj());
                break;
        }
    }
}
