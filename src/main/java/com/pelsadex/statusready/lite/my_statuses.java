/*
 * Shows the user's saved statuses from the my_statuses table in SB.db, with tap-to-copy and
 * long-press copy-and-open-feed, plus menu items to add, get help, go home or delete everything.
 * Three integer preferences steer onCreate: one makes sure a placeholder row exists, one decides
 * whether the empty-book dialog appears, and one shows the welcome text once. The list always
 * skips the first cursor row, which the placeholder is meant to fill, and reverses the tokens
 * AddtoMy put in place of punctuation. AddtoMy sets the empty-book flag on save, and Delete All
 * clears it and the placeholder flag so the next open starts over.
 */
package com.pelsadex.statusready.lite;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class my_statuses extends ListActivity {
	
	static int numOfStatuses = 13;
	SharedPreferences prefs;
	/**
	 * Set once the placeholder row has been inserted; Delete All resets it to 0.
	 */
	final String inserted = "FirstEntryIN";
	/**
	 * The value each flag is set to once done, and compared with. An unset flag reads as 0 and so
	 * counts as not done.
	 */
	int done = 1;
	/**
	 * Set by AddtoMy after a save and reset by Delete All; while unset, the empty-book dialog
	 * shows on every open.
	 */
	final String shown = "My_statusShow";
	/**
	 * Set after the welcome dialog first shows and never reset by this class, so Delete All does
	 * not bring the welcome back.
	 */
	final String hello = "IMadeIt";
    
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_list);
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        // All three default to 0 when unset, which differs from done and so triggers each block
        // below on a fresh preference store.
        int alreadyIN = prefs.getInt(inserted, 0);
        int alreadySh = prefs.getInt(shown, 0);
        int herefirst = prefs.getInt(hello, 0);
        
        // The flag is committed only after the insert and close, so an exception before then
        // leaves it unset and the placeholder is tried again on the next open.
        if (done != alreadyIN)
        {
        	// Insert a placeholder row; it is skipped when the list is read below
        	SQLiteDatabase db3 = openOrCreateDatabase("SB.db", MODE_PRIVATE,null);
       	 	db3.execSQL("CREATE TABLE IF NOT EXISTS my_statuses (id INTEGER PRIMARY KEY AUTOINCREMENT, status VARCHAR);");
       	 	db3.execSQL("INSERT INTO my_statuses (status)VALUES('DEFAULT STATUS (NULL)');");
       	 	db3.close();
       	 	
       	 	SharedPreferences.Editor ed1 = prefs.edit();
		    ed1.putInt(inserted,done);
		    ed1.commit();
        }

        
		// This flag is not written here, so the dialog repeats on each open until a save in
		// AddtoMy sets it.
		if (done != alreadySh)
		{
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)					
			.setTitle("Oops!")
			.setMessage("Looks like you don't have any statuses in your Status Book yet. To add a status push Menu and select New. (Menu>New)")
			.setPositiveButton("Close", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();}
			}).show();
			
		}
		
		
		// Unlike the empty-book flag, this one is committed right after the dialog is shown, so
		// the welcome appears only on the first open.
		if (done != herefirst)
		{
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)					
			.setTitle("Welcome")
			.setMessage("Welcome to the My Status Book section of this app. " +
						"Ever had a status in your head you really wanted to share " +
						"but you didn't have internet? Have you ever come up with a hiliarious status " +
						"but just recently broke up with your girlfriend or boyfriend and instead you're " +
						"obligated to post something dramatic? Well here's the solution! Here you will be able to " +
						"save statuses for posting at a later date. All these statuses will be saved to your " +
						"phone (so they are private to your phone and your phone only). They are also saved " +
						"in 'postable' form which means if you click on a status it will copy it to the " +
						"clipboard, and if you long press a staus it will launch Facebook and copy it to the " +
						"clipboard ready to be posted! Have fun and happy Statusing!")
			.setPositiveButton("Close", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					
					dialog.dismiss();
					}
			}).show();
			
			SharedPreferences.Editor ed1 = prefs.edit();
		    ed1.putInt(hello,done);
		    ed1.commit();
			
		}
        
        
        
        
        SQLiteDatabase db = openOrCreateDatabase("SB.db", MODE_PRIVATE,null);
        db.execSQL("CREATE TABLE IF NOT EXISTS my_statuses (id INTEGER PRIMARY KEY AUTOINCREMENT, status VARCHAR);");
        Cursor cur=db.rawQuery("SELECT * FROM my_statuses",null);
        
        cur.moveToFirst();
	    
	    // The count minus one matches the loop below, which reads every row after the first: with
	    // the placeholder plus two saved statuses the count is 3 and the array has 2 slots. This
	    // sizing depends on the placeholder row that the block above inserts whenever its flag is
	    // unset.
	    String[] Statuses = new String[cur.getCount()-1];
	    
	    	    
	    int i=0;
		// Decoding applies the same tokens in the same order as AddtoMy's encoding, so "Hi
		// 9982f9982e" comes back as "Hi :)". A token such as 99821a is not matched by 9982a
		// because its fifth character is 1.
		while(cur.moveToNext())
		{
				// Decode the characters encoded when the status was saved
				String Stat = cur.getString(cur.getColumnIndex("status"))
					.replace("9982a","'")
					.replace("9982b","&")
					.replace("9982c","*")
					.replace("9982d","(")
					.replace("9982e",")")
					.replace("9982f",":")
					.replace("9982g",";")
					.replace("9982h","/")
					.replace("9982i","+")
					.replace("9982j","=")
					.replace("9982k","^")
					.replace("9982l","$")
					.replace("9982m","#")
					.replace("9982n","@")
					.replace("9982o","`")
					.replace("9982p","~")
					.replace("9982q","%")
					.replace("9982r","-")
					.replace("9982s","_")
					.replace("9982t","{")
					.replace("9982u","}")
					.replace("9982v","[")
					.replace("9982w","]")
					.replace("9982x","\\")
					.replace("9982y","|")
					.replace("9982z",",")
					.replace("99821a",".")
					.replace("99821b","!")
					.replace("99821c","?")
					.replace("99821d","<")
					.replace("99821e",">");
				
				Statuses[i] = Stat;
				i++;

		}
		
	    cur.close();
	    db.close();
	    
	    
	    
	    
	    // The list is built only in onCreate, so new rows appear only when this activity is
	    // created again.
	    setListAdapter(new ArrayAdapter<String>(this, R.layout.status_style, Statuses));

        ListView lv = (ListView)findViewById(android.R.id.list);
        lv.setTextFilterEnabled(true);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                  public void onItemClick(AdapterView<?> parent, View view,
                                                          int position, long id) {
                                  	Toast.makeText(getApplicationContext(), "Status copied to clipboard!", Toast.LENGTH_SHORT).show();
									ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	   								// The cast relies on the status_style row view being a
	   								// TextView; its text is the decoded status.
	   								String ClipStatus = ((TextView) view).getText().toString();
	   								clipboard.setText(ClipStatus);
	   								
								    }
       	 });
	  
        
        
        lv.setLongClickable(true);
        
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        
        						public boolean onItemLongClick(AdapterView<?> parent, View targetView,
        						int position, long id) {
        							
        							// The status is copied before the launch so it is ready to
        							// paste in whichever app opens the feed URI.
        							Toast.makeText(getApplicationContext(), "Launching Facebook. Please Wait...", Toast.LENGTH_LONG).show();
									Toast.makeText(getApplicationContext(), "Status copied and ready to be pasted!", Toast.LENGTH_LONG).show();
									ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	   								String FBstatus = ((TextView) targetView).getText().toString(); 
	   								clipboard.setText(FBstatus);
	   								
	   								
	   								String uri = "fb://feed";
        							Intent launchFB = new Intent( Intent.ACTION_VIEW, Uri.parse(uri));
       								try{
        							startActivity(launchFB);
	  								}
        							catch( ActivityNotFoundException e ) {
        							// Facebook app not installed: fall back to the mobile site
        							String uriMobile = "http://touch.facebook.com/";
       								Intent launchFBM = new Intent( Intent.ACTION_VIEW, Uri.parse(uriMobile));
        							startActivity(launchFBM);
       								}
        							
        							// Returning true consumes the long press, so the tap listener
        							// does not also copy.
        							return true;
        						}});
        
        
	
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    		MenuInflater inflater = getMenuInflater();
    			inflater.inflate(R.menu.my_status_menu, menu);
        			return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	switch (item.getItemId()) {
    	case R.id.creNew:
    		// This screen finishes rather than refreshing itself; its list is rebuilt only when
    		// onCreate runs again.
    		Intent openConnectPoint3 = new Intent("com.pelsadex.statusready.lite.ADDTOMY"); 
			startActivity(openConnectPoint3);
			finish();
    		break;
    		
    	case R.id.helpMB:
    	new AlertDialog.Builder(this)
    		.setIcon(android.R.drawable.ic_dialog_alert)
    			.setTitle("Help")
    				.setMessage("Welcome to the My Status Book section of this app. " +
							"Ever had a status in your head you really wanted to share " +
							"but you didn't have internet? Have you ever come up with a hiliarious status " +
							"but just recently broke up with your girlfriend or boyfriend and instead you're " +
							"obligated to post something dramatic? Well here's the solution! Here you will be able to " +
							"save statuses for posting at a later date. All these statuses will be saved to your " +
							"phone (so they are private to your phone and your phone only). They are also saved " +
							"in 'postable' form which means if you click on a status it will copy it to the " +
							"clipboard, and if you long press a staus it will launch Facebook and copy it to the " +
							"clipboard ready to be posted! Have fun and happy Statusing! Start out by pushing Menu and then selecting " +
							"New (MENU>NEW). To delete all statuses push Menu and select Delete All (MENU>DELETE ALL). To go to the app's " +
							"Home screen push Menu and select Home (MENU>HOME).")
    					.setPositiveButton("Close", new DialogInterface.OnClickListener(){
    						public void onClick(DialogInterface dialog, int which) {
    							
    							dialog.dismiss();}
    															}).show();
    		break;

    	case R.id.homeMB:
    		
    		
    		
    		finish();
    		break;
    		
    	case R.id.delAll:
    		// Nothing is deleted unless Yes is pressed; No only dismisses.
    		new AlertDialog.Builder(my_statuses.this)
    		.setIcon(android.R.drawable.ic_dialog_alert)					
    		.setTitle("WARNING!")
    		.setMessage("Are you sure you would like to delete all status currently in My Statusable Book? " +
    					"(This CAN NOT be undone)")
    		.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
    			public void onClick(DialogInterface dialog, int which) {
    			dialog.dismiss();
    			
    			
    			
    			// The table is created first so the DROP cannot fail on a missing table. It is
    			// then recreated empty on a fresh handle, so later reads and inserts find it.
    			SQLiteDatabase db2 = openOrCreateDatabase("SB.db", MODE_PRIVATE,null);
    			db2.execSQL("CREATE TABLE IF NOT EXISTS my_statuses (id INTEGER PRIMARY KEY AUTOINCREMENT, status VARCHAR);");
    			db2.execSQL("DROP TABLE my_statuses;");
    			db2.close();
    			
    			SQLiteDatabase db3 = openOrCreateDatabase("SB.db", MODE_PRIVATE,null);
    			db3.execSQL("CREATE TABLE IF NOT EXISTS my_statuses (id INTEGER PRIMARY KEY AUTOINCREMENT, status VARCHAR);");
    			db3.close();
    			
    			// Resetting both flags makes the next open reinsert the placeholder and show the
    			// empty-book dialog again; the welcome flag is left set.
    			SharedPreferences.Editor edit = prefs.edit();
    			edit.putInt(inserted, 0);
    			edit.commit();
    			
    			SharedPreferences.Editor edit5 = prefs.edit();
    			edit5.putInt(shown, 0);
    			edit5.commit();
    			
    			Intent openConnectPoint = new Intent("com.pelsadex.statusready.lite.HOME"); 
    			startActivity(openConnectPoint);
    			finish();
    			
    			
    			// The toast is built from the application context, so it still shows after this
    			// activity finishes.
    			Toast.makeText(getApplicationContext(), "All statuses in My Status Book deleted!", Toast.LENGTH_LONG).show();

    			
    			}})
    			.setNegativeButton("No", new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which) {
    					dialog.dismiss();
    																
    				}
    			}).show();	
    			
    			
    	}
    	// Every branch falls through to false, including handled items.
    	return false;
    }

}
