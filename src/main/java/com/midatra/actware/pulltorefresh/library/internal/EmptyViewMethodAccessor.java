/*
 * Declares two methods that each accept a View to use as the empty view.
 */
package com.midatra.actware.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyView(View emptyView);

	public void setEmptyViewInternal(View emptyView);
	
}
