/*
 * A ScrollView subclass that adds only the layout constructor.
 */
package com.brinedor.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scan screens' ScrollView.
 */
public class SlowScrollView extends ScrollView {

    public SlowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
