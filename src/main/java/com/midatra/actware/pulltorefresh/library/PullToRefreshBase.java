package com.midatra.actware.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midatra.Consulting.custom.app.android.fine.R;
import com.midatra.actware.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * A vertical layout holding a header and a refreshable view (a list, an expandable list or a web
 * view) that it builds itself; children a layout gives it come after them. Pulling down while the
 * refreshable view shows its top opens the header; releasing once the header is fully open calls
 * the OnRefreshListener, and the header stays open, saying it is loading, until the caller calls
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static interface OnRefreshListener {

		public void onRefresh();

	}

	/**
	 * The header opens by half the distance the finger moved.
	 */
	private static final float FRICTION = 2f;

	T refreshableView;
	private TextView headerView;
	private int headerHeight;
	private int touchSlop;
	private float initialY;
	private boolean isBeingDragged = false;
	private boolean isRefreshing = false;
	private OnRefreshListener onRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);

		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText(R.string.pull_to_refresh_pull_label);
		headerView.setVisibility(View.GONE);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));

		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/**
	 * Builds the view that is refreshed. Called from the constructor, before the subclass's own
	 * fields are set.
	 */
	protected abstract T createRefreshableView(Context context);

	/**
	 * True when the refreshable view shows its top, so that a pull down refreshes it instead of
	 * scrolling it.
	 */
	protected abstract boolean isReadyForPull();

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/**
	 * Closes the header after a refresh; the next pull may refresh again.
	 */
	public void onRefreshComplete() {
		isRefreshing = false;
		resetHeader();
	}

	/**
	 * For the list views: shows emptyView in place of the list while the list is empty. The empty
	 * view is moved into this layout, under the header, so that a pull over it refreshes too.
	 */
	public void setEmptyView(View emptyView) {
		ViewParent parent = emptyView.getParent();
		if (parent != this) {
			if (parent instanceof ViewGroup)
				((ViewGroup) parent).removeView(emptyView);
			addView(emptyView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
		((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(emptyView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (isRefreshing)
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			isBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isBeingDragged && event.getY() - initialY > touchSlop && isReadyForPull())
				isBeingDragged = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isBeingDragged = false;
			break;
		}
		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshing)
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the touch, e.g. over an empty list.
			if (!isReadyForPull())
				return false;
			initialY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!isBeingDragged && event.getY() - initialY > touchSlop)
				isBeingDragged = true;
			if (isBeingDragged)
				pullHeader((event.getY() - initialY) / FRICTION);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!isBeingDragged)
				return false;
			isBeingDragged = false;
			if (event.getActionMasked() == MotionEvent.ACTION_UP
					&& (event.getY() - initialY) / FRICTION >= headerHeight)
				startRefreshing();
			else
				resetHeader();
			return true;
		}
		return false;
	}

	private void pullHeader(float distance) {
		headerView.setVisibility(View.VISIBLE);
		headerView.getLayoutParams().height = (int) Math.max(0, distance);
		headerView.setText(distance >= headerHeight ? R.string.pull_to_refresh_release_label
				: R.string.pull_to_refresh_pull_label);
		headerView.requestLayout();
	}

	private void startRefreshing() {
		isRefreshing = true;
		headerView.setVisibility(View.VISIBLE);
		headerView.getLayoutParams().height = headerHeight;
		headerView.setText(R.string.pull_to_refresh_refreshing_label);
		headerView.requestLayout();
		if (onRefreshListener != null)
			onRefreshListener.onRefresh();
	}

	private void resetHeader() {
		headerView.setVisibility(View.GONE);
		headerView.getLayoutParams().height = headerHeight;
		headerView.setText(R.string.pull_to_refresh_pull_label);
	}

	/**
	 * The list views are ready for a pull when they are empty or their first row shows whole.
	 */
	static boolean isFirstItemVisible(AbsListView listView) {
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.isEmpty())
			return true;
		if (listView.getFirstVisiblePosition() != 0)
			return false;
		return listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}
}
