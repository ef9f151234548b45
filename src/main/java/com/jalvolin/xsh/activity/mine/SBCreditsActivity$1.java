package com.jalvolin.xsh.activity.mine;

import android.text.TextUtils;

import com.jalvolin.xsh.bean.CreditsBean;
import com.jalvolin.xsh.view.CreditScoreView;

/**
 * Copies the credits bean into the chart. It must run on the main thread because it ends with
 * invalidate.
 */
public class SBCreditsActivity$1 implements Runnable {
   public final SBCreditsActivity activity;
   public final CreditsBean bean;

   public SBCreditsActivity$1(SBCreditsActivity activity, CreditsBean bean) {
       this.activity = activity;
       this.bean = bean;
   }

   @Override
   public void run() {
       CreditsBean credits = this.bean;
       // Slot order is fixed as credit, activity, impression, home, userInfo.
       float[] values = new float[5];
       // A null or empty field becomes 0, and a non-numeric one throws NumberFormatException.
       if (!TextUtils.isEmpty(credits.getCredit())) {
           values[0] = Float.parseFloat(credits.getCredit());
       } else {
           values[0] = 0.0F;
       }

       if (!TextUtils.isEmpty(credits.getActivity())) {
           values[1] = Float.parseFloat(credits.getActivity());
       } else {
           values[1] = 0.0F;
       }

       if (!TextUtils.isEmpty(credits.getImpression())) {
           values[2] = Float.parseFloat(credits.getImpression());
       } else {
           values[2] = 0.0F;
       }

       if (!TextUtils.isEmpty(credits.getHome())) {
           values[3] = Float.parseFloat(credits.getHome());
       } else {
           values[3] = 0.0F;
       }

       if (!TextUtils.isEmpty(credits.getUserInfo())) {
           values[4] = Float.parseFloat(credits.getUserInfo());
       } else {
           values[4] = 0.0F;
       }

       int total = 0;
       if (!TextUtils.isEmpty(credits.getTotal())) {
           // parseInt rejects decimals, so a total like "87.5" throws instead of rounding.
           total = Integer.parseInt(credits.getTotal());
       }

       CreditScoreView scoreView = activity.sb_view;
       scoreView.values = values;
       scoreView.score = total;
       scoreView.invalidate();
   }
}
