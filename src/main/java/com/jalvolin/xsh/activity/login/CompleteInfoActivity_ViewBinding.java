package com.jalvolin.xsh.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

/**
 * Binds CompleteInfoActivity's views and sends every row click to onClickView. Each click view is kept
 * so unbind can detach its listener.
 */
public class CompleteInfoActivity_ViewBinding implements Unbinder {
  public CompleteInfoActivity target;

  public View ivBackView;

  public View basicInfoLyView;

  public View otherInfoLyView;

  public View avatarIvLyView;

  public View nikeNameEdLyView;

  public View heightTvLyView;

  public View weightTvLyView;

  public View hobbyTvView;

  public View hopeTvView;

  public View birthdayTvLyView;

  public View cityTvView;

  public View careerTvLyView;

  public View wechatIdEdLyView;

  public View qqTvLyView;

  public View drinkTvView;

  public View smokeTvView;

  public View purposeTvLyView;

  public View educationTvLyView;

  public View salaryTvLyView;

  public View dispositionTaTvLyView;

  public View dispositionTvLyView;

  public View saveTvView;

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    target.completeTopView = Utils.findRequiredViewAsType(source, R.id.complete_top_view, "field 'completeTopView'", View.class);
    target.basic_info_ll = Utils.findRequiredViewAsType(source, R.id.basic_info_ll, "field 'basic_info_ll'", LinearLayout.class);
    target.other_info_ll = Utils.findRequiredViewAsType(source, R.id.other_info_ll, "field 'other_info_ll'", LinearLayout.class);
    target.basic_info_tv = Utils.findRequiredViewAsType(source, R.id.basic_info_tv, "field 'basic_info_tv'", TextView.class);
    target.other_info_tv = Utils.findRequiredViewAsType(source, R.id.other_info_tv, "field 'other_info_tv'", TextView.class);
    target.basic_info_img = Utils.findRequiredViewAsType(source, R.id.basic_info_img, "field 'basic_info_img'", ImageView.class);
    target.other_info_img = Utils.findRequiredViewAsType(source, R.id.other_info_img, "field 'other_info_img'", ImageView.class);
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", ImageView.class);
    target.nike_name_ed = Utils.findRequiredViewAsType(source, R.id.nike_name_ed, "field 'nike_name_ed'", TextView.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
    target.height_tv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'height_tv'", TextView.class);
    target.weight_tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    target.horoscope_tv = Utils.findRequiredViewAsType(source, R.id.horoscope_tv, "field 'horoscope_tv'", TextView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.career_tv = Utils.findRequiredViewAsType(source, R.id.career_tv, "field 'career_tv'", TextView.class);
    target.wechatId_ed = Utils.findRequiredViewAsType(source, R.id.wechatId_ed, "field 'wechatId_ed'", TextView.class);
    target.qq_tv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qq_tv'", TextView.class);
    target.purpose_tv = Utils.findRequiredViewAsType(source, R.id.purpose_tv, "field 'purpose_tv'", TextView.class);
    target.education_tv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'education_tv'", TextView.class);
    target.disposition_tv = Utils.findRequiredViewAsType(source, R.id.disposition_tv, "field 'disposition_tv'", TextView.class);
    target.dispositionTa_tv = Utils.findRequiredViewAsType(source, R.id.dispositionTa_tv, "field 'dispositionTa_tv'", TextView.class);
    target.salary_tv = Utils.findRequiredViewAsType(source, R.id.salary_tv, "field 'salary_tv'", TextView.class);
    target.brief_ed = Utils.findRequiredViewAsType(source, R.id.brief_ed, "field 'brief_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_info_ly, "method 'onClickView'");
    basicInfoLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_info_ly, "method 'onClickView'");
    otherInfoLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_iv_ly, "method 'onClickView'");
    avatarIvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nike_name_ed_ly, "method 'onClickView'");
    nikeNameEdLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_tv_ly, "method 'onClickView'");
    heightTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_tv_ly, "method 'onClickView'");
    weightTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_tv, "field 'hobby_tv' and method 'onClickView'");
    target.hobby_tv = Utils.castView(view, R.id.hobby_tv, "field 'hobby_tv'", TextView.class);
    hobbyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hope_tv, "field 'hope_tv' and method 'onClickView'");
    target.hope_tv = Utils.castView(view, R.id.hope_tv, "field 'hope_tv'", TextView.class);
    hopeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_tv_ly, "method 'onClickView'");
    birthdayTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'city_tv' and method 'onClickView'");
    target.city_tv = Utils.castView(view, R.id.city_tv, "field 'city_tv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.career_tv_ly, "method 'onClickView'");
    careerTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatId_ed_ly, "method 'onClickView'");
    wechatIdEdLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_tv_ly, "method 'onClickView'");
    qqTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.drink_tv, "field 'drink_tv' and method 'onClickView'");
    target.drink_tv = Utils.castView(view, R.id.drink_tv, "field 'drink_tv'", TextView.class);
    drinkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.smoke_tv, "field 'smoke_tv' and method 'onClickView'");
    target.smoke_tv = Utils.castView(view, R.id.smoke_tv, "field 'smoke_tv'", TextView.class);
    smokeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.purpose_tv_ly, "method 'onClickView'");
    purposeTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_tv_ly, "method 'onClickView'");
    educationTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.salary_tv_ly, "method 'onClickView'");
    salaryTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dispositionTa_tv_ly, "method 'onClickView'");
    dispositionTaTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.disposition_tv_ly, "method 'onClickView'");
    dispositionTvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onClickView'");
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeTopView = null;
    target.basic_info_ll = null;
    target.other_info_ll = null;
    target.basic_info_tv = null;
    target.other_info_tv = null;
    target.basic_info_img = null;
    target.other_info_img = null;
    target.avatar_iv = null;
    target.nike_name_ed = null;
    target.sex_tv = null;
    target.birthday_tv = null;
    target.height_tv = null;
    target.weight_tv = null;
    target.horoscope_tv = null;
    target.age_tv = null;
    target.hobby_tv = null;
    target.hope_tv = null;
    target.city_tv = null;
    target.career_tv = null;
    target.drink_tv = null;
    target.smoke_tv = null;
    target.wechatId_ed = null;
    target.qq_tv = null;
    target.purpose_tv = null;
    target.education_tv = null;
    target.disposition_tv = null;
    target.dispositionTa_tv = null;
    target.salary_tv = null;
    target.brief_ed = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    basicInfoLyView.setOnClickListener(null);
    basicInfoLyView = null;
    otherInfoLyView.setOnClickListener(null);
    otherInfoLyView = null;
    avatarIvLyView.setOnClickListener(null);
    avatarIvLyView = null;
    nikeNameEdLyView.setOnClickListener(null);
    nikeNameEdLyView = null;
    heightTvLyView.setOnClickListener(null);
    heightTvLyView = null;
    weightTvLyView.setOnClickListener(null);
    weightTvLyView = null;
    hobbyTvView.setOnClickListener(null);
    hobbyTvView = null;
    hopeTvView.setOnClickListener(null);
    hopeTvView = null;
    birthdayTvLyView.setOnClickListener(null);
    birthdayTvLyView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    careerTvLyView.setOnClickListener(null);
    careerTvLyView = null;
    wechatIdEdLyView.setOnClickListener(null);
    wechatIdEdLyView = null;
    qqTvLyView.setOnClickListener(null);
    qqTvLyView = null;
    drinkTvView.setOnClickListener(null);
    drinkTvView = null;
    smokeTvView.setOnClickListener(null);
    smokeTvView = null;
    purposeTvLyView.setOnClickListener(null);
    purposeTvLyView = null;
    educationTvLyView.setOnClickListener(null);
    educationTvLyView = null;
    salaryTvLyView.setOnClickListener(null);
    salaryTvLyView = null;
    dispositionTaTvLyView.setOnClickListener(null);
    dispositionTaTvLyView = null;
    dispositionTvLyView.setOnClickListener(null);
    dispositionTvLyView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
