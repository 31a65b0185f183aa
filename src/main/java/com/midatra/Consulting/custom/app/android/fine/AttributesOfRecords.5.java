package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import java.io.File;
import java.util.Calendar;
import java.util.UUID;

/**
 * Edits values in the Attributes table. Each change writes two columns of one row: Value holds the
 * stored value, and AttributeValue holds the text shown, which is the placeholder or a
 * Required/Optional label when the value is cleared.
 */
@SuppressLint("InflateParams")
public class AttributesOfRecords extends ExpandableListActivity implements DialogInterface.OnDismissListener, View.OnClickListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener
{
    /**
     * The file chooser resolves picked names against this folder on external storage.
     */
    File DocsPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/");
    /**
     * mMonth is passed straight to DatePickerDialog, so it follows Calendar's zero-based months (0
     * to 11).
     */
    int mYear;
    int mMonth;
    int mDay;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    String mChosenFile;
    String[] mFileList;
    /**
     * Every update and query here targets the Attributes row with this _id.
     */
    int IdOfAttributesPK;
    String listValue= "";
    String listName;
    /**
     * Only 1 selects the "Required" label; any other value gives "Optional".
     */
    int isRequired;
    String placeHolderValue;

    /**
     * Must be opened before any dialog or entry method runs, since every handler uses it directly.
     */
    SQLiteDatabase db = null;

