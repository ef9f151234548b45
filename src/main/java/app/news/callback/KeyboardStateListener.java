/*
 * Reacts to keyboard events on NewsDetailActivity by calling hideSoftInput on the reply input's
 * edit text when the keyboard closes.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.view.KeyboardChangeListener;

public final class KeyboardStateListener implements KeyboardChangeListener.KeyboardListener {

    public final NewsDetailActivity activity;

    public KeyboardStateListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardChanged(boolean showKeyboard, int keyboardHeight) {
        // Nothing happens while the emoji panel is shown or before replySendUtil exists.
        if (!showKeyboard
                && activity.replySendUtil != null
                && !activity.replySendUtil.emojiPanelShown) {
            activity.replySendUtil.hideSoftInput(activity.replySendUtil.editText);
        }
    }
}
