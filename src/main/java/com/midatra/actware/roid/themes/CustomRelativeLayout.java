/*
 * A RelativeLayout that takes its background from the current theme colour in
 * LanguageAndThemeHelper once, when it is constructed from layout XML.
 */
package com.midatra.actware.roid.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

public final class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());

    }

}
