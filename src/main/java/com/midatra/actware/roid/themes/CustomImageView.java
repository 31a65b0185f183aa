/*
 * An ImageView whose constructor tints its image opaque white through a colour filter, whatever
 * the current theme is.
 */
package com.midatra.actware.roid.themes;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);


        setColorFilter(Color.argb(255, 255, 255, 255));

    }

}
