package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

public class MoreDetails extends ExpandableListActivity implements DialogInterface.OnDismissListener, View.OnClickListener,
		View.OnTouchListener,  ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener {
	
	private int isRequesterEditable;
	private Handler handler3;
	SQLiteDatabase db = null;
	String imagePath = "";
	int _id;
	QuickAction quickAction = null;
	ActionItem ViewAttachedFile, attacheFile, removeAttachedFile, takePhoto,
			saveToDocs, showMyDocs;
	String name = "";
	MySimpleCursorTreeAdapter mscta = null;
	int PageIndex = 1;
	Cursor groupCursor = null;
	int ServiceIDPK = 0;
	int childPosition = -1;
	private int isRequired;
	int IdOfAttributesPK;
	String placeHolderValue = "";
	Drawable serviceImage;
	ImageLoader imageLoader;
	int methodsCounter ;
	boolean isInterCompanyRequestable;
	
	/**
	 * Opens an editor for the Attributes row IdOfAttributesPK; Save stores the entry and Call also
	 * opens the dialer with it.
	 */
	protected void DialogForPhoneNumber()
	{
		String valueName = "";
		LayoutInflater factory1 = LayoutInflater.from(this);
		final View textEntryView1 = factory1.inflate(
				R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1
				.findViewById(R.id.ValueOfDialogEntryOfNumber);
		
		// The field starts with the row's Value and the title is its Name; with no row, both stay
		// empty.
		Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"
				+ IdOfAttributesPK + "'", null);
		if (cu10 != null) {
			while (cu10.moveToNext()) {

				String ActualValue = cu10.getString(cu10
						.getColumnIndex("Value"));
				valueName =  cu10.getString(cu10
						.getColumnIndex("Name"));
				test3.setText(ActualValue);

			}
		}
		cu10.close();
		

		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(
						LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								String attValueNumberEntry = test3.getText()
										.toString();
								
								Cursor cu11 = db.rawQuery(
										"SELECT * FROM  Attributes WHERE _id='"
												+ IdOfAttributesPK + "'", null);
								String Regex = "";
								String Hint = "";
								String ActualValue = "";
								
								if (cu11 != null) {
									while (cu11.moveToNext()) {

										Regex = cu11.getString(cu11.getColumnIndex("Regex"));
										Hint = cu11.getString(cu11.getColumnIndex("Hint"));
										ActualValue = cu11.getString(cu11.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								// String.matches needs the whole entry to match Regex, so a
								// partial match shows Hint instead of saving.
								if (attValueNumberEntry.matches(Regex)) {

									// Empty input clears Value, but AttributeValue still gets text
									// to display: the placeholder, or the localized "Required" or
									// "Optional" label.
									if (attValueNumberEntry.trim().length() == 0) {

										// A placeholder spelled "null" in any case counts as no
										// placeholder.
										if (placeHolderValue.trim().length() == 0 || placeHolderValue.equalsIgnoreCase("null")) {
											
											if(isRequired == 1)
											{
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
											}
											else
											{
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
											}
										} else {
											attValueNumberEntry = placeHolderValue;
										}
										// Value holds what the user typed; AttributeValue holds
										// what the list shows, so they differ when the entry is
										// empty.
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", "");
										db.update("Attributes",
												dataToInsert1,
												"_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
									}

									else {

										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value",attValueNumberEntry);
										db.update("Attributes", dataToInsert1,
												"_id=?", new String[] { Long
														.toString(IdOfAttributesPK) });
									}

									// Written for both branches, because the child rows show
									// AttributeValue and not Value.
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueNumberEntry);
									db.update(
											"Attributes",
											dataToInsert1,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									// Refreshes the list, then clears the field so the next
									// opening starts from the stored Value.
									callLisyDataChanging();
									test3.setText("");

								} else {
									MoreDetails.this.alertbox(
											"Warning", Hint);
								}
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Call"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								String attValueNumberEntry = test3.getText()
										.toString();
								Cursor cu11 = db.rawQuery(
										"SELECT * FROM  Attributes WHERE _id='"
												+ IdOfAttributesPK + "'", null);
								String Regex = "";
								String Hint = "";
								String ActualValue = "";
								
								if (cu11 != null) {
									while (cu11.moveToNext()) {

										Regex = cu11.getString(cu11.getColumnIndex("Regex"));
										Hint = cu11.getString(cu11.getColumnIndex("Hint"));
										ActualValue = cu11.getString(cu11.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								// Same validation and empty-entry handling as Save; only a
								// non-empty entry is dialed.
								if (attValueNumberEntry.matches(Regex)) {

									if (attValueNumberEntry.trim().length() == 0) {
										
										if (placeHolderValue.trim().length() == 0 || placeHolderValue.equalsIgnoreCase("null")) {
											
											if(isRequired == 1)
											{
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
											}
											else
											{
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
											}
										} else {
											attValueNumberEntry = placeHolderValue;
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value","");
										db.update("Attributes",
												dataToInsert1,
												"_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });

									} else {
										try {
										// ACTION_DIAL only opens the dialer with the number filled
										// in; it does not place the call.
										String phoneNumberValue = "tel:"
												+ attValueNumberEntry;
										Intent intent = new Intent(
												Intent.ACTION_DIAL, Uri
														.parse(phoneNumberValue));
										startActivity(intent);
										
										}catch (Exception e) {
											Toast.makeText(MoreDetails.this, LanguageAndThemeHelper.getValue("PhoneNumberFormateError"), Toast.LENGTH_LONG).show();
											e.printStackTrace();
										}

										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("Value",
												attValueNumberEntry);
										db.update("Attributes", dataToInsert,
												"_id=?", new String[] { Long
														.toString(IdOfAttributesPK) });
									}
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueNumberEntry);
									db.update(
											"Attributes",
											dataToInsert1,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									callLisyDataChanging();
									test3.setText("");

								}

								else {

									MoreDetails.this.alertbox(
											"Warning", Hint);
								}

							}
						}).show();

	}

	// Background loader; handler3 is notified once two loads have been counted.
	class Async extends AsyncTask<Void, Integer, Long> {
		private int anyMethod = 0;
		/**
		 * Only anyMethod 1 does work; any other value neither loads nor counts.
		 */
		Async(int anyMethod)
		{
			this.anyMethod = anyMethod;
		}
		@Override
		protected Long doInBackground(Void... params) {
			
			
			if(anyMethod  == 1)
			{
			try {

				// The service image is fetched only on page 0, but the load is counted on every
				// page.
				if (PageIndex == 0) {
					serviceImage = ImageOperations(MoreDetails.this,
							imagePath);
				}
				methodsCounter++;
			} catch (Exception e) {
				// Counted on failure too, so one failed load still lets the count reach 2.
				methodsCounter++;
					e.printStackTrace();
					}
			}
			
			return null;
		}
		protected void onPostExecute(Long result) {
			
			// Runs on the UI thread after each task; the handler fires only when the count is
			// exactly 2, so a count that passes 2 never fires it.
			if (methodsCounter == 2) {
				handler3.sendEmptyMessage(0);
			}
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Each action item gets a distinct numeric id from 1 to 6.
	 */
	public void declirationPupupDialog(boolean isEditable) {
		ViewAttachedFile = new ActionItem(
				4,
				LanguageAndThemeHelper.getValue("View"),
				getResources().getDrawable(
						R.drawable.menu_view));
		takePhoto = new ActionItem(
				2,
				LanguageAndThemeHelper.getValue("Take"),
				getResources()
						.getDrawable(R.drawable.icon_camera));
		attacheFile = new ActionItem(
				1,
				LanguageAndThemeHelper.getValue("Attach"),
				getResources().getDrawable(R.drawable.icon_attach));
		showMyDocs = new ActionItem(
				5,
				LanguageAndThemeHelper.getValue("Docs"),
				getResources().getDrawable(R.drawable.icon_document));
		removeAttachedFile = new ActionItem(
				3,
				LanguageAndThemeHelper.getValue("Clear"),
				getResources()
						.getDrawable(R.drawable.icon_cancel));

		saveToDocs = new ActionItem(
				6,
				LanguageAndThemeHelper.getValue("ToDocs"),
				getResources().getDrawable(
						R.drawable.icon_save_quic_action));
		quickAction = new QuickAction(this,
				0);
	}
	
	
	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter

	{
		Cursor cursor = null;

		public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
				int groupLayout, String[] groupFrom, int[] groupTo,
				int childLayout, String[] childFrom, int[] childTo) {
			super(context, cursor, groupLayout, groupFrom, groupTo,
					childLayout, childFrom, childTo);
			this.cursor = cursor;
		}

		/**
		 * A new row is inflated on each call. The row layout depends on ReturnType,
		 * FormatCategoryID and the two hide flags.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View rowView = null;
			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp = mscta.getChild(groupPosition,
						childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {

					final String name = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("Name"));
					final String attributeValue = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("AttributeValue"));
					
					String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));
					// This value is read from the row and hides the activity field of the same
					// name.
					int isRequesterEditable = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsRequesterEditable"));
					
					final String AttType = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("ReturnType"));
					
					final int FormatCateg = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("FormatCategoryID"));
					
					int IsHideLabels = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("IsHideLabels"));
					int IsHideValues = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("IsHideValues"));
					
					if (AttType.equalsIgnoreCase("Simple")) {
						
						// Category 11 shows a switch and category 8 shows the name only; other
						// Simple categories follow the hide flags.
						if (FormatCateg == 11) {

						
							rowView = inflater
									.inflate(
											R.layout.expandablelist_child_compose_att_group_with_switch,
											null);
							final ToggleButton toggleBTN = (ToggleButton) rowView
									.findViewById(R.id.toggleBTN);
							if(isRequesterEditable == 1)
							{
								toggleBTN.setEnabled(true);
							}
							else
							{
								toggleBTN.setEnabled(false);
							}
							// Only a Value of "1" in any case counts as on. Any other Value is
							// written back as 0 while the row is bound.
							if (value.equalsIgnoreCase("1")) {
								toggleBTN.setChecked(true);
							} else {
								toggleBTN.setChecked(false);
								updateSwitchStatus(0, groupPosition, childPosition);
							}
							
							toggleBTN.setVisibility(View.VISIBLE);
							
							// The listener is attached after setChecked, so setting the initial
							// state does not write to the database.
							toggleBTN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								
								public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {

									if (isChecked) {
										
										updateSwitchStatus(1, groupPosition, childPosition);
										
									} else {
										

										updateSwitchStatus(0, groupPosition, childPosition);
										
									}
								}

								
							});

							TextView tvName = (TextView) rowView
									.findViewById(R.id.textName);
							if(IsHideLabels == 1)
							{
								// INVISIBLE keeps the label's space, so rows stay aligned.
								tvName.setVisibility(View.INVISIBLE);
								
							}
							else
							{
								tvName.setText(name);
							}
						}
						else if (FormatCateg == 8) {
							
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							if(IsHideLabels == 1)
							{
								tvName.setVisibility(View.INVISIBLE);
								
							}
							else
							{
								tvName.setText(name);
							}
							
						}
						else 
						{
							// Both hidden keeps the two-column layout with both views invisible,
							// so the row keeps its height.
							if(IsHideLabels == 1 && IsHideValues == 1)
							{
							
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
								TextView tvName = (TextView) rowView.findViewById(R.id.textName);
								TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
								
								tvName.setVisibility(View.INVISIBLE);
								tvValue.setVisibility(View.INVISIBLE);
								
								
								
							}
							else if(IsHideLabels == 0 && IsHideValues == 1)
							{
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
								TextView tvName = (TextView) rowView.findViewById(R.id.textName);
								tvName.setText(name);
								
								
							}
							else if(IsHideLabels == 1 && IsHideValues == 0)
							{
								// Label hidden and value shown reuses the name-only layout, with
								// the value in the name view.
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
								TextView tvName = (TextView) rowView.findViewById(R.id.textName);
								tvName.setText(attributeValue);
							}
							else
							{
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
								TextView tvName = (TextView) rowView.findViewById(R.id.textName);
								TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
								tvName.setText(name);
								tvValue.setText(attributeValue);
								
								
								
							}
							
						}
					}
					
					else if (AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record"))
					{ 
						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
						
						
						TextView tvName = (TextView) rowView.findViewById(R.id.textName);
						
						tvName.setText(name);
					}
					else
					{
						if(IsHideLabels == 1 && IsHideValues == 1)
						{
						
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
							tvName.setVisibility(View.INVISIBLE);
							tvValue.setVisibility(View.INVISIBLE);
							
							
						}
						else if(IsHideLabels == 0 && IsHideValues == 1)
						{
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							
							tvName.setText(name);
							
							
						}
						else if(IsHideLabels == 1 && IsHideValues == 0)
						{
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							tvName.setText(attributeValue);
						}
						else
						{
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
							tvName.setText(name);
							tvValue.setText(attributeValue);
							
							
							
						}
					}
				}
			}
			return rowView;
		}
		/**
		 * Writes status into the Value of the child's Attributes row, found by its positions, then
		 * refreshes the list.
		 */
		public void updateSwitchStatus(int status, int groupPosition, int childPosition)
		{
			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp = mscta.getChild(groupPosition,
						childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {
					
					int _id = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("_id"));
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", status);
					db.update("Attributes", dataToInsert,
							"_id=?", new String[] { Long
									.toString(_id) });
					
					callLisyDataChanging();
				}
			}
		}

		/**
		 * Children are the group's attributes on the current page that the requester can see but
		 * not edit. Inter-company requests also leave out computed attributes. These filters must
		 * match checkGroupVisibilty, or a group marked visible could show no children.
		 */
		@Override
		protected Cursor getChildrenCursor(Cursor groupCursor) {
			int _id = groupCursor.getInt(groupCursor
					.getColumnIndex("_id"));
			Cursor groupCursor2 = null;
			
			if(isInterCompanyRequestable)
			{
				groupCursor2 = db
						.rawQuery(
								"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
										+ _id
										+ "' AND PageNumber= '"
										+ PageIndex
										+ "' AND "
										+ "(IsRequesterVisible=1 AND IsRequesterEditable= 0  AND IsComputed=0) "
										+ " ORDER BY SequenceNo, LOWER(Name) ASC",
								null);
			}
			else
			{
				groupCursor2 = db
						.rawQuery(
								"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
										+ _id
										+ "' AND PageNumber= '"
										+ PageIndex
										+ "' AND "
										+ "(IsRequesterVisible=1 AND IsRequesterEditable= 0) "
										+ " ORDER BY SequenceNo, LOWER(Name) ASC",
								null);
			}
			// The adapter reads _id from these rows, so SELECT * must keep that column.
			return groupCursor2;
		}
	}
	
	
	/**
	 * Marks each non-grid group of the service with SelfAttributesID 0 as visible when at least
	 * one child row passes the same filters as getChildrenCursor.
	 */
	public void checkGroupVisibilty()
	{
		Cursor grouCur = db.rawQuery(
				"SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"
						+ ServiceIDPK
						+ "' AND IsAsGrid=0 AND SelfAttributesID='0' ", null);
		if (grouCur != null) {
			while (grouCur.moveToNext()) {

				int _idGroup = grouCur.getInt(grouCur.getColumnIndex("_id"));
				Cursor cursor1;
				
				// When the service has exactly one such group, its name is cleared.
				if(grouCur.getCount()==1)
				{
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttGroupName","");
					db.update("ComposeAttGroup",
							dataToInsert1, "_id=?",
							new String[] { Long.toString(_idGroup) });
				}
				
				if  (isInterCompanyRequestable)
				{
					cursor1 
					= db
					.rawQuery(
							"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
									+ _idGroup
									+ "' AND PageNumber= '"
									+ PageIndex
									+ "' AND ( IsRequesterVisible = 1 AND IsRequesterEditable = 0  AND IsComputed = 0 )  ORDER BY SequenceNo, LOWER(Name) ASC",
							null);
				}
				else
				{
					cursor1 
					= db
					.rawQuery(
							"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
									+ _idGroup
									+ "' AND PageNumber= '"
									+ PageIndex
									+ "' AND ( IsRequesterVisible = 1 AND IsRequesterEditable = 0 )  ORDER BY SequenceNo, LOWER(Name) ASC ",
							null);
				}

				// IsVisible is written on every pass, so a group with no matching rows on this
				// page is hidden again.
				if (cursor1.getCount() > 0) {

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("IsVisible", 1);
					db.update("ComposeAttGroup",
							dataToInsert1, "_id=?",
							new String[] { Long.toString(_idGroup) });
				}

				else {

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("IsVisible", 0);
					db.update("ComposeAttGroup",
							dataToInsert1, "_id=?",
							new String[] { Long.toString(_idGroup) });
				}

			}
		}
	}


	/**
	 * Row holder for AccountAdapter2, stored in the row's tag.
	 */
	class AccountWrapper {
		private TextView Value = null;	
		private ImageView Icon = null;
		private View row = null;
		String listName = "";
		String FullImagePath = "";

		AccountWrapper(View row) {
			this.row = row;
		}
		
		
		/**
		 * Can run more than once on the same row, since CursorAdapter also binds newly created
		 * rows; it sets every view each time.
		 */
		void populateFrom(Cursor c) {
			 listName = c
					.getString(c.getColumnIndex("Name"));
			 // String concatenation turns a null column into the text "null".
			 FullImagePath = ""+c.getString(c.getColumnIndex("FullImagePath"));
			

			Value = (TextView) row
					.findViewById(R.id.textView_titllename);
		
			Icon = (ImageView) row.findViewById(R.id.listIcon);

			Value.setText(listName);
			imageLoader.DisplayImage(FullImagePath, Icon);
			// The click reads FullImagePath when the image is tapped, so it opens the image of the
			// latest bound row.
			Icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MoreDetails.this, ImageViewerActivity.class).
							putExtra("IMG_URL", FullImagePath));
				}
			});

		}
	}

	class AccountAdapter2 extends CursorAdapter {
		View row = null;

		AccountAdapter2(Cursor c) {
			super(MoreDetails.this, c);

		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			// Every row from newView carries an AccountWrapper tag, so this cast always finds one.
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom(c);

		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent,
					false);
			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(c);
			return (row);
		}
	}
	@Override
	public void onDismiss(DialogInterface dialog) {}
}
