/*
 * Lists the current user's units from the local UnitAgent table, refreshing them from the server
 * first when needed. The user id comes from default shared preferences and the database from
 * SharedContent.db. A server fetch starts when that user's UserAccount row has IsUnitAgentLoaded
 * 0, and on every pull-to-refresh. getUnitAgentprogressBar runs GetAgentUnitList on a background
 * thread and records the outcome in status. handler7 then, on the main thread, hides the progress
 * bar, ends the refresh animation through GetDataTask and, if the fetch succeeded and the device
 * is online, requeries with getAll and rebuilds the adapter. Tapping a unit opens
 * UnitAgentInteacror with that row's _id and UnitId.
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
import com.midatra.actware.roid.services.GetAgentUnitList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

public class UnitAgent extends Activity implements View.OnClickListener
{

	Parcelable		mYourObject;

	SQLiteDatabase	db								= null;
	int				userID							= 0;
	int				_idOfUnit						= 0;
	ProgressDialog	myProgressDialog				= null;
	ListView		unitAgent						= null;
	Cursor			model							= null;
	AccountAdapter	adapter							= null;
	PullToRefreshListView	pullToRefreshView		= null;
	ImageView		BTN_Up							= null;
	Button			BTN_More						= null;
	TextView		TV_Title						= null;
	ImageButton		IMG_Btn							= null;
	int				_idSubUnitPK					= 0;
	int				interactorID					= 0;
	/**
	 * Copied from the user's UserAccount row in onCreate; 0, or no matching row, means a server
	 * fetch is started.
	 */
	int				IsUnitAgentLoaded				= 0;
	ProgressBar		progressBar						= null;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{

		super.onCreate( savedInstanceState );
		setContentView( R.layout.my_agent );

		// This must run before the title is set, because it is what assigns TV_Title.
		initialComponentDec();

		TV_Title.setText( LanguageAndThemeHelper.getValue( "Units" ) );

		unitAgent = (ListView) findViewById( android.R.id.list );
		pullToRefreshView = (PullToRefreshListView) findViewById( R.id.pull_to_refresh_listview );

		if ( savedInstanceState != null )
		{
			// The Activity is being restored!
			mYourObject = savedInstanceState.getParcelable( "yourObject" );
		}

		if ( !checkInternetConnection() )
		{
			Toast.makeText( UnitAgent.this, LanguageAndThemeHelper.getValue( "ConnectionMSG" ), Toast.LENGTH_LONG )
					.show();
		}

		db = SharedContent.db;

		// Falls back to 0 when no user id is stored, so the queries below then match rows with id
		// '0'.
		userID = PreferenceManager.getDefaultSharedPreferences( UnitAgent.this ).getInt( "UserID", 0 );

		Cursor curToCheckProviderLoaded = db.rawQuery( "SELECT * FROM UserAccount WHERE _id='" + userID + "'", null );
		if ( curToCheckProviderLoaded != null )
		{
			// When several rows match, the last one's flag wins; when none do, the field keeps its
			// initial 0 and a fetch is triggered.
			while ( curToCheckProviderLoaded.moveToNext() )
			{
				IsUnitAgentLoaded = curToCheckProviderLoaded.getInt( curToCheckProviderLoaded
						.getColumnIndex( "IsUnitAgentLoaded" ) );
			}
		}
		curToCheckProviderLoaded.close();

		if ( IsUnitAgentLoaded == 0 )
		{
			// The fetch runs on a worker thread, so the local rows are shown at once below and
			// replaced later by handler7.
			getUnitAgentprogressBar();

		}

		model = getAll( db );
		// The activity then manages the cursor's lifecycle along with its own.
		startManagingCursor( model );
		adapter = new AccountAdapter( model );
		unitAgent.setAdapter( adapter );
		unitAgent.setOnItemClickListener( onListClick );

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
				Intent i = new Intent( UnitAgent.this, HomePageActivity.class );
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

	public void initialComponentDec()
	{

		BTN_Up = (ImageView) findViewById( R.id.Up );
		BTN_More = (Button) findViewById( R.id.More );
		TV_Title = (TextView) findViewById( R.id.TitleTXT_Bar );

		// More is hidden and disabled here, although its click is still routed to onClick.
		BTN_More.setVisibility( View.GONE );
		BTN_More.setEnabled( false );

		BTN_Up.setOnClickListener( this );
		BTN_More.setOnClickListener( this );
		TV_Title.setOnClickListener( this );
	}

	/**
	 * Row holder kept in each row view's tag, so the TextView lookup happens once per inflated row
	 * rather than on every bind.
	 */
	class AccountWrapper
	{
		private TextView	UnitName	= null;
		private View	row		= null;

		AccountWrapper(View row)
		{
			this.row = row;
		}

		void populateFrom( Cursor c )
		{
			getUnitName().setText( c.getString( c.getColumnIndex( "Name" ) ) );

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

	class AccountAdapter extends CursorAdapter
	{
		AccountAdapter(Cursor c)
		{
			super( UnitAgent.this, c );
		}

		@Override
		public void bindView( View row, Context ctxt, Cursor c )
		{
			// Every row passed here was made by newView, which always sets an AccountWrapper as
			// the tag.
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

	// for Select List of record in UnitAgent Table from DataBase

	Cursor getAll( SQLiteDatabase db )
	{
		// Returns null if rawQuery throws an SQLException; otherwise the open cursor is handed to
		// the caller, which passes it to startManagingCursor.
		Cursor cur = null;
		try
		{
			db.beginTransaction();
			cur = db.rawQuery( "SELECT * FROM UnitAgent" + " WHERE UserIDFK='" + userID + "' ", null );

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
																int unitAgentActu = 0;

																// The shared model cursor is repositioned to the
																// tapped row before reading its _id and UnitId.
																model.moveToPosition( position );

																_idOfUnit = model.getInt( model.getColumnIndex( "_id" ) );
																unitAgentActu = model.getInt( model.getColumnIndex( "UnitId" ) );

																Intent intent = new Intent( UnitAgent.this,
																							UnitAgentInteacror.class );

																Bundle bundle = new Bundle();
																bundle.putInt( "UnitIDPK", _idOfUnit );
																bundle.putInt( "UnitID", unitAgentActu );
																intent.putExtras( bundle );

																startActivity( intent );

															}
														};

	String	responseResultForGetUnitList	= "";

	/**
	 * Written by the worker thread in getUnitAgentprogressBar and read by handler7 once the
	 * thread's message arrives.
	 */
	boolean	status							= false;

	public void getUnitAgentprogressBar()
	{

		// The bar is shown here and hidden only in handler7, which always receives a message when
		// the thread ends.
		progressBar = (ProgressBar) findViewById( R.id.progressbar );
		progressBar.setVisibility( View.VISIBLE );

		new Thread()
		{
			@Override
			public void run()
			{

				try
				{

					GetAgentUnitList getAgentUnitList = new GetAgentUnitList( UnitAgent.this, userID, db );
					getAgentUnitList.getAgentUnitList();
					status = true;

				}
				catch (Exception e)
				{
					// Any failure inside GetAgentUnitList is caught here, so the thread always
					// reaches the message below.
					status = false;
				}

				// Sending the message in both outcomes lets the main thread hide the bar and end
				// the refresh whether or not the fetch worked.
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

										// GetDataTask does nothing in the background; it only
										// serves to call onRefreshComplete on the UI thread.
										GetDataTask  task = new GetDataTask();
										task.execute( );

										// Connectivity is checked again after the fetch; when
										// offline, the list is not rebuilt even if status is true.
										if ( !checkInternetConnection() )
										{
											Toast.makeText( UnitAgent.this,
															LanguageAndThemeHelper.getValue( "ConnectionMSG" ),
															Toast.LENGTH_SHORT ).show();
										}
										else
										{
											if ( status == true )
											{
												// The table is requeried so any rows stored by the
												// fetch appear, and the adapter is rebuilt around
												// the new cursor.
												model = getAll( db );

												startManagingCursor( model );

												adapter = new AccountAdapter( model );

												unitAgent.setAdapter( adapter );

												unitAgent.setOnItemClickListener( onListClick );

											}
											else
											{
												Toast.makeText( UnitAgent.this,
																LanguageAndThemeHelper.getValue( "ServerDown" ),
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
	 * Task with an empty background step; its onPostExecute ends the pull-to-refresh animation.
	 */
	private  class GetDataTask extends AsyncTask<Void, Void, String[]>
	{

		@Override
		protected String[] doInBackground( Void... params ) {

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
