package com.midatra.Consulting.custom.app.android.fine;

import android.app.ExpandableListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

public class Attributes extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener {

	Button saveYourRequest;
	Button done;
	ImageView Background_ImagView;
	int INDEX;
	boolean isFromQR;
	boolean isDonePage;
	String imagePath;
	TextView TV_Title;
	String titleOfPreviousService;
	TextView noRecord;
	int PageIndex;
	int attributePagesCount;

	public void initialControl2() {
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		isDonePage = true;
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		// Arriving from a QR scan has no previous service title, so the localized "Attributes"
		// label is shown instead.
		if (isFromQR) {
			TV_Title.setText(LanguageAndThemeHelper.getValue("Attributes"));
		} else {
			TV_Title.setText(titleOfPreviousService);
		}
		saveYourRequest = (Button) findViewById(R.id.Submit);
		saveYourRequest.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				checkAllRequiredValue();
			}
		});


		done = (Button) findViewById(R.id.done);
		Drawable img = getResources().getDrawable( R.drawable.ic_action_back );
		// SRC_ATOP tints only the icon's opaque pixels white and keeps its transparent outline.
		img.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
		done.setCompoundDrawablesWithIntrinsicBounds(null,img, null, null);

		done.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stepping back from the first page (PageIndex 1 to 0) closes the activity. Any
				// other step restores the next icon and re-enables submit before rebuilding the
				// earlier page.
				PageIndex-=1;
				if(PageIndex==0)
					finish();
				else {
					Drawable img = getResources().getDrawable( R.drawable.ic_action_next );
					img.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
					saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null,img,null,null);
					saveYourRequest.setVisibility(View.VISIBLE);
					saveYourRequest.setEnabled(true);
					callTheSameClass(true);
				}
			}
		});

	}

	int IdOfAttributesPK;
	SQLiteDatabase db = null;

	/**
	 * Returns null when the query throws SQLException, so callers must check for null before
	 * reading the cursor.
	 */
	public Cursor getAllFromList(SQLiteDatabase db) {
		Cursor cur3 = null;
		try {
			db.beginTransaction();
			cur3 = db
					.rawQuery(
							"SELECT * FROM  List WHERE AttributeIdFk=\'" + IdOfAttributesPK
									+ "\'", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			return cur3;
		}
	}

	@Override
	public void onBackPressed() {
		PageIndex-=1;
		if(PageIndex==0)
			finish();
		else {
			Drawable img = getResources().getDrawable( R.drawable.ic_action_next );
			img.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
			saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null,img,null,null);
			saveYourRequest.setVisibility(View.VISIBLE);
			saveYourRequest.setEnabled(true);
			callTheSameClass(true);
		}

	}


	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.Up:
			// Up finishes the activity once PageIndex falls to 0 or -1. Any other value rebuilds
			// the previous page through callTheSameClass(true).
			PageIndex-=1;
			if(PageIndex==0||PageIndex==-1)
				finish();
			else {
				Drawable img = getResources().getDrawable( R.drawable.ic_action_next );
				img.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
				saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null,img,null,null);
				callTheSameClass(true);
			}
			break;
		case R.id.imageToShowIfFolio:
            Intent openinWebView = new Intent(Attributes.this,
                    WebViewAvtivity.class);
            Bundle addData = new Bundle();
            addData.putString("imageURL", imagePath);
            addData.putString("Title", titleOfPreviousService);
            addData.putBoolean("isImageView", true);
            openinWebView.putExtras(addData);
            startActivity(openinWebView);
			break;

		default:
			break;
		}

	}
	boolean isFromCart;
	/**
	 * Required attributes whose Value is still empty, on the current grid (INDEX) and page, block
	 * moving on and raise a warning. Otherwise the last page (PageIndex == attributePagesCount)
	 * submits the request, and an earlier page loads the next page's attributes, using drafts when
	 * the user came from the cart.
	 */
	public void checkAllRequiredValue() {
		Cursor isRequiredCheck = db.rawQuery(
				"SELECT * FROM Attributes WHERE IsRequired=1 AND Value=\"\" AND GridSequenceID="
						+ INDEX+" AND PageNumber="+PageIndex, null);
		if (isRequiredCheck.getCount() > 0) {
			alertbox(
					LanguageAndThemeHelper.getValue("Warning"),
							 LanguageAndThemeHelper.getValue("AttributesMissingMSG"));

		} else {
            if(isFromCart){
                if(PageIndex == attributePagesCount){
                    showProgressBarForAddRequest();
                }else{
                    showProgressBarForGetDraftAttributes();
                }
            }else {
                if (PageIndex == attributePagesCount) {
                    showProgressBarForAddRequest();
                } else {
                    showProgressBarForGetAttributes();
                }
            }
		}
		// Closed on both the warning and the continue paths.
		isRequiredCheck.close();
	}

}
