/*
 * Reads TagCloudLayout's styleable attributes once and keeps the row spacing, item spacing (in
 * pixels) and centering flag for the layout to copy. The typed array is recycled in finally, even
 * if a read throws.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.jalvolin.xsh.R;

public class TagCloudConfiguration {
  public int lineSpacing;
  public int itemSpacing;
  public boolean centered;

  public TagCloudConfiguration(Context context, AttributeSet attrs) {
    TypedArray attributeArray =
            context.obtainStyledAttributes(attrs, R.styleable.TagCloudLayout);
    try {
      lineSpacing = attributeArray.getDimensionPixelSize(3,
              5);
      itemSpacing = attributeArray.getDimensionPixelSize(4,
              10);
      attributeArray.getInteger(0, 3);
      attributeArray.getBoolean(2, false);
      centered =  attributeArray.getBoolean(1, false);
    } finally {
      attributeArray.recycle();
    }

  }
}
