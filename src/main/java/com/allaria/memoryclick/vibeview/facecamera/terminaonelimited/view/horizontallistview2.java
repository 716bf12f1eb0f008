package com.allaria.memoryclick.vibeview.facecamera.terminaonelimited.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A row of adapter items that scrolls sideways and reports item taps. The platform's Gallery
 * does both.
 */
public class horizontallistview2 extends Gallery {
    public horizontallistview2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
