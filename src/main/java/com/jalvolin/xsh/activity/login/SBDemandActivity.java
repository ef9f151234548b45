/*
 * The profile-completion screen that EnterCodeActivity opens for an incomplete account, identified
 * by pendingUserId. Click handlers and app.bind listeners fill the fields sex, birthday, career,
 * height, weight and selectedItem. stepOneFilled and stepTwoFilled read those fields to highlight
 * next_tv, while confirmStepOne and submitDemand check them again before anything is sent. Step 1
 * is sent only after the confirm dialog and an avatar upload, which reports back on EventBus as
 * "uploadHead". Both steps end in updateAccountInfo with SBDemandResponseListener, and
 * onDemandSaved finally stores the userId and opens the main screen.
 */
package com.jalvolin.xsh.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bind.SBDemandBirthdayListener;
import app.bind.SBDemandClickListener;
import app.bind.SBDemandItemClickListener;
import app.bind.SBDemandLoadingListener;
import app.bind.SBDemandNickNameListener;
import app.bind.SBDemandPermissionListener;
import app.bind.SBDemandPickerListener;
import app.bind.SBDemandResponseListener;
import app.bind.SBDemandUploadListener;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.CareerBean;
import com.jalvolin.xsh.bean.ChildsBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.Jobs2Bean;
import com.jalvolin.xsh.bean.SBDemandPouWin;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.HeightPouWin;
import com.jalvolin.xsh.popupWindow.OneStepPouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile steps after the first login of an account. Step 1: avatar (optional), nickname (a random
 * one from the backend), sex, birthday (18+), WeChat and QQ; saved after a confirm, since the sex
 * cannot change later. Step 2: career, height, weight and purpose. Each step is saved through
 * /account/edit.html; then the account becomes the stored login and the main screen opens.
 */
public class SBDemandActivity extends BaseActivity {
    /**
     * onActivityResult ignores results under any other request code.
     */
    public static final int REQUEST_GALLERY = 188;
    public static final int REQUEST_CAMERA = 909;
    /**
     * The chosen string itself is sent as "purpose"; the list order is the display order.
     */
    public static final List<String> PURPOSES = Arrays.asList("从恋爱到结婚", "认识新朋友", "短期关系");

    @BindView(R.id.avatar_iv) public ImageView avatar_iv;
    @BindView(R.id.next_tv) public TextView next_tv;
    @BindView(R.id.login_empty_tv) public TextView login_empty_tv;
    @BindView(R.id.head_ll) public RelativeLayout head_ll;
    @BindView(R.id.step_1_ll) public LinearLayout step_1_ll;
    @BindView(R.id.nike_name_ed) public EditText nike_name_ed;
    @BindView(R.id.sex_1_img) public ImageView sex_1_img;
    @BindView(R.id.sex_2_img) public ImageView sex_2_img;
    @BindView(R.id.year_et) public TextView year_et;
    @BindView(R.id.month_et) public TextView month_et;
    @BindView(R.id.day_et) public TextView day_et;
    @BindView(R.id.sex_1_wx_ed) public EditText sex_1_wx_ed;
    @BindView(R.id.sex_1_qq_ed) public EditText sex_1_qq_ed;
    @BindView(R.id.step_2_ll) public LinearLayout step_2_ll;
    @BindView(R.id.career_tv) public TextView career_tv;
    @BindView(R.id.sex_2_height_tv) public TextView sex_2_height_tv;
    @BindView(R.id.sex_2_weight_tv) public TextView sex_2_weight_tv;
    @BindView(R.id.purpose_rlv) public RecyclerView recyclerView;

