package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetRequestAttributeRecordValue;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import java.util.HashMap;
import org.json.JSONException;

/**
 * @description All attributes of the certain record
 * This class is responsible for showing attributes for the record either it is composed or not.
 *
 */
@SuppressLint("InflateParams")
public class AttributesOfRecords extends ExpandableListActivity  implements DialogInterface.OnDismissListener, View.OnClickListener, ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener
{

    String returnValue;
    private Handler referanceHandler;
    int ServiceID = 0;

    /**
     * Definitions:
     * attributesIDPK = The actual key of the attribute in attribute table
     * i.e. there are many attributes as sequence such as email attribute
     * like user1@mail.example / user2@mail.example, this value _id of reside in attribute table.
     * The case is same in record set so be carefull about the code.
     */
    int attributesIDPK, ID, IdOfAttributesPK;
    SQLiteDatabase db = null;
    Cursor groupCursor;
    int mGroupIdColumnIndex;
    MySimpleCursorTreeAdapter mscta;
    Parcelable mYourObject;
    TextView noRecord;
    String Value = "";
    ImageView saveYourRequest;
    int attributeIDPK, UserID;
    int AttTypeID;
    ImageView BTN_Up, Background_ImagView, imageToShowIfGallery;
    int returnValueType;
    int requestId;
    int IsAsRecordSet;
    boolean isEditMode;
    HashMap<String, String> formatDictionary;
    boolean isAsProvider;
    int groupPosistion, childPosition;
    boolean isAddToCart;
    ImageLoader imageLoader;
    String ImageURL;
    boolean fromRecordSet;
    TextView TV_Title;
    boolean ifAddNewRecord;
    boolean getRecordStatus;
    String attributeTitle;
    GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList;
    String JSONValues;

    ProgressDialog myProgressDialog = null;

    /* Receives the message sent after the attribute list has been fetched. */
    private Handler handler8;

