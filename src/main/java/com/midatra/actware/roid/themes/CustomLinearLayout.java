/*
 * A LinearLayout that sets its background to the current theme colour from LanguageAndThemeHelper
 * at construction and keeps the inflating context in a field.
 */
package com.midatra.actware.roid.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

public final class CustomLinearLayout extends LinearLayout {
    Context context = null;
    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
    }
}
