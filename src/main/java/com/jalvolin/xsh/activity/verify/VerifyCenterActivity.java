/*
 * Shows the verification entry screen. The "sex" extra picks the face image, with "1" selecting
 * ic_authentication_face_m and any other value the _f drawable, and the same value goes to the
 * verify button's listener, while the back icon gets a close listener.
 */
package com.jalvolin.xsh.activity.verify;

import android.widget.ImageView;
import android.widget.TextView;

import app.verify.listener.CloseClickListener;
import app.verify.listener.VerifyButtonClickListener;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class VerifyCenterActivity extends BaseActivity {
    @BindView(R.id.top_iv)
    public ImageView top_iv;

    @BindView(R.id.verify_tv)
    public TextView verify_tv;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_verify_center);
    }

    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);

        String sex = getIntent().getStringExtra("sex");
        if (sex.equals("1")) {
            top_iv.setImageResource(R.drawable.ic_authentication_face_m);
        } else {
            top_iv.setImageResource(R.drawable.ic_authentication_face_f);
        }
        // The listener receives the raw extra so the next screen gets the same value that chose
        // the image.
        verify_tv.setOnClickListener(new VerifyButtonClickListener(this, sex));
        iv_back.setOnClickListener(new CloseClickListener(this));
    }
}
