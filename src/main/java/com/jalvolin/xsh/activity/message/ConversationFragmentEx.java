/*
 * Extends the Rong IM ConversationFragment. It inserts a horizontal row of quick messages and a
 * hidden WeChat-unlock button into the kit's own layout, just above the input bar. Once the view
 * exists, it takes over the input bar's send button so that sending goes through
 * InputSendClickListener instead of the kit's default handler. The views are public so the chat
 * screen can fill quickMsgLayout, set extensionChangeListener and call initUnlockView after
 * onCreateView has run.
 */
package com.jalvolin.xsh.activity.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.listener.InputSendClickListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtension;

/**
 * The chat's message list and input bar, with a row of quick messages (filled by
 * ImInfoResponseListener) and the WeChat-unlock button above the input bar. The input bar's send
 * button hands the text to extensionChangeListener, so the screen decides how it is sent.
 */
public class ConversationFragmentEx extends ConversationFragment {

    /** Told when the user sends the input bar's text. */
    public interface OnExtensionChangeListener {
        void onSend(View view, String message);
    }

    public RongExtension extension;
    public RongExtension rongExtension;
    public HorizontalScrollView scrollView;
    public LinearLayout quickMsgLayout;
    public ImageView unlockImageView;
    public OnExtensionChangeListener extensionChangeListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast relies on the kit returning a LinearLayout as its root view.
        LinearLayout root = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        scrollView = new HorizontalScrollView(inflater.getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        quickMsgLayout = new LinearLayout(inflater.getContext());
        quickMsgLayout.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(quickMsgLayout);
        // A width of 0 with weight 1 lets the scrolling row take all the width the 40 dp unlock
        // button leaves.
        bar.addView(scrollView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        unlockImageView = new ImageView(inflater.getContext());
        // Hidden until initUnlockView is called, so it takes no space before then.
        unlockImageView.setVisibility(View.GONE);
        int size = AppUtils.dpToPxWithContext(inflater.getContext(), 40f);
        bar.addView(unlockImageView, new LinearLayout.LayoutParams(size, size));
        // above the input bar, which is the last child
        root.addView(bar, root.getChildCount() - 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRongExtension is read only after super.onViewCreated; both fields point at the same
        // object.
        extension = rongExtension = mRongExtension;
        // Replaces the kit's own click handler on the send button.
        rongExtension.getSendButton().setOnClickListener(new InputSendClickListener(this));
    }

    /** Shows the button that unlocks the peer's WeChat. */
    public void initUnlockView() {
        // This must run after onCreateView, because unlockImageView is created there.
        unlockImageView.setImageResource(R.drawable.ic_chat_wechat3);
        unlockImageView.setVisibility(View.VISIBLE);
    }
}
