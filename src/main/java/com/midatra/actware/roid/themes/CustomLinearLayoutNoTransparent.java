/*
 * A LinearLayout whose background is set at construction to the theme's icon colour, not the
 * general theme colour, and which keeps the inflating context in a field.
 */
package com.midatra.actware.roid.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

public final class CustomLinearLayoutNoTransparent extends LinearLayout {
    Context context = null;
    public CustomLinearLayoutNoTransparent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColorForIcons());
    }
}
