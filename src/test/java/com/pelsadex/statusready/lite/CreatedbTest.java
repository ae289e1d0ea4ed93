package com.pelsadex.statusready.lite;

import static com.pelsadex.statusready.lite.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreatedbTest {

	@Test
	public void listsEveryRowButTheFirstAndItsMenuWorks() throws Exception {
		SQLiteDatabase db = app().openOrCreateDatabase("SB.db", 0, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS my_statuses (id INTEGER PRIMARY KEY AUTOINCREMENT, status VARCHAR);");
		db.execSQL("INSERT INTO my_statuses (status) VALUES (?), (?)", new Object[] {"first", "second"});
		db.close();

		Activity list = fromHome(R.id.listBTN);
		assertEquals(Arrays.asList("second", "yup this is three i think (:"), rows(list));
		// a second visit adds the fixed row again
		assertEquals(Arrays.asList("second", "yup this is three i think (:", "yup this is three i think (:"),
				rows(fromHome(R.id.listBTN)));

		tap(list, 1);
		assertEquals("yup this is three i think (:", clipboard());

		menu(list, R.id.helpMB);
		assertEquals(list.getString(R.string.updateTitle), dialogTitle());
		shadowOf(app()).checkActivities(true);
		install("fb");
		menu(list, R.id.lfbMB);
		assertEquals("fb://feed", shadowOf(list).getNextStartedActivity().getDataString());
	}
}
