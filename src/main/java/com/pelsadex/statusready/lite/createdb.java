package com.pelsadex.statusready.lite;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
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

public class createdb extends ListActivity {
	
	static int numOfStatuses = 13;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        SQLiteDatabase db1 = openOrCreateDatabase("SB.db", MODE_PRIVATE,null);
        db1.execSQL("CREATE TABLE IF NOT EXISTS my_statuses (id INTEGER PRIMARY KEY AUTOINCREMENT, status VARCHAR);");
        // The fixed row goes in once, and only behind my_statuses' placeholder, which both lists skip.
        if (DatabaseUtils.queryNumEntries(db1, "my_statuses") > 0
        		&& DatabaseUtils.queryNumEntries(db1, "my_statuses", "status = ?", new String[] {"yup this is three i think (:"}) == 0)
        {
        	db1.execSQL("INSERT INTO my_statuses (status)VALUES('yup this is three i think (:');"); 
        }
        // moveToFirst places the cursor on row 0 and the loop's moveToNext starts from row 1, so
        // the first row is never read.
        Cursor cur1=db1.rawQuery("SELECT * FROM my_statuses",null);
        
        cur1.moveToFirst();
	    
	    // One slot per row after the first, floored at zero: 4 rows give 3 slots. An empty table
	    // gives 0 slots, moveToFirst and moveToNext both return false, and the list is empty.
	    String[] Statuses = new String[Math.max(cur1.getCount()-1, 0)];
        
	    int i=0;
		while(cur1.moveToNext())
		{
			// Rows are shown as stored, without the token replacement my_statuses applies when
			// reading.
			String Stat = cur1.getString(cur1.getColumnIndex("status"));
			Statuses[i] = Stat;
			i++;
		}
		
	    cur1.close();
	    db1.close();
        
	    setListAdapter(new ArrayAdapter<String>(this, R.layout.status_style, Statuses));

        ListView lv = getListView();
        // Typing while the list has focus filters rows through the ArrayAdapter's filter.
        lv.setTextFilterEnabled(true);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                  public void onItemClick(AdapterView<?> parent, View view,
                                                          int position, long id) {
                                  	// The cast below relies on each row view from the status_style
                                  	// layout being a TextView.
                                  	Toast.makeText(getApplicationContext(), "Status copied to clipboard!", Toast.LENGTH_SHORT).show();
									ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	   								String ClipStatus = ((TextView) view).getText().toString();
	   								clipboard.setText(ClipStatus);
	   								
								    }
       	 });
	  
        
        
        lv.setLongClickable(true);
        
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        
        						public boolean onItemLongClick(AdapterView<?> parent, View targetView,
        						int position, long id) {
        							
        							Toast.makeText(getApplicationContext(), "Launching Facebook. Please Wait...", Toast.LENGTH_LONG).show();
									Toast.makeText(getApplicationContext(), "Status copied and ready to be pasted!", Toast.LENGTH_LONG).show();
									ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
	   								String FBstatus = ((TextView) targetView).getText().toString(); 
	   								clipboard.setText(FBstatus);
	   								
	   								
	   								// The text is already on the clipboard when the other app
	   								// opens, so it can be pasted there.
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
        							// does not also fire.
        							return true;
        						}});
        
	    
        
    }
	
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    		MenuInflater inflater = getMenuInflater();
    			inflater.inflate(R.menu.public_status_menu, menu);
        			return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	switch (item.getItemId()) {
    	case R.id.helpMB:
    	final String whatsNewTitleop = this.getResources().getString(R.string.updateTitle);
		final String whatsNewTextop = this.getResources().getString(R.string.updateText);
    	new AlertDialog.Builder(this)
    		.setIcon(android.R.drawable.ic_dialog_alert)
    			.setTitle(whatsNewTitleop)
    				.setMessage(whatsNewTextop)
    					.setPositiveButton("Close", new DialogInterface.OnClickListener(){
    						public void onClick(DialogInterface dialog, int which) {
    							dialog.dismiss();
    																	}
    															}).show();
    		break;

    	case R.id.homeMB:
    		
    		
    		finish();
    		break;
    		
    	case R.id.lfbMB:
    		
    		// Same launch with fallback as the long-press handler, without copying anything.
    		String uri = "fb://feed";
            Intent launchFB = new Intent( Intent.ACTION_VIEW, Uri.parse(uri));
            try{startActivity(launchFB);
              }
            
            catch( ActivityNotFoundException e ){
            String uriMobile = "http://touch.facebook.com/";
            Intent launchFBMo = new Intent( Intent.ACTION_VIEW, Uri.parse(uriMobile));
            startActivity(launchFBMo);
               }
    		break;
    		
    }
    	// Every branch ends here, so even handled items report false.
    	return false;
    }
}
