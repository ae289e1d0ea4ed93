/*
 * Takes a typed status and appends it to the my_statuses table in the private SB.db database. On
 * save, listed punctuation in the text is swapped for tokens, the table is created if absent, and
 * the row is inserted. The My_statusShow flag is then set before the activity for the MYSTATUSES
 * action is started and this screen is finished.
 */
package com.pelsadex.statusready.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class AddtoMy extends Activity {
	
	static int numOfStatuses = 13;
	Button Save;
	SharedPreferences prefs;
	/**
	 * Same preference key my_statuses reads; setting it to 1 there suppresses the empty-book
	 * dialog.
	 */
	final String shown = "My_statusShow";

    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlocal);
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        Save = (Button)findViewById(R.id.saveBTN);
        
        Save.setOnClickListener(new View.OnClickListener()
        {								@Override
        								public void onClick(View v)
        								{	
        									EditText status = (EditText)findViewById(R.id.eT1);
        									// Every token is digits and lowercase letters only, so
        									// a later replacement never rewrites an earlier token:
        									// "Hi :)" becomes "Hi 9982f9982e".
        									String finalstatus1 = status.getText().toString();
        									// Encode special characters so the status can sit inside a quoted SQL literal
        									String finalstatus = finalstatus1.replace("'","9982a").replace("&","9982b").replace("*","9982c").replace("(","9982d").replace(")","9982e").replace(":","9982f").replace(";","9982g").replace("/","9982h").replace("+","9982i").replace("=","9982j").replace("^","9982k").replace("$","9982l").replace("#","9982m").replace("@","9982n").replace("`","9982o").replace("~","9982p").replace("%","9982q").replace("-","9982r").replace("_","9982s").replace("{","9982t").replace("}","9982u").replace("[","9982v").replace("]","9982w").replace("\\","9982x").replace("|","9982y").replace(",","9982z").replace(".","99821a").replace("!","99821b").replace("?","99821c").replace("<","99821d").replace(">","99821e");
        								
        									SQLiteDatabase db2 = openOrCreateDatabase("SB.db", MODE_PRIVATE,null);
        									db2.execSQL("CREATE TABLE IF NOT EXISTS my_statuses (id INTEGER PRIMARY KEY AUTOINCREMENT, status VARCHAR);");
        									db2.execSQL("INSERT INTO my_statuses (status)VALUES('"+finalstatus+"');");
        									db2.close();
        									
        									SharedPreferences.Editor ed2 = prefs.edit();
											    ed2.putInt(shown,1);
											    ed2.commit();
	
        									// Finishing right after the start means Back from the
        									// next screen does not reopen this editor.
        									Intent openConnectPoint2 = new Intent("com.pelsadex.statusready.lite.MYSTATUSES"); 
                              				startActivity(openConnectPoint2);
                              				finish();
                              				
        								}
        });
	}
}
