package com.jalvolin.xsh.activity.mine;

import android.view.View;

public class ReportActivity$3 implements View.OnClickListener {
   public ReportActivity$3(ReportActivity activity) {
   }

   /**
    * Does nothing, and the constructor does not keep the activity.
    */
   @Override
   public void onClick(View v) {
   }
}
