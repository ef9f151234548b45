package com.jalvolin.xsh.activity.mine;

import android.view.View;

public class ReportActivity$2 implements View.OnClickListener {
   public final ReportActivity activity;

   public ReportActivity$2(ReportActivity activity) {
       this.activity = activity;
   }

   @Override
   public void onClick(View v) {
       // Asks for as many images as remain of three, for example 3 - 2 = 1.
       activity.requestPermissions(3 - activity.imagePaths.size());
   }
}
