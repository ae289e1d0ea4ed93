/*
 * Shows a list of status lines read from a raw text resource and lets the user copy one or hand it
 * to Facebook. The lines go into a static array that backs the list adapter, so every instance of
 * this screen shares and rewrites it. A tap copies a row's text to the clipboard. A long press
 * copies it and then opens the Facebook feed, using the app link first and the mobile site if no
 * app answers. A welcome dialog is gated by an int in default shared preferences, and an options
 * menu offers home, help and launch actions.
 */
package com.pelsadex.statusready.lite;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class next extends ListActivity{
	/**
	 * Fixes the array's capacity. A resource with three lines fills indices 0 to 2 and leaves the
	 * rest unset.
	 */
	static int numOfStatusesLite = 26;
	static final String[] Statuses = new String[numOfStatusesLite];
	String content = null;
	SharedPreferences prefs;
	/**
	 * Compared with the stored value, which is 0 when the key is absent. On first launch 1 differs
	 * from 0, so the dialog shows, and raising this to 2 would show it once more.
	 */
	int welcomeVersion = 1;
	/**
	 * Preference key under which the seen welcome version is stored.
	 */
	final String hellopub = "IMadeItToPub";
	
    public void onCreate(Bundle savedInstanceState) {    	 
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.list);

    	prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	int herefirst = prefs.getInt(hellopub, 0);
    	
    	// Show the welcome dialog only until it has been seen once
    	if(welcomeVersion != herefirst){
    		new AlertDialog.Builder(this)
    			.setIcon(android.R.drawable.ic_dialog_alert)
    			.setTitle("Welcome")
				.setMessage("Welcome to the Public Status Book section of this app. Do you obsess over getting feedback on your statuses (whether it be comments or likes)? Do you want to impress your friends with some statuses that become big hits on their News Feeds? Well here's the solution! Here you will be able to choose from a selection of the best statuses on Facebook. These statuses are always clean and are very likely to get lots of feedback. All these statuses are in 'postable' form which means if you click on a status it will copy it to the clipboard, and if you long press a staus it will launch Facebook and copy it to the clipboard ready to be posted! Feel free to alter these statuses to your liking. Have fun and Happy Statusing!")
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which){
						dialog.dismiss();
					}
				})
				.show();
    		  		
    		// Stores welcomeVersion, the value compared above, so later launches skip the dialog.
    		SharedPreferences.Editor editor = prefs.edit();
    		editor.putInt(hellopub, welcomeVersion);
    		editor.commit();
    	}
    	
    	// Each row is inflated from status_style, and both handlers cast the row view to TextView,
    	// so that layout's root must be a TextView.
    	setListAdapter(new ArrayAdapter<String>(this, R.layout.status_style, Statuses));
    	
    	ListView listv = (ListView)findViewById(android.R.id.list);
    	// Lets typed text narrow the visible rows.
    	listv.setTextFilterEnabled(true);
    	listv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
    			Toast.makeText(getApplicationContext(), "Status copied to clipboard!",Toast.LENGTH_SHORT).show();
    			
    			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    			
    			TextView tv = (TextView) view;
    			// Copies the text the tapped row shows rather than indexing Statuses by position,
    			// so the right text is taken even when filtering has shifted positions.
    			String ClipStatus = tv.getText().toString();
    			
    			clipboard.setText(ClipStatus);    			
    		}
    	});
    	listv.setLongClickable(true);
    	listv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
    		@Override 
    		public boolean onItemLongClick(AdapterView<?> parent, View targetView, int position, long id){
    			// Both toasts are queued and shown one after the other.
    			Toast.makeText(getApplicationContext(), "Launching Facebook. Please Wait...", Toast.LENGTH_LONG).show();
				Toast.makeText(getApplicationContext(), "Status copied and ready to be pasted!", Toast.LENGTH_LONG).show();
    			
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				
    			TextView tv = (TextView) targetView;
    			String FBstatus = tv.getText().toString();
    					
    			// The clipboard is filled before Facebook opens, so the text is ready to paste
    			// there.
    			clipboard.setText(FBstatus);
    			
    			String uri = "fb://feed";
    			Intent launchFB = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    			try {
    			startActivity(launchFB);
    			}
    			catch(ActivityNotFoundException e) {
    				String uriMobile = "http://touch.facebook.com/";
        			Intent launchFBM = new Intent(Intent.ACTION_VIEW, Uri.parse(uriMobile));
        			startActivity(launchFBM);
    			}
				// Returning true consumes the long press, so the plain click handler does not also
				// run.
				return true;			
    		}
    	});

    	
     	// Reads the resource one line per status, with i tracking the next free slot in Statuses.
     	InputStream is = this.getResources().openRawResource(R.raw.textfile);
     	BufferedReader br = new BufferedReader(new InputStreamReader(is));

     	int i = 0;
     	try {
     		while((content = br.readLine()) != null){  
    	   
     			Statuses[i] = content;
     			i++;

     		}
     	} catch (IOException e){
     		e.printStackTrace();
     	} finally {
     		// Closing in finally releases the stream whether or not reading failed.
     		try { br.close(); } catch (IOException e) { e.printStackTrace(); }
     	}
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.public_status_menu, menu);
    	// Returning true makes the inflated menu show.
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch(item.getItemId()){
    	case R.id.homeMB:
    		// Ends this screen and returns to the one that started it.
    		finish();
    		break;
    	
    	case R.id.helpMB:
    		// Repeats the welcome text and adds the menu instructions, and it can be reopened at
    		// any time, unlike the one-time welcome dialog.
    		new AlertDialog.Builder(this)
    			.setIcon(android.R.drawable.ic_dialog_alert)
    			.setTitle("Help")
    			.setMessage("Welcome to the Public Status Book section of this app. Do you obsess over getting feedback on your statuses (whether it be comments or likes)? Do you want to impress your friends with some statuses that become big hits on their News Feeds? Well here's the solution! Here you will be able to choose from a selection of the best statuses on Facebook. These statuses are always clean and are very likely to get lots of feedback. All these statuses are in 'postable' form which means if you click on a status it will copy it to the clipboard, and if you long press a staus it will launch Facebook and copy it to the clipboard ready to be posted! Feel free to alter these statuses to your liking. Have fun and Happy Statusing! To Launch Facebook push Menu and select Launch Facebook (MENU>LAUNCH FACEBOOK). This will launch the Facebook app if installed but if it is not installed it will launch a browser to http://touch.facebook.com. To go to the app's Home screen push Menu and select Home (MENU>HOME).")
    			.setPositiveButton("Close", new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which){
    					dialog.dismiss();
    				}
    			})
    			.show();
    		break;
    	
    	case R.id.lfbMB:
    		// Uses the same app-then-browser fallback as the long press but copies nothing.
    		String uri = "fb://feed";
			Intent launchFB = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			try {
				startActivity(launchFB);
			}
			catch(ActivityNotFoundException e) {
			String uriMobile = "http://touch.facebook.com/";
			Intent launchFBMo = new Intent(Intent.ACTION_VIEW, Uri.parse(uriMobile));
			startActivity(launchFBMo);
			}
    		break;
    	}
    	
    	return false;
    }
        
}
