/*
 * A TextView whose text colour is set at construction to the header colour that
 * LanguageAndThemeHelper reports for the current theme.
 */
package com.midatra.actware.roid.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

public final class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTextColor(LanguageAndThemeHelper.getCurrentHeaderColor());
    }

}
