package com.midatra.Consulting.custom.app.android.fine;
import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Shows attribute rows in an expandable list, with each row's layout chosen from its ReturnType
 * and FormatCategoryID columns.
 */
public class MoreDetails extends ExpandableListActivity implements DialogInterface.OnDismissListener , View.OnClickListener, View.OnTouchListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener
{
	private int isRequesterEditable;
	String name = "";
	
	class AccountAdapter extends CursorAdapter
	{
		Cursor cursorToGetStatus = null;
		
		AccountAdapter(Cursor c)
		{
			super(MoreDetails.this, c);
			// Kept so getItemViewType can move this shared cursor; getView moves it back to the
			// requested row before building that row.
			cursorToGetStatus = c;
		}

		/**
		 * Row content is set only in newView; this method leaves a view as it was created.
		 */
		@Override
		public void bindView(View row, Context ctxt, Cursor c)
		{}

		// View types: 1 = switch row, 2 = name-only row, 3 = name and value row
		@Override
		public int getItemViewType(int position) 
		{
			// getting the cursor value
			cursorToGetStatus.moveToPosition(position);
			// ReturnType must be non-null, because equalsIgnoreCase is called on it; the match
			// ignores case.
			String AttType = cursorToGetStatus.getString(cursorToGetStatus.getColumnIndex("ReturnType"));
			int FormatCateg = cursorToGetStatus.getInt(cursorToGetStatus.getColumnIndex("FormatCategoryID"));

			// These tests must match the branches in newView, so that each type number always
			// pairs with the same layout.
			int status = 0;
			// now here we will check the FormatCategory and ....based on it..data view will be built.
			if(AttType.equalsIgnoreCase("Simple")){
				
				if(FormatCateg == 11)
				{
					status = 1;
				}
				else if (FormatCateg == 8) 
				{
					status = 2;
				}
				else {
					status = 3;
				}
				
			}
			else if(AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record")){
				status = 2;
			}
			else {
				status = 3;
			}
			return status;
		}

		@Override
		public int getViewTypeCount() 
		{
			// Returned types run from 1 to 3, and each must be below this count; 0 is never
			// returned, so 4 covers them.
			return 4;
		}
		
		
		@Override
		public View newView(Context ctxt, Cursor cChildsTemp, ViewGroup parent)
		{
			LayoutInflater inflater = MoreDetails.this.getLayoutInflater(); 
			String name = cChildsTemp.getString(cChildsTemp.getColumnIndex("Name"));
			String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));
			int isRequesterEditable = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsRequesterEditable"));
			String AttType = cChildsTemp.getString(cChildsTemp.getColumnIndex("ReturnType"));
			int FormatCateg = cChildsTemp.getInt(cChildsTemp.getColumnIndex("FormatCategoryID"));
			
			View rowView = null;
			// now here we will check the FormatCategory and ....based on it..data view will be built.
			if(AttType.equalsIgnoreCase("Simple")){
				
				if(FormatCateg == 11)
				{
					// switch 
					rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch, null);
					ToggleButton toggleBTN = (ToggleButton)rowView.findViewById(R.id.toggleBTN);
					
					// Only a column value of exactly 1 enables the switch; 0 or any other number
					// disables it.
					if(isRequesterEditable == 1)
					{
						toggleBTN.setEnabled(true);	
					}else{
						toggleBTN.setEnabled(false);
					}
					// a value of "1" means the button is checked
					if(value.equalsIgnoreCase("1"))
					{
						toggleBTN.setChecked(true);	
					}else{
						toggleBTN.setChecked(false);
					}
					toggleBTN.setVisibility(View.VISIBLE);

					// show the name TEXTVIEW
					TextView tvName = (TextView)rowView.findViewById(R.id.textName);
					tvName.setText(name);
				}
				else if (FormatCateg == 8) 
				{
					// button 
					rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
					TextView tvName = (TextView)rowView.findViewById(R.id.textName);
					tvName.setText(name);
				}
				else {// text
					rowView =  inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
					TextView tvName = (TextView)rowView.findViewById(R.id.textName);
					TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
					tvName.setText(name);
					tvValue.setText(value);
				}
				
			}
			else if(AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record")){
				
				// Record and RecordSet rows share the name-only layout used for format category 8.
				rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
				TextView tvName = (TextView)rowView.findViewById(R.id.textName);
				tvName.setText(name);
			}
			else {
				rowView =  inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
				TextView tvName = (TextView)rowView.findViewById(R.id.textName);
				TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
				tvName.setText(name);
				tvValue.setText(value);
			}
			
			return rowView;
			
		}// END- newview()
	}// end- class AccountAdapter
}
