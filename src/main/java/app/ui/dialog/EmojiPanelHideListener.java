/*
 * Click listener that hides the emoji panel and brings the keyboard back for the shared edit text.
 * Unlike the toggle listener, it leaves emojiPanelShown as it is.
 */
package app.ui.dialog;

import android.view.View;

import com.jalvolin.xsh.utils.NewReplySendUtil;

/**
 * @body 隐藏表情面板的点击事件监听器
 */
public final class EmojiPanelHideListener implements android.view.View.OnClickListener {
	public EmojiPanelHideListener(NewReplySendUtil newReplySendUtil) {
		replySendUtil = newReplySendUtil;
	}

	@Override
	public void onClick(View view) {
		replySendUtil.emojiPanel.setVisibility(View.GONE);
		replySendUtil.showSoftInput(replySendUtil.editText);
	}

	private final NewReplySendUtil replySendUtil;
}
