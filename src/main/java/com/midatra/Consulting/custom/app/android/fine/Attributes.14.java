package com.midatra.Consulting.custom.app.android.fine;

import android.app.ExpandableListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

public class Attributes extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener, ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener {

	SQLiteDatabase db = null;
	MySimpleCursorTreeAdapter mscta;
	int childPosition;
	Cursor groupCursor;
	int PageIndex;
	private int isRequesterEditable;

	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {
		Cursor cursor = null;

		public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
		int groupLayout, String[] groupFrom, int[] groupTo,
				int childLayout, String[] childFrom, int[] childTo) {

			super(context, cursor, groupLayout, groupFrom, groupTo,
					childLayout, childFrom, childTo);

			this.cursor = cursor;

		}



		/**
		 * Always inflates a new row. The layout depends on ReturnType, FormatCategoryID and the
		 * two hide flags, and convertView is never reused.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			Cursor cGroupsTemp;
			View rowView = null;
			cGroupsTemp = mscta.getGroup(groupPosition);
			// If either cursor cannot move to the requested position, no view is built and null is
			// returned.
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp;
				cChildsTemp = mscta.getChild(groupPosition, childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {
					String name = cChildsTemp.getString(cChildsTemp.getColumnIndex("Name"));
					String attributeValue = cChildsTemp.getString(cChildsTemp.getColumnIndex("AttributeValue"));
					String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));
					// This per-row flag, not the field of the same name, decides whether the
					// switch is enabled.
					final int isRequesterEditable = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsRequesterEditable"));
					String AttType = cChildsTemp.getString(cChildsTemp.getColumnIndex("ReturnType"));
					final int FormatCateg = cChildsTemp.getInt(cChildsTemp.getColumnIndex("FormatCategoryID"));
					final int IsHideLabels = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsHideLabels"));
					final int IsHideValues = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsHideValues"));

					/*Handle simple type*/
					if (AttType.equalsIgnoreCase("Simple")) {
						// Format 11 gets the toggle layout and format 8 the name-only layout;
						// every other format falls through to the hide-flag rules.
						if (FormatCateg == 11) {
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch, null);
							final ToggleButton toggleBTN = (ToggleButton)rowView.findViewById(R.id.toggleBTN);
							if(isRequesterEditable == 1){
								toggleBTN.setEnabled(true);
							}else{
								toggleBTN.setEnabled(false);	
							}
							// Only the string "1", compared ignoring case, counts as on.
							if(value.equalsIgnoreCase("1")){
								toggleBTN.setChecked(true);
							}else{
								toggleBTN.setChecked(false);
								// Any stored value other than "1" is written back as 0 each time
								// this row is drawn, so the table matches the unchecked switch.
								updateSwitchStatus(0, groupPosition, childPosition);
							}
							toggleBTN.setVisibility(TextView.VISIBLE);
							// The listener is attached only after setChecked, so the initial state
							// set above never calls updateSwitchStatus; only user toggles write to
							// the database.
							toggleBTN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton toggleButton,boolean isChecked) {
									if(isChecked){
										updateSwitchStatus(1, groupPosition, childPosition);
									}else{
										updateSwitchStatus(0, groupPosition, childPosition);
									}

								}
							});

							final TextView tvName = (TextView)rowView.findViewById(R.id.textName);
							if(IsHideLabels == 1){
								tvName.setVisibility(TextView.INVISIBLE);
							}else{
								tvName.setText(name);
							}
						} else {
							if(FormatCateg == 8) {
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
								TextView tvName = (TextView)rowView.findViewById(R.id.textName);
								if(IsHideLabels == 1){
									tvName.setVisibility(TextView.INVISIBLE);
								}else{
									tvName.setText(name);
								}
							} else {
								// The flags are tested for exactly 1 and 0, so any other
								// combination, such as IsHideLabels=2, reaches the last branch and
								// shows both name and value.
								if((IsHideLabels == 1) && (IsHideValues == 1)){
									rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
									TextView tvName = (TextView)rowView.findViewById(R.id.textName);
									TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
									// INVISIBLE keeps the row's space, so a fully hidden attribute
									// still takes up a blank row.
									tvName.setVisibility(TextView.INVISIBLE);
									tvValue.setVisibility(TextView.INVISIBLE);
								} else{
									if((IsHideLabels == 0) && (IsHideValues == 1)){
										rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
										TextView tvName = (TextView)rowView.findViewById(R.id.textName);
										tvName.setText(name);
									} else{
										// With only the label hidden, the value is shown in the
										// name field of the name-only layout.
										if((IsHideLabels == 1) && (IsHideValues == 0)){
											rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
											TextView tvName = (TextView)rowView.findViewById(R.id.textName);
											tvName.setText(attributeValue);
										} else {
											rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
											TextView tvName = (TextView)rowView.findViewById(R.id.textName);
											TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
											tvName.setText(name);
											tvValue.setText(attributeValue);
										}
									}
								}
							}
							
						}
					}

					/*Handle record Set and record type*/
					else if (AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record")) {
						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
						TextView tvName = (TextView)rowView.findViewById(R.id.textName);
						if(IsHideLabels == 1){
							tvName.setVisibility(TextView.INVISIBLE);
						}else{
							tvName.setText(name);
						}
					}
					/*Handle all other types*/
					else {
						if((IsHideLabels == 1) && (IsHideValues == 1)){
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
							TextView tvName = (TextView)rowView.findViewById(R.id.textName);
							TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
							tvName.setVisibility(TextView.INVISIBLE);
							tvValue.setVisibility(TextView.INVISIBLE);
						} else{
							if((IsHideLabels == 0) && (IsHideValues == 1)){
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
								TextView tvName = (TextView)rowView.findViewById(R.id.textName);
								tvName.setText(name);
							} else{
								if((IsHideLabels == 1) && (IsHideValues == 0)){
									rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
									TextView tvName = (TextView)rowView.findViewById(R.id.textName);
									tvName.setText(attributeValue);
								} else {
									rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
									TextView tvName = (TextView)rowView.findViewById(R.id.textName);
									TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
									tvName.setText(name);
									tvValue.setText(attributeValue);
								}
							}
						}
						
					}
				}
			}
			return rowView;
		}
		
		/**
		 * Writes status into the Value column of the Attributes row whose _id the child cursor
		 * holds. Nothing is written when either cursor cannot be positioned.
		 */
		public void updateSwitchStatus(int status, int groupPosition, int childPosition){
			Cursor cGroupsTemp;
			Cursor cChildsTemp;
			cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				cChildsTemp = mscta.getChild(groupPosition, childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {
					int _id = cChildsTemp.getInt(cChildsTemp.getColumnIndex("_id"));

					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", status);
					db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(_id) });
					// Runs only after an update has been issued.
					callLisyDataChanging();
				}
			}
		}



		@Override
		protected Cursor getChildrenCursor(Cursor groupCursor) {
			// Children are the rows of this group on the current PageIndex that have
			// IsRequesterVisible = 1, ordered by SequenceNo and then by name ignoring case.
			// PageIndex is read when the query runs, so a change only affects children queried
			// later.
			int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));

			Cursor groupCursor2 = db
					.rawQuery("SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
							+ _id
							+ "' AND PageNumber= '"
							+ PageIndex
							+ "' AND IsRequesterVisible= 1 "
							+ " ORDER BY SequenceNo, LOWER(Name) ASC", null);

			return groupCursor2;
		}

		@Override
		public int getGroupCount() {
			return super.getGroupCount();
		}
	}
}
