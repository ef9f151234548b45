/*
 * Fills CompleteInfoActivity's form from a loaded AccountInfoBean when the account request
 * succeeds. It keeps the bean on the activity and copies nickname, resident, WeChat id and QQ into
 * the activity's own fields as well as its views. The remaining profile attributes are only
 * displayed. Coded values for sex, smoke and drink are turned into display labels, and empty
 * brief, WeChat id and QQ get a hint instead. A null bean leaves the form untouched.
 */
package app.bind;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class CompleteInfoLoadListener implements OnResponseListener<AccountInfoBean> {

  private final CompleteInfoActivity activity;

  public CompleteInfoLoadListener(CompleteInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(AccountInfoBean bean) {
    if (bean != null) {
      activity.accountInfo = bean;
      activity.nike_name_ed.setText(activity.accountInfo.getNickName());
      activity.nickName = activity.accountInfo.getNickName();
      // The avatar is drawn with a circular crop and falls back to the default head drawable when
      // loading fails.
      Glide.with(activity.activity)
              .load(activity.accountInfo.getAvatar())
              .apply(RequestOptions.circleCropTransform())
              .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
              .into(activity.avatar_iv);
      // Sex code "1" shows male, "2" shows female, and any other value shows unknown.
      switch (activity.accountInfo.getSex()) {
        case "1":
          activity.sex_tv.setText("男");
          break;
        case "2":
          activity.sex_tv.setText("女");
          break;
        default:
          activity.sex_tv.setText("未知");
          break;
      }
      activity.birthday_tv.setText(activity.accountInfo.getBirthDay());
      // Age, height and weight are shown with a years, cm and kg suffix joined onto the raw value.
      activity.age_tv.setText(activity.accountInfo.getAge() + "岁");
      activity.horoscope_tv.setText(activity.accountInfo.getHoroscope());
      activity.height_tv.setText(activity.accountInfo.getHeight() + "cm");
      activity.weight_tv.setText(activity.accountInfo.getWeight() + "kg");
      activity.disposition_tv.setText(activity.accountInfo.getDisposition());
      activity.dispositionTa_tv.setText(activity.accountInfo.getDispositionTa());
      activity.education_tv.setText(activity.accountInfo.getEducation());
      activity.career_tv.setText(activity.accountInfo.getCareer());
      activity.city_tv.setText(activity.accountInfo.getResident());
      activity.resident = activity.accountInfo.getResident();
      activity.hobby_tv.setText(activity.accountInfo.getHobby());
      activity.hope_tv.setText(activity.accountInfo.getHope());
      activity.purpose_tv.setText(activity.accountInfo.getPurpose());
      activity.salary_tv.setText(activity.accountInfo.getSalary());
      // Smoke and drink codes "0" to "2" map to labels; an empty value or any other code leaves
      // the view's current text unchanged.
      if (!TextUtils.isEmpty(activity.accountInfo.getSmoke())) {
        switch (activity.accountInfo.getSmoke()) {
          case "0":
            activity.smoke_tv.setText("非吸烟");
            break;
          case "1":
            activity.smoke_tv.setText("偶尔吸烟");
            break;
          case "2":
            activity.smoke_tv.setText("经常吸烟");
            break;
        }
      }
      if (!TextUtils.isEmpty(activity.accountInfo.getDrink())) {
        switch (activity.accountInfo.getDrink()) {
          case "0":
            activity.drink_tv.setText("不饮酒");
            break;
          case "1":
            activity.drink_tv.setText("应酬饮酒");
            break;
          case "2":
            activity.drink_tv.setText("经常饮酒");
            break;
        }
      }
      if (!TextUtils.isEmpty(activity.accountInfo.getBrief())) {
        activity.brief_ed.setText(activity.accountInfo.getBrief());
        // Puts the cursor after the last character so editing continues at the end of the loaded
        // brief.
        activity.brief_ed.setSelection(activity.accountInfo.getBrief().length());
      } else {
        activity.brief_ed.setHint("请填写您的个人介绍");
      }
      // WeChat id and QQ overwrite the activity's fields only when non-empty, so an empty server
      // value leaves wechatId and qq as they were and only sets a hint.
      if (!TextUtils.isEmpty(activity.accountInfo.getWechatId())) {
        activity.wechatId_ed.setText(activity.accountInfo.getWechatId());
        activity.wechatId = activity.accountInfo.getWechatId();
      } else {
        activity.wechatId_ed.setHint("请填写真实账号");
      }
      if (!TextUtils.isEmpty(activity.accountInfo.getQq())) {
        activity.qq_tv.setText(activity.accountInfo.getQq());
        activity.qq = activity.accountInfo.getQq();
      } else {
        activity.qq_tv.setHint("请填写真实账号");
      }
    }
  }
}
