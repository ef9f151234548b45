/*
 * RxJava Consumer that, on receiving any value, starts TouristActivity with the sex code it was
 * built with as the sex extra and then dismisses the popup.
 */
package app.popup.listener;

import android.content.Context;
import android.content.Intent;

import com.jalvolin.xsh.activity.login.TouristActivity;
import com.jalvolin.xsh.popupWindow.TouristSexPouWin;

import io.reactivex.functions.Consumer;

public final class TouristSexStartConsumer implements Consumer {
  public final TouristSexPouWin window;
  public final Context context;
  public final String sex;
  public TouristSexStartConsumer(TouristSexPouWin window, Context context, String sex) {
    this.window = window;
    this.context = context;
    this.sex = sex;
  }

  // Opens the tourist screen with the chosen sex and closes the popup.
  @Override
  public final void accept(Object tick) {
    // The value passed to accept is ignored; only the stored sex string travels in the intent.
    Intent intent = new Intent(context, TouristActivity.class);
    intent.putExtra("sex", sex);
    context.startActivity(intent);
    window.dismiss();
  }
}