    /**
     * Builds the dialog for each id: 3 is a date picker, 5 a time picker, 6 a file chooser from
     * mFileList, and any other id a single-choice list from the List table. The platform calls
     * this once per id and reuses the result on later showDialog calls.
     */
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(int id)
    {

        Dialog dialog;
        {
            switch (id)
            {
            case 3:

                {
                    DatePickerDialog dialog1 = new DatePickerDialog(this,
                            mDateSetListener,
                            mYear, mMonth, mDay);

                    dialog1.setButton(Dialog.BUTTON_NEGATIVE,  LanguageAndThemeHelper.getValue("Clear"), new Dialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (which == Dialog.BUTTON_NEGATIVE)
                            {
                                String attValueTextEntry;
                                // A placeholder is used only if it is non-blank and not the
                                // literal text "null". Otherwise isRequired picks the label.
                                // placeHolderValue must be set before any clear runs, because
                                // trim() on a null field throws.
                                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                    attValueTextEntry = placeHolderValue;
                                else
                                {
                                    if(isRequired==1)
                                        attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
                                    else
                                        attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
                                }
                                // Value is emptied so the attribute reads as unset, while
                                // AttributeValue below gets the placeholder or label. Both updates
                                // target the same row.
                                ContentValues dataToInsert = new ContentValues();
                                dataToInsert.put("Value", "");
                                db.update("Attributes", dataToInsert, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });

                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("AttributeValue",attValueTextEntry);
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });

                                callTheSameClass();
                            }
                        }
                    });
                    return dialog1;
                }
            case 5:

                {
                    // The time picker always opens at the current time in 24-hour form, unlike the
                    // date picker, which starts from mYear, mMonth and mDay.
                    final Calendar c = Calendar.getInstance();
                    int h = c.get(Calendar.HOUR_OF_DAY);
                    int m = c.get(Calendar.MINUTE);
                    TimePickerDialog TimeDialog = new TimePickerDialog(this,
                            mTimeSetListener, h, m, true);
                    // Despite its Cancel label, this button clears the attribute just like Clear
                    // in the date dialog.
                    TimeDialog.setButton(Dialog.BUTTON_NEGATIVE,  LanguageAndThemeHelper.getValue("Cancel"), new Dialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (which == Dialog.BUTTON_NEGATIVE)
                            {
                                String attValueTextEntry;
                                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                    attValueTextEntry = placeHolderValue;
                                else
                                {
                                    if(isRequired==1)
                                        attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
                                    else
                                        attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
                                }
                                ContentValues dataToInsert = new ContentValues();
                                dataToInsert.put("Value", "");
                                db.update("Attributes", dataToInsert, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });

                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("AttributeValue",attValueTextEntry);
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });

                                callTheSameClass();
                            }
                        }
                    });
                    return TimeDialog;
                }
            case 6 :
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle( LanguageAndThemeHelper.getValue("ChooseFile"));
                    // With no file list, the dialog has only a title and nothing to pick.
                    if (mFileList == null) {
                        dialog = builder.create();
                        return dialog;
                    }

                    builder.setItems(mFileList, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            mChosenFile = mFileList[which];

                            // The format is the text after the last dot, so "report.pdf" gives
                            // "pdf". With no dot, lastIndexOf returns -1 and substring(0) keeps
                            // the whole name, so "README" gives "README".
                            int dotPosition = mChosenFile.lastIndexOf(".");
                            String fileFormat = mChosenFile.substring(
                                    dotPosition + 1, mChosenFile.length());

                            File toGetFileStream2 = new File(DocsPath + "/" + mChosenFile);

                            // A fresh UUID names the copy, so two picks of the same file name get
                            // different keys. The key has the form
                            // "requestAttributes/<uuid>.<format>", and the same string goes to
                            // ImageHelper and to Value, so both must stay identical.
                            UUID uuid = UUID.randomUUID();
                            String randomUUIDString = uuid.toString();

                            ImageHelper.setFileStream(
                                    convertFileToByte(toGetFileStream2),
                                    "requestAttributes/" + randomUUIDString
                                            + "." + fileFormat);
                            ContentValues dataToInsert = new ContentValues();
                            dataToInsert.put("Value",
                                    "requestAttributes/" + randomUUIDString
                                            + "." + fileFormat);
                            db.update("Attributes", dataToInsert, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });


                            // CHANGING VALUE IN TABLE OF ATTRIBUTES
                            ContentValues dataToInsert2 = new ContentValues();
                            // AttributeValue keeps the file name as chosen, while Value holds the
                            // generated key.
                            dataToInsert2.put("AttributeValue", mChosenFile);
                            db.update("Attributes", dataToInsert2, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });


                            callTheSameClass();
                        }
                    });

                    dialog = builder.show();
                    return dialog;
                }


            default :
                {
                    // Rows for this attribute come sorted by SequenceNo, then Name, and "Name" is
                    // the column shown for each item. The list adapter needs an _id column, which
                    // SELECT * supplies only if List has one. The -1 means no item starts
                    // selected.
                    final Cursor items = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + IdOfAttributesPK + "' ORDER BY SequenceNo,Name", null);
                    AlertDialog dia = new AlertDialog.Builder(this)
                            .setTitle( LanguageAndThemeHelper.getValue("Choose"))
                            .setSingleChoiceItems(items, -1,"Name", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                    // which is the row position in the cursor's sort order, so the
                                    // cursor is moved there before reading columns.
                                    items.moveToPosition(which);
                                    // Concatenating with "" turns a null column into the text
                                    // "null", so ExtendedVal and listValue are never null. A null
                                    // Value therefore becomes "null" (length 4), and the empty
                                    // check below catches only a truly empty string.
                                    String ExtendedVal = ""+items.getString(items.getColumnIndex("ExtendedValue"));
                                    listValue = ""+items.getString(items.getColumnIndex("Value"));
                                    listName = items.getString(items.getColumnIndex("Name"));
                                    ContentValues dataToInsert;
                                    // With an empty list Value, the Attributes Value and
                                    // ExtendedValue columns are left as they were, and only
                                    // AttributeValue is set to the item's Name. The label put in
                                    // listValue here is not written to the table in this handler.
                                    if(listValue.length()==0)
                                    {
                                        if(isRequired==1)
                                            listValue= LanguageAndThemeHelper.getValue("Required");
                                        else
                                            listValue= LanguageAndThemeHelper.getValue("Optional");
                                    }
                                    else
                                    {
                                        dataToInsert = new ContentValues();
                                        dataToInsert.put("Value",listValue);
                                        dataToInsert.put("ExtendedValue",ExtendedVal);
                                        db.update("Attributes", dataToInsert, "_id=?",
                                                new String[] { Long.toString(IdOfAttributesPK) });
                                    }
                                    dataToInsert = new ContentValues();
                                    dataToInsert.put("AttributeValue", listName);
                                    db.update("Attributes", dataToInsert, "_id=?",
                                            new String[] { Long.toString(IdOfAttributesPK) });
                                    dialog.dismiss();
                                    // The cursor is closed only after a pick. Clear leaves it
                                    // open.
                                    items.close();
                                    callTheSameClass();
                                }
                            }).setNegativeButton( LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener()
                    {
                        // Clear empties Value first and then writes the fallback text to
                        // AttributeValue, the same rule as the date dialog's Clear.
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            ContentValues dataToInsert2 = new ContentValues();
                            dataToInsert2.put("Value","");
                            db.update("Attributes", dataToInsert2, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });
                            if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                listValue = placeHolderValue;
                            else
                            {
                                if(isRequired==1)
                                    listValue= LanguageAndThemeHelper.getValue("Required");
                                else
                                    listValue= LanguageAndThemeHelper.getValue("Optional");
                            }
                            ContentValues dataToInsert = new ContentValues();
                            dataToInsert.put("AttributeValue", listValue);
                            db.update("Attributes", dataToInsert, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });
                            callTheSameClass();
                        }
                    }).create();

                    return dia;
                }


            }
        }
    }


    /**
     * Single-line entry: the dialog is prefilled with the stored Value and titled with the row's
     * Name. Input is checked against the row's Regex column, and the Hint is shown if it fails.
     */
    protected void alertDialogForTextEntry()
    {
        String valueName = "";
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate( R.layout.alert_dialog_text_entry1, null);
        final EditText test1 = (EditText) textEntryView.findViewById(R.id.ValueOfDialogEntry);
        Cursor cu7 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
        if (cu7 != null) {
            // _id selects at most one row, so the loop just copies that row's columns.
            while (cu7.moveToNext()) {
                String ActualValue = cu7.getString(cu7.getColumnIndex("Value"));
                valueName = cu7.getString(cu7.getColumnIndex("Name"));
                test1.setText(ActualValue);
            }
        }
        cu7.close();
        new AlertDialog.Builder(this)
                .setTitle(valueName)
                .setView(textEntryView)
                .setPositiveButton( LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        String attValueTextEntry = test1.getText().toString();

                        // Line breaks become spaces, so "a\nb" is stored as "a b". Only \n is
                        // replaced, not \r.
                        attValueTextEntry = attValueTextEntry.replaceAll("[\n]", " ");
                        Cursor cu = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
                        String Regex = "";
                        String Hint = "";
                        if (cu != null)
                        {
                            while (cu.moveToNext())
                            {
                                Regex = cu.getString(cu.getColumnIndex("Regex"));
                                Hint = cu.getString(cu.getColumnIndex("Hint"));
                                cu.getString(cu.getColumnIndex("AttributeValue"));

                            }
                        }
                        cu.close();
                        // String.matches needs the whole entry to match. If no row was found,
                        // Regex stays "", and then only an empty entry passes. A null Regex column
                        // would throw here.
                        if (attValueTextEntry.matches(Regex))
                        {
                            // A blank entry counts as clearing only after it has passed the regex,
                            // which checks the untrimmed text. Value becomes empty and
                            // AttributeValue gets the placeholder or the Required/Optional label.
                            if(attValueTextEntry.trim().length()==0)
                            {
                                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                    attValueTextEntry = placeHolderValue;
                                else
                                {
                                    if(isRequired==1)
                                        attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
                                    else
                                        attValueTextEntry= LanguageAndThemeHelper.getValue("Optional");
                                }
                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("Value","");
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });
                            }else{
                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("Value",attValueTextEntry);
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });
                            }

                            // CHANGING VALUE IN TABLE OF ATTRIBUTES
                            ContentValues dataToInsert = new ContentValues();
                            dataToInsert.put("AttributeValue", attValueTextEntry);
                            db.update("Attributes", dataToInsert, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });

                            callTheSameClass();
                        }
                        else
                        {
                            alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
                        }

                    }

                }).setNegativeButton( LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String attValueTextEntry;
                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                    attValueTextEntry = placeHolderValue;
                else
                {
                    if(isRequired==1)
                        attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
                    else
                        attValueTextEntry= LanguageAndThemeHelper.getValue("Optional");
                }
                ContentValues dataToInsert = new ContentValues();
                dataToInsert.put("Value", "");
                db.update("Attributes", dataToInsert, "_id=?",
                        new String[] { Long.toString(IdOfAttributesPK) });
                ContentValues dataToInsert2 = new ContentValues();
                dataToInsert2.put("AttributeValue",attValueTextEntry );
                db.update("Attributes", dataToInsert2, "_id=?",
                        new String[] { Long.toString(IdOfAttributesPK) });
                callTheSameClass();
            }
        }).show();
    }


    /**
     * Same flow as alertDialogForTextEntry, but line breaks are kept. After a successful save, the
     * field is emptied.
     */
    protected void alertDialogForTextFreeEntry()
    {
        String valueName = "";
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView3 = factory.inflate(R.layout.alert_dialog_text_entry2, null);
        final EditText test2 = (EditText) textEntryView3.findViewById(R.id.ValueOfDialogEntry2);
        Cursor cu8 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
        if (cu8 != null) {
            while (cu8.moveToNext()) {
                String ActualValue = cu8.getString(cu8.getColumnIndex("Value"));
                valueName = cu8.getString(cu8.getColumnIndex("Name"));
                test2.setText(ActualValue);
            }
        }
        cu8.close();
        new AlertDialog.Builder(this)
                .setTitle(valueName)
                .setView(textEntryView3)
                .setPositiveButton( LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener()

                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {

                        String attValueTextEntry = test2.getText().toString();

                        Cursor cu9 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
                        String Regex = "";
                        String Hint = "";

                        if (cu9 != null)
                        {
                            while (cu9.moveToNext())
                            {

                                Regex = cu9.getString(cu9.getColumnIndex("Regex"));
                                Hint = cu9.getString(cu9.getColumnIndex("Hint"));
                                cu9.getString(cu9.getColumnIndex("AttributeValue"));

                            }
                        }
                        cu9.close();
                        if (attValueTextEntry.matches(Regex)) {
                            if(attValueTextEntry.trim().length()==0)
                            {
                                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                    attValueTextEntry = placeHolderValue;
                                else
                                {
                                    if(isRequired==1)
                                        attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
                                    else
                                        attValueTextEntry= LanguageAndThemeHelper.getValue("Optional");
                                }
                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("Value","");
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });
                            }else{
                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("Value",attValueTextEntry);
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });
                            }
                            ContentValues dataToInsert = new ContentValues();
                            dataToInsert.put("AttributeValue",attValueTextEntry);
                            db.update("Attributes", dataToInsert, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });

                            callTheSameClass();
                            // The field is emptied only after a save that passed the regex. A
                            // failed match keeps the typed text.
                            test2.setText("");
                        } else {

                            alertbox("Warning", Hint);

                        }
                    }
                }).setNegativeButton( LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String attValueTextEntry;
                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                    attValueTextEntry = placeHolderValue;
                else
                {
                    if(isRequired==1)
                        attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
                    else
                        attValueTextEntry= LanguageAndThemeHelper.getValue("Optional");
                }
                ContentValues dataToInsert = new ContentValues();
                dataToInsert.put("Value", "");
                db.update("Attributes", dataToInsert, "_id=?",
                        new String[] { Long.toString(IdOfAttributesPK) });
                ContentValues dataToInsert2 = new ContentValues();
                dataToInsert2.put("AttributeValue",attValueTextEntry );
                db.update("Attributes", dataToInsert2, "_id=?",
                        new String[] { Long.toString(IdOfAttributesPK) });
                callTheSameClass();
            }
        }).show();
    }
}