    /**
     * Either 1 or 2; showStep keeps this field and the visible views in line.
     */
    public int step = 1;
    /** Set when step 2 is already filled in (after going back to step 1), so saving step 1 also saves it. */
    public boolean skipStepTwo;
    /** The review mode hides the avatar block (SBDemandLoadingListener). */
    public boolean headHidden;
    /**
     * The local path of the chosen picture; an empty string means no avatar was picked.
     */
    public String avatarPath = "";
    /**
     * "1" or "2", set by chooseSex; an empty string means not chosen.
     */
    public String sex = "";
    /**
     * birthday, height, weight and career are empty until their pickers answer; the fill checks
     * and the submit checks test for emptiness.
     */
    public String birthday = "";
    public String height = "";
    public String weight = "";
    public String career = "";
    /**
     * -1 means no purpose is chosen; convert highlights only the row whose layout position equals
     * this value.
     */
    public int selectedPosition = -1;
    public String selectedItem = "";

    public OneStepPouWin birthdayPopup;
    public SBDemandPouWin photoPopup;
    public HeightPouWin pickerPopup;
    public BaseQuickAdapter<String, BaseViewHolder> purposeAdapter;

    public static void start(Context context) {
        AppHelper.startActivityOf(context, SBDemandActivity.class);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sb_demand);
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy; it is needed for the "uploadHead" event
        // that starts the step-1 save.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets a fresh ArrayList instead of the fixed-size PURPOSES list.
        purposeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sb_demand_purpose, new ArrayList<>(PURPOSES)) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.purpose_item_tv, item);
                helper.getView(R.id.purpose_item_tv).setSelected(helper.getLayoutPosition() == selectedPosition);
            }
        };
        purposeAdapter.setOnItemClickListener(new SBDemandItemClickListener(this));
        recyclerView.setAdapter(purposeAdapter);

        // Passes false where the other requests pass true; SBDemandLoadingListener handles the
        // answer, including headHidden.
        requestFactory.requestLoading(userParams(), new ProgressObserver<>(new SBDemandLoadingListener(this), activity, false));
        // A suggested nickname is fetched at once, and the random button fetches a new one each
        // time.
        requestNickName();
    }

    /** The account being completed; it becomes the stored login only when the steps are saved. */
    public final String pendingUserId() {
        return TextUtils.isEmpty(MFApplication.tempUserId) ? MFApplication.gender : MFApplication.tempUserId;
    }

    public final HashMap<String, String> userParams() {
        // A new map is built on each call, and saveUserInfo and submitDemand add their fields to
        // it.
        return AppHelper.singletonHashMap("userId", pendingUserId());
    }

    public final void requestNickName() {
        ProgressObserver observer = new ProgressObserver<>(new SBDemandNickNameListener(this), activity, false);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getNickname(requestFactory.createRequestBody(userParams())), observer);
    }

    @OnClick({R.id.back_iv, R.id.avatar_iv, R.id.ic_login_random, R.id.sex_1_img, R.id.sex_2_img, R.id.age_ll,
            R.id.year_et, R.id.month_et, R.id.day_et, R.id.career_ly, R.id.sex_2_height_ly, R.id.sex_2_weight_ly,
            R.id.sex_2_weight_tv, R.id.next_tv, R.id.login_empty_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Going back from step 2 keeps every choice already made; going back from step 1
                // leaves the screen without storing the login.
                if (step == 2) {
                    showStep(1);
                } else {
                    finish();
                }
                break;
            case R.id.avatar_iv:
                // A new popup is created on every tap; the previous one is only replaced in the
                // field.
                photoPopup = new SBDemandPouWin(activity, new SBDemandClickListener(this));
                photoPopup.setBackgroundDrawable(new BitmapDrawable());
                photoPopup.showAtLocation(next_tv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ic_login_random:
                requestNickName();
                break;
            case R.id.sex_1_img:
                chooseSex("1");
                break;
            case R.id.sex_2_img:
                chooseSex("2");
                break;
            case R.id.age_ll:
            case R.id.year_et:
            case R.id.month_et:
            case R.id.day_et:
                birthdayPopup = new OneStepPouWin(activity, true, new SBDemandBirthdayListener(this));
                birthdayPopup.setBackgroundDrawable(new BitmapDrawable());
                birthdayPopup.showAtLocation(next_tv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.career_ly:
                // The picker kind (10 career, 1 height, 2 weight) is also given to
                // SBDemandPickerListener so it knows which field to fill.
                showPicker(10, careerNames());
                break;
            case R.id.sex_2_height_ly:
                // The upper bound is exclusive, so heights run from 150 to 249.
                showPicker(1, numbers(150, 250));
                break;
            case R.id.sex_2_weight_ly:
            case R.id.sex_2_weight_tv:
                // Weights run from 40 to 100.
                showPicker(2, numbers(40, 101));
                break;
            case R.id.next_tv:
                if (step == 1) {
                    confirmStepOne();
                } else {
                    submitDemand();
                }
                break;
            case R.id.login_empty_tv:
                // 跳过: step 1 is saved, so the account is usable without step 2.
                onDemandSaved();
                break;
        }
    }

    public final void showStep(int step) {
        this.step = step;
        next_tv.setText(step == 1 ? "下一步" : "完成");
        // The skip link is shown only on step 2, after step 1 has been saved.
        login_empty_tv.setVisibility(step == 1 ? View.GONE : View.VISIBLE);
        step_1_ll.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        step_2_ll.setVisibility(step == 1 ? View.GONE : View.VISIBLE);
    }

    public final void chooseSex(String value) {
        sex = value;
        MFApplication.unreadCount = Integer.parseInt(value);
        // Both flags are set, so exactly one sex image shows as selected.
        sex_1_img.setSelected("1".equals(value));
        sex_2_img.setSelected("2".equals(value));
        checkInput();
    }

    /** type 1 picks the gallery (request 188), 2 the camera (909); SBDemandPermissionListener opens it. */
    public final void choosePhoto(int type) {
        // The gallery needs read access to storage and the camera needs the camera permission;
        // SBDemandPermissionListener receives the type to act on the result.
        String permission = type == 2 ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE;
        new RxPermissions(activity).requestEach(permission).subscribe(new SBDemandPermissionListener(this, type));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the two picture requests go on.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA)) {
            return;
        }
        // Only the first picture is used, even if several come back.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && !selectList.isEmpty()) {
            LocalMedia media = selectList.get(0);
            // When the picture was cropped, the cropped file is preferred.
            avatarPath = media.isCut() ? media.getCutPath() : media.getPath();
            // Only a circular preview is drawn here; the file at avatarPath is uploaded after the
            // step-1 confirm.
            Glide.with(activity).load(avatarPath).apply(RequestOptions.circleCropTransform()).into(avatar_iv);
        }
    }

    public final void showPicker(int kind, ArrayList<String> values) {
        pickerPopup = new HeightPouWin(activity, kind, values, new SBDemandPickerListener(this, kind));
        pickerPopup.setBackgroundDrawable(new BitmapDrawable());
        pickerPopup.showAtLocation(next_tv, Gravity.BOTTOM, 0, 0);
    }

    public static ArrayList<String> numbers(int from, int to) {
        ArrayList<String> list = new ArrayList<>();
        // For example, numbers(40, 43) gives "40", "41", "42".
        for (int i = from; i < to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /** Every career of the career.json groups, in file order. */
    public final ArrayList<String> careerNames() {
        ArrayList<String> list = new ArrayList<>();
        // The asset is read and parsed again on every tap of the career row.
        CareerBean bean = new Gson().fromJson(AppUtils.readAssetFile("career.json", activity), CareerBean.class);
        // A file that does not parse, or groups without children, give an empty or shorter list
        // instead of an error.
        if (bean != null && bean.getJobs2() != null) {
            for (Jobs2Bean group : bean.getJobs2()) {
                if (group.getChilds() != null) {
                    for (ChildsBean child : group.getChilds()) {
                        list.add(child.getName());
                    }
                }
            }
        }
        return list;
    }

    public final boolean stepOneFilled() {
        // WeChat and QQ are optional, so they take no part in this check.
        return !TextUtils.isEmpty(nike_name_ed.getText().toString().trim()) && !TextUtils.isEmpty(sex)
                && !TextUtils.isEmpty(birthday);
    }

    public final boolean stepTwoFilled() {
        return !TextUtils.isEmpty(career) && !TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)
                && !TextUtils.isEmpty(selectedItem);
    }

    /** The next button looks active once the step's required fields are filled. */
    public final void checkInput() {
        // This only highlights the button; confirmStepOne checks the fields again before sending.
        next_tv.setSelected(stepOneFilled());
    }

    public final void onBodyInfoSelected() {
        next_tv.setSelected(stepTwoFilled());
    }

    public final void onCareerSelected() {
        next_tv.setSelected(stepTwoFilled());
    }

    /** Step 1: after the confirm, SBDemandUploadListener uploads the avatar (if any) and saves. */
    public final void confirmStepOne() {
        // The fields are checked in the same order as stepOneFilled, and only the first missing
        // one is reported.
        if (TextUtils.isEmpty(nike_name_ed.getText().toString().trim())) {
            showToast("请输入昵称");
        } else if (TextUtils.isEmpty(sex)) {
            showToast("请选择性别");
        } else if (TextUtils.isEmpty(birthday)) {
            showToast("请选择生日");
        } else {
            // Recorded before the dialog, while step-2 fields still hold whatever was chosen
            // earlier.
            skipStepTwo = stepTwoFilled();
            // Nothing is sent unless the user accepts the dialog.
            DialogUtils.showTipDialog(activity, "注册后将不能修改性别，确定么？", "确定", new SBDemandUploadListener(this));
        }
    }

    /** Saves step 1 (avatar only when one was uploaded); SBDemandResponseListener then moves on. */
    public final void saveUserInfo(String avatar, int type) {
        HashMap<String, String> map = userParams();
        map.put("nickName", nike_name_ed.getText().toString().trim());
        map.put("sex", sex);
        map.put("birthDay", birthday);
        // Each optional field is left out of the request when it is blank.
        if (!TextUtils.isEmpty(avatar)) map.put("avatar", avatar);
        String wechatId = sex_1_wx_ed.getText().toString().trim();
        if (!TextUtils.isEmpty(wechatId)) map.put("wechatId", wechatId);
        String qq = sex_1_qq_ed.getText().toString().trim();
        if (!TextUtils.isEmpty(qq)) map.put("qq", qq);
        // type tells SBDemandResponseListener which save this was; the upload event passes 1.
        requestFactory.updateAccountInfo(map, new ProgressObserver<>(new SBDemandResponseListener(this, type), activity, true));
    }

    /** Step 2: career, height, weight and purpose are all needed. */
    public final void submitDemand() {
        // As in step 1, only the first missing field is toasted, in the order career, height,
        // weight, purpose.
        if (TextUtils.isEmpty(career)) {
            showToast("请选择职业");
        } else if (TextUtils.isEmpty(height)) {
            showToast("请选择身高");
        } else if (TextUtils.isEmpty(weight)) {
            showToast("请选择体重");
        } else if (TextUtils.isEmpty(selectedItem)) {
            showToast("请选择交友目的");
        } else {
            HashMap<String, String> map = userParams();
            map.put("career", career);
            map.put("height", height);
            map.put("weight", weight);
            map.put("purpose", selectedItem);
            // Type 2 marks the step-2 save for the response listener.
            requestFactory.updateAccountInfo(map, new ProgressObserver<>(new SBDemandResponseListener(this, 2), activity, true));
        }
    }

    /** The account is now the stored login; the main screen opens. */
    public final void onDemandSaved() {
        // The userId becomes the stored login only here. tempUserId is then cleared, so
        // pendingUserId no longer points at this account.
        SPUtils.putDefault("userId", pendingUserId());
        MFApplication.tempUserId = "";
        MFApplication.accountInfo = null;
        // The main screen is opened with cleared top, and this screen finishes as well.
        NavigationActivity.startClearTop(activity);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        // The avatar upload answers with its object key.
        if ("uploadHead".equals(event.getTag())) {
            // The event's object must be a String key, because the cast would throw otherwise.
            saveUserInfo((String) event.getObj(), 1);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here prevents a destroyed screen from still receiving upload events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
