package com.midatra.Consulting.custom.app.android.fine;

import android.graphics.drawable.Drawable;

/**
 * One action of a QuickAction popup: the id handed to the click listener, its title and its icon.
 */
public class ActionItem {

	private int actionId;
	private String title;
	private Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
