/*
 * Placeholder panel that inflates an icon, a message and an action button into itself and fills
 * them in one call. showEmptyState sets all three and then makes the panel visible, while
 * setButton and setTvText can also update a panel that is already shown.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvolin.xsh.R;

public class EmptyView extends FrameLayout {


    public TextView actionButton;
    public ImageView iconView;
    public TextView messageView;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout as children of this FrameLayout, so the
        // lookups below find its views.
        LayoutInflater.from(getContext())
                .inflate(R.layout.empty_view, this, true);
        iconView = findViewById(R.id.empty_iv);
        messageView = findViewById(R.id.empty_tv);
        actionButton = findViewById(R.id.empty_btn);
    }

    public void showEmptyState(int resId, String message, OnClickListener listener) {
        iconView.setImageResource(resId);
        setTvText(message);
        setButton(listener);
        setVisibility(View.VISIBLE);
    }

    public void setButton(OnClickListener listener) {
        // A null listener hides the button and also clears any earlier click handler.
        actionButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        actionButton.setOnClickListener(listener);
    }

    public void setTvText(String message) {
        messageView.setText(message);
        // A null message hides the text view, so no empty line is left.
        messageView.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }
}
