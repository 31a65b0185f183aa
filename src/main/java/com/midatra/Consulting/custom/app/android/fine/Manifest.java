/*
 * Holds the app's custom permission names as string constants so code can refer to them without
 * repeating the literals.
 */
package com.midatra.Consulting.custom.app.android.fine;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.midatra.Consulting.custom.app.android.fine.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE="com.midatra.Consulting.custom.app.android.fine.permission.MAPS_RECEIVE";
    }
}
