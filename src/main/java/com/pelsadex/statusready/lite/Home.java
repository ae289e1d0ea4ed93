package com.pelsadex.statusready.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Home screen: opens the Public Status Book, the My Status Book and the status list. Answers the
 * launcher and the HOME action that Delete All starts.
 */
public class Home extends Activity {
	
	Button Public, Mine, List;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        
        Public = (Button)findViewById(R.id.pubBTN);
        Mine = (Button)findViewById(R.id.myBTN);
        List = (Button)findViewById(R.id.listBTN);
        
        Public.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		startActivity(new Intent(Home.this, next.class));
        	}
        });
        
        Mine.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		Intent openConnectPoint1 = new Intent("com.pelsadex.statusready.lite.MYSTATUSES");
        		startActivity(openConnectPoint1);
        	}
        });
        
        List.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		startActivity(new Intent(Home.this, createdb.class));
        	}
        });
	}
}