    /**
     * formatDictionary must be created before this is called. Keys are lowercase extensions
     * without the dot. tiff and tif map to the same type.
     */
    public void doFormatDictionary()
    {
        formatDictionary.put("jpg", "image/jpeg");
        formatDictionary.put("jpeg", "image/jpeg");
        formatDictionary.put("png", "image/png");

        formatDictionary.put("pdf","application/pdf");
        formatDictionary.put("docx","application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        formatDictionary.put("xlsx","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        formatDictionary.put("pptx","application/vnd.openxmlformats-officedocument.presentationml.presentation");
        formatDictionary.put("doc","application/msword");
        formatDictionary.put("xls","application/vnd.ms-excel");
        formatDictionary.put("ppt","application/vnd.ms-powerpoint");

        formatDictionary.put("bmp","image/bmp");
        formatDictionary.put("gif", "image/gif");
        formatDictionary.put("tiff","image/tiff");
        formatDictionary.put("tif","image/tiff");
        formatDictionary.put("mp4","video/mp4");
        formatDictionary.put("3gp","video/3gp");
        formatDictionary.put("mpeg4","video/mpeg4");
        formatDictionary.put("mp3","audio/mp3");
        formatDictionary.put("amr","audio/amr");
        formatDictionary.put("txt","text/plain");
        formatDictionary.put("vcf","text/x-vcard");
    }

    /**
     * Rebuilds the list on return from another screen, so values changed there are shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        callTheSameClass();
    }

    @Override
    public void onConfigurationChanged(Configuration newconfig)
    {
        super.onConfigurationChanged(newconfig);
        if (newconfig.orientation==Configuration.ORIENTATION_LANDSCAPE)
        {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public void getUserLangugeAsMap()
    {
        Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='"+UserID+"' ",null);
        if(cursorToGetLang!=null)
        {
            // Every key/value pair for the user is pushed into LanguageAndThemeHelper. A key that
            // repeats ends with the last value read.
            while (cursorToGetLang.moveToNext())
            {
                String Key = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
                String Value = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));
                LanguageAndThemeHelper.setValue(Key,Value);
            }
        }
        cursorToGetLang.close();
    }
    public void callTheSameClass()
    {
        groupCursor = getAllGroups(db);
        mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
        mscta = new MySimpleCursorTreeAdapter(
                this,
                groupCursor,
                R.layout.expandable_list_group_compose_att,
                new String[] { "AttGroupName" },
                new int[] { R.id.txtHeader },
                R.layout.expandablelist_child_compose_att_group,
                new String[] { "Name","AttributeValue" },
                new int[] { R.id.textName,R.id.textValue });
        setListAdapter(mscta);
        getExpandableListView().setGroupIndicator(null);

        int count = getExpandableListAdapter().getGroupCount();
        // All groups are expanded at first so every child row is visible.
        for (int position = 0; position < count; position++)
        {
            getExpandableListView().expandGroup(position);
        }

        // Restores the last group and child position. These default to 0 and 0 unless they are set
        // elsewhere.
        getExpandableListView().setSelectedChild(groupPosistion, childPosition, false);
        getExpandableListView().setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener()
        {
            @Override
            public void onGroupCollapse(int groupPosition)
            {
                // Re-expanding on collapse keeps every group open, so the user cannot collapse a
                // group.
                getExpandableListView().expandGroup(groupPosition);
            }
        });

        // The "no records" label is updated only while online. Offline, it keeps its previous
        // text.
        if(SharedObjects.checkInternetConnection(this))
        {
            if( getExpandableListView().getCount()==0)
            {
                noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
            }
            else
                noRecord.setText("");
        }
    }

    /**
     * Returns the compose groups for the current service, attribute and record-set flag, ordered
     * by AttGroupID. If rawQuery throws, null is returned.
     */
    Cursor getAllGroups(SQLiteDatabase db2)
    {
        Cursor cur = null;
        try
        {
            db2.beginTransaction();
            cur = db2.rawQuery("SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"+ServiceID+"'  AND SelfAttributesID='"+attributesIDPK+"' AND IsRecordSet='"+IsAsRecordSet+"' ORDER BY AttGroupID ASC", null);
            db2.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Throwable e)
        {
            // any other failure returns the cursor as far as it was built
        } finally
        {
            db2.endTransaction();
        }
        return cur;
    }

    public boolean checkForIsRequistableOrNo(int serviceID2)
    {
        // Defaults to requestable when the service has no row. If there are several rows, the last
        // one decides.
        boolean b=true;
        Cursor isRequistable = db.rawQuery("SELECT * FROM  Services WHERE _id='"+serviceID2+"'",null);
        if(isRequistable!=null)
        {
            while (isRequistable.moveToNext())
            {
                int isRequi = isRequistable.getInt(isRequistable.getColumnIndex("IsRequestable"));
                // isAddToCart is set here as a side effect. It stays unchanged when no row
                // matches.
                int AddToCart  = isRequistable.getInt(isRequistable.getColumnIndex("AddToCart"));
                if(AddToCart==1)
                {
                    isAddToCart=true;
                }
                else isAddToCart=false;
                if(isRequi==1)
                    b=true;
                else b=false;
            }
        }
        isRequistable.close();
        return b;
    }

    public static Intent createIntent2(Context context) {
        Intent i = new Intent(context, Action.class);
        // CLEAR_TOP finishes any activities above an existing Action instance, so returning to it
        // does not stack a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     *@description Saves the parcelable object in the instance state so it can be
     * retrieved again later.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The object is stored under "yourObject". Restoring it must use the same key.
        super.onSaveInstanceState(outState);
        //save your object here
        outState.putParcelable("yourObject", mYourObject);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    /**
     * Must run after the content view is set, because findViewById returns null before that.
     * imageLoader must already be assigned.
     */
    public void initialControl()
    {
        BTN_Up =(ImageView)findViewById(R.id.Up);
        TV_Title = (TextView)findViewById(R.id.TitleTXT_Bar);
        noRecord=(TextView)findViewById(R.id.noRecordFound);
        imageToShowIfGallery = (ImageView)findViewById(R.id.imageToShowIfGallery);
        Background_ImagView = (ImageView)findViewById(R.id.Background_ImagView);
        imageLoader.DisplayImage(ImageURL, imageToShowIfGallery);
        BTN_Up.setOnClickListener(this);
        saveYourRequest = (ImageView)findViewById(R.id.Submit);
        // The gallery image is made visible and clickable only when returnValueType is 3.
        if(returnValueType==3)
        {
            imageToShowIfGallery.setVisibility(View.VISIBLE);
            imageToShowIfGallery.setOnClickListener(this);
        }
        // Outside edit mode the save button is hidden, but its click handler is still attached.
        if(!isEditMode)
            saveYourRequest.setVisibility(View.GONE);
        saveYourRequest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkAllRequiredValue();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving without saving discards the working data. A new record removes its RecordSet
        // row. Otherwise it removes the ComposeAttGroup rows that getAllGroups reads.
        if(ifAddNewRecord)
            db.execSQL("DELETE FROM RecordSet WHERE _id='"+attributesIDPK+"'");
        else
            db.execSQL("DELETE  FROM ComposeAttGroup WHERE ServiceIdFk='"+ServiceID+"'  AND SelfAttributesID='"+attributesIDPK+"' AND IsRecordSet='"+IsAsRecordSet+"' ");
        finish();
    }

    /* The Up button discards the unsaved data and closes the screen;
     * the gallery image opens the image view.*/
    @Override
    public void onClick(View arg0)
    {
        switch (arg0.getId())
        {
            case R.id.Up:
                // The Up button discards data the same way as the back key, so both exits leave
                // the tables in the same state.
                if(ifAddNewRecord)
                    db.execSQL("DELETE FROM RecordSet WHERE _id='"+attributesIDPK+"'");
                else
                    db.execSQL("DELETE  FROM ComposeAttGroup WHERE ServiceIdFk='"+ServiceID+"'  AND SelfAttributesID='"+attributesIDPK+"' AND IsRecordSet='"+IsAsRecordSet+"' ");
                finish();
                break;
            case R.id.imageToShowIfGallery:
                // WebViewAvtivity reads these extras: the image URL, the title, and the flags for
                // image view and gallery source.
                Intent intent  = new Intent(this, WebViewAvtivity.class);
                Bundle  bundle = new Bundle();
                bundle.putString("imageURL", ImageURL);
                bundle.putString("Title", attributeTitle);
                bundle.putBoolean("isImageView", false);
                bundle.putBoolean("isFromGallery", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * This code is checking all required fields of the NameValue pair.
     * If any required values will be missing then user will be alerted for the same
     * otherwise the values are saved as JSON and the screen is closed.
     *
     */
    public void checkAllRequiredValue()
    {
        // Only required attributes that the requester can both see and edit are checked. Any of
        // them with an empty Value blocks saving.
        Cursor checkAllRequired = db.rawQuery("SELECT * FROM Attributes WHERE IsRequired=1   AND SelfAttributesID='"+attributesIDPK+"'  AND IsRequesterEditable='1'  AND IsRequesterVisible='1'  AND IsRecordSet='"+IsAsRecordSet+"'  AND Value=\"\" ",null);
        if(checkAllRequired.getCount()>0)

        {
            alertbox(LanguageAndThemeHelper.getValue("Warning"), LanguageAndThemeHelper.getValue("AttributesMissingMSG"));
        }
        else
        {

            try
            {
                String JSONValues = convertAttributrsToJSON();
                // The JSON array is wrapped in an object under the key "IEnumerable`1". Every
                // branch except RecordSet stores this wrapped text Base64-encoded. NO_WRAP keeps
                // the encoded value on a single line.
                String JSONValues2 = "{\"IEnumerable`1\":"+JSONValues+"}";
                Log.d("tag", JSONValues2);
                // getBytes() uses the platform default charset, which is UTF-8 on Android.
                String encodedData = Base64.encodeToString(JSONValues2.getBytes(), Base64.NO_WRAP);
                // Only RecordSet rows store the unwrapped, unencoded JSON array. Every other
                // target stores the Base64 string together with a display value taken from the
                // wrapped JSON.
                if(!fromRecordSet)
                {
                    // The service id chooses the table: -110 updates UserProfile, -120 updates
                    // RequestAttribute, and any other id updates Attributes. In each case the row
                    // whose _id is attributesIDPK is updated.
                    if(ServiceID==-110)
                    {
                        ContentValues dataToInsert =  new ContentValues();
                        dataToInsert.put("Value",encodedData);
                        dataToInsert.put("AttShowValue", GetAttributeTypeRecordAttributeList.getInsideName(JSONValues2, false, false));
                        db.update("UserProfile", dataToInsert, "_id=?", new String[]{Long.toString(attributesIDPK)});
                    }
                    else if(ServiceID==-120)
                    {
                        ContentValues dataToInsert =  new ContentValues();
                        dataToInsert.put("Value",encodedData);
                        dataToInsert.put("ShowValue", GetAttributeTypeRecordAttributeList.getInsideName(JSONValues2, false, false));
                        dataToInsert.put("AttributeValue", GetAttributeTypeRecordAttributeList.getInsideName(JSONValues2, false, false));

                        db.update("RequestAttribute", dataToInsert, "_id=?", new String[]{Long.toString(attributesIDPK)});
                    }
                    else
                    {
                        ContentValues dataToInsert =  new ContentValues();
                        dataToInsert.put("Value",encodedData);
                        dataToInsert.put("AttributeValue", ""+GetAttributeTypeRecordAttributeList.getInsideName(JSONValues2, false, false));
                        db.update("Attributes", dataToInsert, "_id=?", new String[]{Long.toString(attributesIDPK)});
                    }
                }
                else
                {
                    ContentValues dataToInsert  = new ContentValues();
                    dataToInsert.put("Value", JSONValues);
                    dataToInsert.put("Name", GetAttributeTypeRecordAttributeList.getInsideName2(JSONValues2, false, false, returnValueType));
                    db.update("RecordSet", dataToInsert, "_id=?", new String[]{Long.toString(attributesIDPK)});
                }

                // The screen closes only after the update. If the conversion throws a
                // JSONException, nothing is written and the screen stays open.
                finish();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // The cursor is closed on both paths, including after finish().
        checkAllRequired.close();
    }

    public Cursor getAllFromList(SQLiteDatabase db2)
    {
        Cursor cur3 = null;
        try
        {
            db2.beginTransaction();
            cur3 = db2.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+IdOfAttributesPK+"'", null);
            db2.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Throwable e)
        {
            // any other failure returns the cursor as far as it was built
        } finally
        {
            db2.endTransaction();
        }
        return cur3;
    }

    public void callLisyDataChanging() {
        // The group cursor is queried again with the current filter before the adapter is
        // notified.
        groupCursor = getAllGroups(db);

        mscta.notifyDataSetChanged();
    }

    public void showProgressBarForGetAttributeTypeRecordAttributeList(final boolean isEditMode, final boolean isAsSet, final int formateCategoryToHandleList)
    {
        myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
        myProgressDialog.show();
        new Thread()
        {
            public void run()
            {
                try
                {
                    // companyServiceID is 0 when the preference has never been saved.
                    int companyServiceID = PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this).getInt("intercompanyServiceID",0);
                    // Format categories 1 and 2 fetch the value list. Every other category fetches
                    // the attribute list.
                    if(formateCategoryToHandleList==2 || formateCategoryToHandleList==1)
                        attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID,companyServiceID,isAsSet,IdOfAttributesPK,-130,false,false);
                    else
                        attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID,companyServiceID,isAsSet,IdOfAttributesPK,-130,false,false);
                    // getRecordStatus is written on this worker thread and read after the message
                    // arrives. It is false if the fetch threw.
                    getRecordStatus=true;
                }
                catch (Exception e)
                {
                    getRecordStatus=false;
                    e.printStackTrace();
                }
                // The message carries the original arguments, so the handler can continue with the
                // same mode and category.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEditMode", isEditMode);
                bundle.putBoolean("isAsSet", isAsSet);
                bundle.putInt("formateCategoryToHandleList", formateCategoryToHandleList);
                msg.setData(bundle);
                // Sent on every path, including failure, so the receiver can react to the outcome
                // either way.
                handler8.sendMessage(msg);
            }
        }.start();
    }

    public void showProgressBarForGetRequestAttributeRecordValue()
    {
        myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
        myProgressDialog.show();
        final GetRequestAttributeRecordValue getRequestAttributeRecordValue = new GetRequestAttributeRecordValue(this,db);
        new Thread()
        {
            public void run()
            {
                try
                {
                    // returnValue is set on the worker thread before the message is sent. It stays
                    // unchanged when the call throws.
                    returnValue =  getRequestAttributeRecordValue._getRequestAttributeRecordValue(ID,0,false,attributeIDPK,-100,false, isAsProvider, requestId);
                    getRecordStatus=true;
                }
                catch (Exception e)
                {
                    getRecordStatus=false;
                    e.printStackTrace();
                }
                // An empty message is sent after success or failure. The receiver must check
                // getRecordStatus.
                referanceHandler.sendEmptyMessage(0);
            }
        }.start();
    }

}
