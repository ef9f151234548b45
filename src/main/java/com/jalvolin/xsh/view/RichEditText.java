/*
 * An AppCompatEditText subclass adding no behaviour of its own; its three constructors pass
 * straight through, so it can be made in code or inflated from XML with or without a default
 * style.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Comment input of the reply bars. Emoji are inserted as plain unicode text by the bars' click
 * listeners, so the field itself needs nothing beyond a normal EditText.
 */
public class RichEditText extends AppCompatEditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
