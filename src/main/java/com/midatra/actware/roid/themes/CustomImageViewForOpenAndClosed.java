/*
 * An ImageView that tints its image with the theme's header colour from LanguageAndThemeHelper,
 * read once when the view is constructed from layout XML.
 */
package com.midatra.actware.roid.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

public final class CustomImageViewForOpenAndClosed extends ImageView {

    public CustomImageViewForOpenAndClosed(Context context, AttributeSet attrs) {
        super(context, attrs);



        setColorFilter(LanguageAndThemeHelper.getCurrentHeaderColor());

    }

}
