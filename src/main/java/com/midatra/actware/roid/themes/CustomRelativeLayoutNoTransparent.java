/*
 * A RelativeLayout whose background is set once at construction to the theme's icon colour from
 * LanguageAndThemeHelper, not the general theme colour.
 */
package com.midatra.actware.roid.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

public final class CustomRelativeLayoutNoTransparent extends RelativeLayout {

    public CustomRelativeLayoutNoTransparent(Context context, AttributeSet attrs) {
        super(context, attrs);



        setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColorForIcons());

    }

}
