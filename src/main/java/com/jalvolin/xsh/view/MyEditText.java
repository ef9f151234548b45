/*
 * Edit text that keeps the cursor at the end of its text and drops a touch-down arriving within
 * 500 ms of the previous one.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    public long lastClickTime = 0;

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context mContext) {
        super(mContext);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        setSelection(text.length());          // 将光标移至文字末尾
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currentTime = System.currentTimeMillis();
                // Example: downs at 1000 and 1300 ms differ by 300, so the second is consumed and
                // never reaches super; the time still updates, so a down at 1900 passes; other
                // actions always go to super.
                if((currentTime-lastClickTime) < 500) {
                    lastClickTime = currentTime;
                    return true;
                }
                lastClickTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
