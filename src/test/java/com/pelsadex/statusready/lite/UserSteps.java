package com.pelsadex.statusready.lite;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a user does in the tests: starts screens as the app resolves them, uses menus and lists. */
class UserSteps {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the activity that the app's manifest resolves the intent to, as Android would. */
	static Activity open(Intent intent) throws Exception {
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("nothing answers " + intent, info);
		Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the screen that the activity started last. */
	static Activity openNext(Activity from) throws Exception {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", started);
		return open(started);
	}

	/** Opens the home screen and presses one of its buttons. */
	static Activity fromHome(int button) throws Exception {
		Activity home = open(new Intent("com.pelsadex.statusready.lite.HOME"));
		home.findViewById(button).performClick();
		return openNext(home);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks an item of the menu that the activity inflates. */
	static void menu(Activity activity, int id) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(id);
		assertNotNull("no such menu item", item);
		activity.onOptionsItemSelected(item);
		idle();
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	/** The rows that the list shows, as text. */
	static List<String> rows(Activity activity) {
		ListView lv = list(activity);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getCount(); i++) {
			rows.add(String.valueOf(lv.getItemAtPosition(i)));
		}
		return rows;
	}

	static TextView row(Activity activity, int position) {
		ListView lv = list(activity);
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 4000);
		return (TextView) lv.getChildAt(position);
	}

	static void tap(Activity activity, int position) {
		list(activity).performItemClick(row(activity, position), position, position);
		idle();
	}

	static void longPress(Activity activity, int position) {
		ListView lv = list(activity);
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(activity, position), position, position);
		idle();
	}

	static String clipboard() {
		ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	static String dialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getTitle().toString();
	}

	/** Installs an app that views URIs of the scheme, as the Facebook app or a browser would. */
	static void install(String scheme) {
		ComponentName viewer = new ComponentName("viewer." + scheme, "viewer." + scheme + ".View");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
	}
}
