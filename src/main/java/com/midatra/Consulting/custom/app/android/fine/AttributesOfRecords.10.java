package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

/**
 * Holds the expandable list adapter that builds group headers and child rows
 * for attributes, and the handling of toggle switches that write attribute
 * values back to the database.
 */
@SuppressLint({ "InflateParams" })
public class AttributesOfRecords extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener {

	int isRequesterEditable;
	SQLiteDatabase db = null;
	Cursor groupCursor;
	MySimpleCursorTreeAdapter mscta;

	int childPosition;

	String AttGroupName;

	// Adapter whose children for each group are the Attributes rows linked to that group, drawn
	// with a layout chosen by ReturnType, FormatCategoryID and IsHideLabels.
	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {
		public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
				int groupLayout, String[] groupFrom, int[] groupTo,
				int childLayout, String[] childFrom, int[] childTo) {
			super(context, cursor, groupLayout, groupFrom, groupTo,
					childLayout, childFrom, childTo);
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			Cursor CursorGroups = mscta.getGroup(groupPosition);

			// The header text comes from the shared AttGroupName field, so if this move fails the
			// header shows the name from the last group drawn.
			if (CursorGroups.moveToPosition(groupPosition)) {

				AttGroupName = CursorGroups.getString(CursorGroups
						.getColumnIndex("AttGroupName"));
			}

			// convertView is not reused; every header is inflated fresh.
			convertView = getLayoutInflater().inflate(
					R.layout.expandable_list_custom, parent, false);
			TextView textView2 = (TextView) convertView
					.findViewById(R.id.txtHeader);
			textView2.setText(AttGroupName);

			textView2.setTextColor(LanguageAndThemeHelper
					.getCurrentThemeTextColor());
			return convertView;
		}

		@Override
		public Cursor getGroup(int groupPosition) {
			return super.getGroup(groupPosition);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View rowView = null;
			// Returns null when either cursor cannot reach the requested position.
			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp = mscta.getChild(groupPosition,
						childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {
					String name = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("Name"));
					String attributeValue = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("AttributeValue"));
					String value = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("Value"));

					// This local shadows the activity field; only the row's own
					// IsRequesterEditable decides whether the switch can be used.
					int isRequesterEditable = cChildsTemp
							.getInt(cChildsTemp
									.getColumnIndex("IsRequesterEditable"));

					int IsHideLabels = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("IsHideLabels"));

					String AttType = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("ReturnType"));
					int FormatCateg = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("FormatCategoryID"));

					// "Simple" rows pick their layout by format category; "Record" and "RecordSet"
					// rows, and any other type, go by IsHideLabels.
					if (AttType.equalsIgnoreCase("Simple")) {

						if (FormatCateg == 11) {

							rowView = inflater
									.inflate(
											R.layout.expandablelist_child_compose_att_group_with_switch,
											null);

							ToggleButton toggleBTN = (ToggleButton) rowView
									.findViewById(R.id.toggleBTN);

							if (isRequesterEditable == 1)
								toggleBTN.setEnabled(true);
							else
								toggleBTN.setEnabled(false);

							// Any stored value other than "1", compared without case, is written
							// back as 0 each time the row is drawn.
							if (value.equalsIgnoreCase("1")) {
								toggleBTN.setChecked(true);
							} else {
								toggleBTN.setChecked(false);
								updateSwitchStatus(0, groupPosition,
										childPosition);
							}
							// The listener is attached only after setChecked, and the view is
							// newly inflated, so setting the initial state never triggers a
							// database write.
							toggleBTN
									.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
										@Override
										public void onCheckedChanged(
												CompoundButton button,
												boolean isChecked) {

											if (isChecked) {
												updateSwitchStatus(1,
														groupPosition,
														childPosition);
											} else {
												updateSwitchStatus(0,
														groupPosition,
														childPosition);

											}

										}

									});

							((TextView) rowView.findViewById(R.id.textName))
									.setText(name);

						} else if (FormatCateg == 8) {

							rowView = inflater
									.inflate(
											R.layout.expandablelist_child_compose_att_group_with_name_only,
											null);

							((TextView) rowView.findViewById(R.id.textName))
									.setText(name);

						} else {

							rowView = inflater.inflate(
									R.layout.expandablelist_child_compose_att_group,
									null);
							TextView tvName = (TextView) rowView
									.findViewById(R.id.textName);
							TextView tvValue = (TextView) rowView
									.findViewById(R.id.textValue);

							tvName.setText(name);
							tvValue.setText(attributeValue);

						}

					} else if (AttType.equalsIgnoreCase("RecordSet")
							|| AttType.equalsIgnoreCase("Record")) {

						rowView = inflater
								.inflate(
										R.layout.expandablelist_child_compose_att_group_with_name_only,
										null);

						TextView tvName = (TextView) rowView
								.findViewById(R.id.textName);
						// With IsHideLabels set to 1, the value is shown in place of the label.
						if (IsHideLabels == 1) {
							tvName.setText(attributeValue);
						} else {
							tvName.setText(name);
						}

					} else {

						if (IsHideLabels == 1) {
							rowView = inflater
									.inflate(
											R.layout.expandablelist_child_compose_att_group_with_name_only,
											null);

							((TextView) rowView.findViewById(R.id.textName))
									.setText(attributeValue);

						} else {
							rowView = inflater.inflate(
									R.layout.expandablelist_child_compose_att_group,
									null);
							TextView tvName = (TextView) rowView
									.findViewById(R.id.textName);
							TextView tvValue = (TextView) rowView
									.findViewById(R.id.textValue);
							tvName.setText(name);
							tvValue.setText(attributeValue);
						}

					}
				}
			}

			return rowView;
		}

		/**
		 * Writes status (1 on, 0 off) into Value for the child at this position, then calls
		 * callLisyDataChanging.
		 */
		public void updateSwitchStatus(int status, int groupPosition,
				int childPosition) {

			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp = mscta
						.getChild(groupPosition, childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {

					// The id is read as an int and widened to long only to build the selection
					// argument.
					int _id = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("_id"));
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", status);

					// Store the new switch value for this attribute.
					db.update("Attributes", dataToInsert, "_id=?",
							new String[] { Long.toString(_id) });

					callLisyDataChanging();

				}
			}
		}

		@Override
		protected Cursor getChildrenCursor(Cursor groupCursor) {
			// The group's _id is an int, so only its digits go into the quoted filter.
			int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));
			// Children are ordered by SequenceNo, with Name breaking ties.
			Cursor groupCursor2 = db
					.rawQuery(
							"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
									+ _id
									+ "' ORDER BY SequenceNo ASC, Name ASC ",
							null);
			return groupCursor2;
		}
	}

}
