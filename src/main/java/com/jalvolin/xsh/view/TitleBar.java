/*
 * Title bar that inflates its own layout into itself and reads visibility flags, texts and title
 * size from XML in the constructor. It applies them in onFinishInflate, once the child views are
 * looked up. The back button finishes the hosting Activity.
 */
package com.jalvolin.xsh.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvolin.xsh.R;

public class TitleBar extends RelativeLayout {

    public Context context;

    public boolean showRightText;

    public boolean showRightImage;

    public boolean showBackButton;

    public boolean showTitle;

    public String title;

    public String rightTextValue;

    public float titleSize;

    public ImageView backButton;

    public ImageView rightImage;

    public TextView titleText;

    public TextView rightText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true adds the layout's views as children of this bar, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.ttile_bar, this, true);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            showRightText = typedArray.getBoolean(R.styleable.TitleBar_tbShowRightText, false);
            showRightImage = typedArray.getBoolean(R.styleable.TitleBar_tbShowRightImage, false);
            // The back button and title default to shown; the right text and image default to
            // hidden.
            showBackButton = typedArray.getBoolean(R.styleable.TitleBar_tbShowBack, true);
            showTitle = typedArray.getBoolean(R.styleable.TitleBar_tbShowTitle, true);
            title = typedArray.getString(R.styleable.TitleBar_tbTitleText);
            rightTextValue = typedArray.getString(R.styleable.TitleBar_tbRightTextValue);
            // The 18sp fallback is converted to pixels here so the value can always be applied
            // later in pixel units.
            titleSize = typedArray.getDimension(R.styleable.TitleBar_tbTitleSize, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 18F, context.getResources().getDisplayMetrics()));
            typedArray.recycle();
        }
    }

    public TitleBar setTitle(String title) {
        // A null title leaves the current text as is. titleText is only assigned in
        // onFinishInflate, so this must run after it.
        if (title == null) return this;
        titleText.setText(title);
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        backButton = findViewById(R.id.iv_back);
        rightText = findViewById(R.id.tv_right);
        rightImage = findViewById(R.id.iv_right);
        titleText = findViewById(R.id.tv_title);

        if (showBackButton) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }

        if (showRightText) {
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }

        if (showRightImage) {
            rightImage.setVisibility(VISIBLE);
        } else {
            rightImage.setVisibility(GONE);
        }

        if (showTitle) {
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
        }

        // Applies the XML title; a missing title attribute gives null from getString, which keeps
        // the layout's own text.
        setTitle(title);
        if (rightTextValue != null) rightText.setText(rightTextValue);
        // Only non-negative sizes are applied; the size is already in pixels, hence
        // COMPLEX_UNIT_PX.
        if (titleSize < 0) {
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        // The context passed to the constructor must be an Activity, or the cast in the click
        // handler throws.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }
}
