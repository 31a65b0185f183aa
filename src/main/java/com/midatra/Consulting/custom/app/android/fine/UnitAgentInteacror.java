/*
 * Lists the interactors that belong to one unit, and leads either to an interactor's catalog or to
 * their profile. It reads the SubUnitAgent rows whose UnitIDFK equals the UnitIDPK extra sent by
 * UnitAgent. It uses the same flow as the unit list: the UserAccount flag IsSubUnitAgentLoaded
 * decides whether onCreate starts a fetch, pull-to-refresh always starts one, and handler7
 * rebuilds the list after GetInteractorList runs on a worker thread. Tapping a row opens
 * InteractorCatalog. A long press stores that row's values in fields and registers a context menu,
 * whose single item opens MyProfile with those values. onResume zeroes several step and interactor
 * preference keys each time the screen comes forward.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.services.GetInteractorList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

public class UnitAgentInteacror extends Activity implements View.OnClickListener
{

	Parcelable		mYourObject;

	SQLiteDatabase	db								= null;
	int				userID							= 0;
	int				_idOfUnit						= 0;
	ProgressDialog	myProgressDialog				= null;
	ListView		unitList						= null;
	Cursor			model							= null;

	UnitAdapter		adapter							= null;
	PullToRefreshListView	pullToRefreshView		= null;
	ImageView		BTN_Up							= null;
	Button			BTN_More						= null;
	TextView		TV_Title						= null;
	ImageButton		IMG_Btn							= null;
	int				_idSubUnitPK					= 0;
	int				interactorID					= 0;
	/**
	 * Taken from the UnitIDPK extra, the UnitAgent row's _id; it filters getAll and is also sent
	 * to GetInteractorList.
	 */
	int				unitAgentPK						= 0;
	/**
	 * Taken from the UnitID extra, the unit's own id; it is passed to GetInteractorList.
	 */
	int				unitAgent						= 0;
	/**
	 * This field and the three below are set by onListLongClick and read by the context menu
	 * callbacks, so they always hold the last long-pressed row.
	 */
	String  			interactorName				= "";
	String 			imagePath					    = "";
	int             userInterActorIDPK           = 0;
	int             userInterActorID           = 0;
	int				IsSubUnitAgentLoaded			= 0;
	ProgressBar		progressBar						= null;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{

		super.onCreate( savedInstanceState );
		setContentView( R.layout.my_agent );

		unitList = (ListView) findViewById( android.R.id.list );

		pullToRefreshView = (PullToRefreshListView) findViewById( R.id.pull_to_refresh_listview );

		// This must come before the title is set, because it assigns TV_Title.
		initialComponentDec();

		// getExtras returns null when the activity is started without extras; this screen relies
		// on UnitAgent always sending both keys.
		Bundle bundle = getIntent().getExtras();
		unitAgentPK = bundle.getInt( "UnitIDPK" );
		unitAgent = bundle.getInt( "UnitID" );

		TV_Title.setText( LanguageAndThemeHelper.getValue( "Interactor" ) );

		if ( savedInstanceState != null )
		{
			// The Activity is being restored!
			mYourObject = savedInstanceState.getParcelable( "yourObject" );
		}

		if ( !checkInternetConnection() )
		{
			Toast.makeText( UnitAgentInteacror.this, LanguageAndThemeHelper.getValue( "ConnectionMSG" ),
							Toast.LENGTH_LONG ).show();
		}

		db = SharedContent.db;

		userID = PreferenceManager.getDefaultSharedPreferences( UnitAgentInteacror.this ).getInt( "UserID", 0 );

		Cursor curToCheckProviderLoaded = db.rawQuery( "SELECT * FROM UserAccount WHERE _id='" + userID + "'", null );
		if ( curToCheckProviderLoaded != null )
		{
			// The last matching row's flag wins; with no row, the field stays 0 and a fetch
			// starts.
			while ( curToCheckProviderLoaded.moveToNext() )
			{
				IsSubUnitAgentLoaded = curToCheckProviderLoaded.getInt( curToCheckProviderLoaded
						.getColumnIndex( "IsSubUnitAgentLoaded" ) );
			}
		}
		curToCheckProviderLoaded.close();

		if ( IsSubUnitAgentLoaded == 0 )
		{
			// The fetch runs off the main thread, so the current local rows are shown below at
			// once.
			getUnitAgentprogressBar();

		}

		model = getAll( db );

		startManagingCursor( model );

		adapter = new UnitAdapter( model );

		unitList.setAdapter( adapter );

		unitList.setOnItemClickListener( onListClick );

		// handler7 sets only the click listener again, but this long-click listener stays
		// attached, because setAdapter does not clear a ListView's listeners.
		unitList.setOnItemLongClickListener( onListLongClick );

		pullToRefreshView.setOnRefreshListener( new PullToRefreshBase.OnRefreshListener()
		{

			@Override
			public void onRefresh() {
				getUnitAgentprogressBar();

			}
		}

		);

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onClick( View v )
	{

		switch ( v.getId() )
		{

			case R.id.Up:

				finish();

				break;
			case R.id.More:
			{
				Intent i = new Intent( UnitAgentInteacror.this, HomePageActivity.class );
				Bundle bun = new Bundle();
				bun.putInt( "PageID", 1 );
				bun.putInt( "isAsDialoge", 1 );
				i.putExtras( bun );
				startActivity( i );
			}
			default:
				break;
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Each of the five keys is reset to 0 with its own editor and a synchronous commit, every
		// time this screen resumes, including on return from InteractorCatalog or MyProfile.
		PreferenceManager.getDefaultSharedPreferences( UnitAgentInteacror.this ).edit()
				.putInt( "SourceServiceStepID", 0 ).commit();

		PreferenceManager.getDefaultSharedPreferences( UnitAgentInteacror.this ).edit().putInt( "stepIDActual", 0 )
				.commit();

		PreferenceManager.getDefaultSharedPreferences( UnitAgentInteacror.this ).edit().putInt( "InteractorID", 0 )
				.commit();

		PreferenceManager.getDefaultSharedPreferences( UnitAgentInteacror.this ).edit().putInt( "stepID", 0 ).commit();

		PreferenceManager.getDefaultSharedPreferences( UnitAgentInteacror.this ).edit().putInt( "requesterID", 0 )
				.commit();

	}

	public void initialComponentDec()
	{

		BTN_Up = (ImageView) findViewById( R.id.Up );
		BTN_More = (Button) findViewById( R.id.More );
		TV_Title = (TextView) findViewById( R.id.TitleTXT_Bar );

		BTN_More.setVisibility( View.GONE );
		BTN_More.setEnabled( false );

		BTN_Up.setOnClickListener( this );
		BTN_More.setOnClickListener( this );
		TV_Title.setOnClickListener( this );
	}

	/**
	 * Same holder pattern as the unit list, here showing the FullName column.
	 */
	class AccountWrapper
	{
		private TextView	UnitName	= null;
		private View		row			= null;

		AccountWrapper(View row)
		{
			this.row = row;
		}

		void populateFrom( Cursor c )
		{
			getUnitName().setText( c.getString( c.getColumnIndex( "FullName" ) ) );

		}

		TextView getUnitName()
		{
			if ( UnitName == null )
			{
				UnitName = (TextView) row.findViewById( R.id.UnitName );
			}

			return UnitName;
		}

	}

	class UnitAdapter extends CursorAdapter
	{
		UnitAdapter(Cursor c)
		{
			super( UnitAgentInteacror.this, c );
		}

		@Override
		public void bindView( View row, Context ctxt, Cursor c )
		{
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom( c );
		}

		@Override
		public View newView( Context ctxt, Cursor c, ViewGroup parent )
		{
			View row = getLayoutInflater().inflate( R.layout.row_of_list_of_unit_agent, parent, false );
			AccountWrapper wrapper = new AccountWrapper( row );
			row.setTag( wrapper );
			wrapper.populateFrom( c );
			return row;
		}
	}

	Cursor getAll( SQLiteDatabase db )
	{
		// Returns null if the query throws an SQLException; only rows whose UnitIDFK equals
		// unitAgentPK are selected.
		Cursor cur = null;
		try
		{
			db.beginTransaction();

			cur = db.rawQuery( "SELECT * FROM SubUnitAgent" + "  WHERE UnitIDFK='" + unitAgentPK + "' ", null );

			db.setTransactionSuccessful();

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.endTransaction();
		}
		return cur;
	}

	private AdapterView.OnItemClickListener	onListClick	= new AdapterView.OnItemClickListener()
														{
															@Override
															public void onItemClick(
																	AdapterView<?> parent,
																	View view,
																	int position,
																	long id )
															{

																int UseridFK = 0;
																String FullName= "";
																int interactorID = 0;

																// The shared cursor is moved to the tapped row; its
																// UserUdFK is sent under the key idSubUnitPK.
																model.moveToPosition( position );
																UseridFK =  model.getInt( model.getColumnIndex( "UserUdFK" ) );
																interactorID =  model.getInt( model.getColumnIndex( "InteractorID" ) );
																FullName =  model.getString( model.getColumnIndex( "FullName" ) );

																Intent intent =new Intent(UnitAgentInteacror.this,InteractorCatalog.class);

																Bundle bun = new Bundle();
																bun.putInt("idSubUnitPK", UseridFK );
																bun.putInt("interactorID", interactorID );
																bun.putString("FullName", FullName );
																intent.putExtras( bun );
																startActivity(intent);

															}
														};


	@Override
		public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
		{
			// The header uses the name stored by the last long press, which runs before the menu
			// is built.
			super.onCreateContextMenu( menu, v, menuInfo );
			menu.setHeaderTitle( interactorName );
			menu.setHeaderIcon(android.R.drawable.ic_menu_info_details);

			// The item takes the list view's id, which onListLongClick has just set to the
			// interactor id; it is the only item and is in group 0.
			menu.add( 0, v.getId(), 0, LanguageAndThemeHelper.getValue( "Interactor" ));
		}

		@Override
		public boolean onContextItemSelected( MenuItem item )
		{

			// Every item added in onCreateContextMenu uses group 0, so selecting any of them opens
			// MyProfile with the values from the last long press.
			if ( item.getGroupId() == 0 )
			{
				Intent intent = new Intent( UnitAgentInteacror.this, MyProfile.class );
				Bundle bun = new Bundle();

				// This puts the long-pressed row's UserUdFK, the interactor's own UserAccount row.
				bun.putInt( "userInterActorIDPK", userInterActorIDPK );

				bun.putInt( "interactorID", userInterActorID );
				bun.putString( "imagePath", imagePath );
				intent.putExtras( bun );
				startActivity( intent );
			}

			// Returning true marks the selection as handled, whatever its group.
			return true;
		}


		/**
		 * Stores the pressed row's values, then lets the list go on to show the context menu.
		 */
		private AdapterView.OnItemLongClickListener	onListLongClick	= new AdapterView.OnItemLongClickListener()
		{

			@Override
			public boolean onItemLongClick( AdapterView<?> parent, View view, int position,
					long id )
			{
				int interactor = 0;
				// This local userID shadows the field, so the preferences user id used by
				// GetInteractorList is left unchanged.
				int userID =0;
				String FirstName = "";

				model.moveToPosition( position );

				interactor = model.getInt( model.getColumnIndex( "InteractorID" ) );

				userID = model.getInt( model.getColumnIndex( "UserUdFK" ) );

				FirstName = model.getString( model.getColumnIndex( "FirstName" ) );

				userInterActorID = interactor;
				userInterActorIDPK = userID;
				interactorName = FirstName;
				// Registration happens inside the callback, before it returns, so the menu is
				// available from the first long press onward.
				registerForContextMenu( unitList );
				// The string round trip yields the same number; for example, interactor id 42
				// becomes "42" and then 42 again, which becomes the list's view id.
				unitList.setId( Integer.parseInt( "" + userInterActorID ) );
				// Returning false leaves the long press unconsumed, which is what lets the list
				// open the registered context menu.
				return false;

			}
		};


	boolean	status							= false;

	public void getUnitAgentprogressBar()
	{

		progressBar = (ProgressBar) findViewById( R.id.progressbar );
		progressBar.setVisibility( View.VISIBLE );

		new Thread()
		{
			@Override
			public void run()
			{

				try
				{
					GetInteractorList getInteractorList = new GetInteractorList( UnitAgentInteacror.this, userID, unitAgent,unitAgentPK,
							db );
					getInteractorList.getInteractorList();
					// status is read by handler7 only after the message below arrives.
					status = true;
				}
				catch (Exception e)
				{
					status = false;
				}

				// Sent on success and failure alike, so the bar is always hidden and the refresh
				// always ends.
				handler7.sendEmptyMessage( 0 );

			}
		}.start();

	}

	private Handler	handler7	= new Handler()
	{
		@Override
		public void handleMessage( Message msg )
		{

			progressBar.setVisibility( View.GONE );

			// The empty task's onPostExecute stops the pull-to-refresh animation on the UI thread.
			GetDataTask task = new GetDataTask();
			task.execute();

			// When offline, the list is left as it was, even after a successful fetch.
			if ( !checkInternetConnection() )
			{
				Toast.makeText( UnitAgentInteacror.this, LanguageAndThemeHelper.getValue( "ConnectionMSG" ),
								Toast.LENGTH_SHORT ).show();
			}
			else
			{
				if ( status == true )
				{
					// The table is requeried so interactors stored by the fetch are shown, and the
					// adapter is rebuilt around the new cursor.
					model = getAll( db );

					startManagingCursor( model );
					adapter = new UnitAdapter( model );
					unitList.setAdapter( adapter );
					unitList.setOnItemClickListener( onListClick );

				}
				else
				{
					Toast.makeText( UnitAgentInteacror.this, LanguageAndThemeHelper.getValue( "ServerDown" ),
									Toast.LENGTH_LONG ).show();
				}
			}

		}
	};


	public boolean checkInternetConnection()
	{
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Task with an empty background step, used only to call onRefreshComplete on the UI thread.
	 */
	private  class GetDataTask extends AsyncTask<Void, Void, String[]>
	{

		@Override
		protected String[] doInBackground( Void... params )
		{

			return null;
		}

		@Override
		protected void onPostExecute( String[] result )
		{
			// Call onRefreshComplete when the list has been refreshed.
			pullToRefreshView.onRefreshComplete();

			super.onPostExecute( result );
		}

	}
}
