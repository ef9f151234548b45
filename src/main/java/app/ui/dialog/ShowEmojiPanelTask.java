/*
 * Runnable that sets the emoji panel to VISIBLE. The toggle listener posts it 100 ms after hiding
 * the keyboard, so the panel appears once the input method is collapsed.
 */
package app.ui.dialog;

import android.view.View;

import com.jalvolin.xsh.utils.NewReplySendUtil;

/**
 * @body 显示表情面板
 */
public final class ShowEmojiPanelTask implements Runnable {
	public ShowEmojiPanelTask(NewReplySendUtil newReplySendUtil) {
		replySendUtil = newReplySendUtil;
	}

	@Override
	public void run() {
		replySendUtil.emojiPanel.setVisibility(View.VISIBLE);
	}

	private final NewReplySendUtil replySendUtil;
}
