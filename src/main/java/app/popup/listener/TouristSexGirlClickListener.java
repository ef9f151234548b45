/*
 * Marks the girl choice in the tourist sex popup by swapping the two icons to normal and selected,
 * then passes sex code 2 to the popup's showAfterDelay.
 */
package app.popup.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.popupWindow.TouristSexPouWin;

public final class TouristSexGirlClickListener implements View.OnClickListener {
  public final TouristSexPouWin window;
  public final ImageView bodyIcon;
  public final ImageView girlIcon;
  public final Context context;
  public TouristSexGirlClickListener(TouristSexPouWin window, ImageView bodyIcon, ImageView girlIcon, Context context) {
    this.window = window;
    this.bodyIcon = bodyIcon;
    this.girlIcon = girlIcon;
    this.context = context;
  }

  @Override
  public final void onClick(View v) {
    bodyIcon.setImageResource(R.drawable.tourist_sex_body_normal_icon);
    girlIcon.setImageResource(R.drawable.tourist_sex_girl_sel_icon);
    // The boy listener passes 1 instead, so the code sent matches the icon shown as selected.
    window.showAfterDelay(context, "2");
  }
}
