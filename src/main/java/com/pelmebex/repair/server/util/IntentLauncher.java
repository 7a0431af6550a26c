/*
 * Central place that builds explicit intents for the app's screens, so that extra keys such as
 * "order_id", "customer_id" and "show_mode" are written in one spot that the target activities
 * read. Methods that take a request code start the screen for a result, and the result arrives in
 * the caller's onActivityResult. Link handling and the app-store page both go through openUrl,
 * which turns a URL into an ACTION_VIEW intent.
 */
package com.pelmebex.repair.server.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelmebex.repair.server.activity.LoginActivity;
import com.pelmebex.repair.server.activity.MainActivity;
import com.pelmebex.repair.server.activity.MaterialActivity;
import com.pelmebex.repair.server.activity.OverTimeActivity;
import com.pelmebex.repair.server.activity.PersonActivity;
import com.pelmebex.repair.server.activity.PositionActivity;
import com.pelmebex.repair.server.activity.ProfileActivity;
import com.pelmebex.repair.server.activity.RegisterActivity;
import com.pelmebex.repair.server.activity.RepairDateActivity;
import com.pelmebex.repair.server.activity.RepairDetailActivity;
import com.pelmebex.repair.server.activity.RepairListActivity;
import com.pelmebex.repair.server.activity.RepairPriceActivity;
import com.pelmebex.repair.server.activity.SettingActivity;
import com.pelmebex.repair.server.activity.SuspendActivity;
import com.pelmebex.repair.server.activity.ViewPhotoActivity;
import com.pelmebex.repair.server.model.JumpModel;

/**
 * App intent launcher
 */
public class IntentLauncher {

	public static void startSuspend(Activity activity, String orderId,
	                                int requestCode) {
		// The caller's onActivityResult receives the outcome under requestCode.
		final Intent intent = new Intent(activity, SuspendActivity.class);
		intent.putExtra("order_id", orderId);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Launcher for repair price activity
	 */
	public static void startRepairPrice(Activity activity, String orderId,
	                                    int workerCount, boolean isEditor, String customerId,
	                                    int requestCode) {
		final Intent intent = new Intent(activity, RepairPriceActivity.class);
		// "order_editor" carries isEditor, and "worker_count" carries the int count for the price
		// screen to read back.
		intent.putExtra("order_id", orderId);
		intent.putExtra("order_editor", isEditor);
		intent.putExtra("customer_id", customerId);
		intent.putExtra("worker_count", workerCount);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startLogin(Context context) {
		final Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	public static void startPosition(Context context, int requestCode) {
		// Precondition: context must be an Activity, because the cast below throws
		// ClassCastException otherwise.
		final Intent intent = new Intent(context, PositionActivity.class);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Handle jump link
	 */
	public static void handleJump(Context context, JumpModel model) {

		// A switch on a String throws NullPointerException if getJump() returns null.
		switch (model.getJump()) {

		// Only "link" acts, by opening getJump_value() as a URL; every other jump type falls to
		// default and does nothing.
		case "link":
			// go to website
			openUrl(context, model.getJump_value());
			break;

		default:
			break;
		}
	}

	public static void startRepairDetail(Context context, String orderId) {
		Intent intent = new Intent(context, RepairDetailActivity.class);
		intent.putExtra("order_id", orderId);
		context.startActivity(intent);
	}

	public static void startRepairDate(Context context, String orderId,
	                                   int showMode, boolean refresh, int requestCode) {
		final Intent intent = new Intent(context, RepairDateActivity.class);
		intent.putExtra("order_id", orderId);
		intent.putExtra("show_mode", showMode);
		// The refresh flag is stored under the "show_detail" key. As in startPosition, context
		// must be an Activity for the cast to succeed.
		intent.putExtra("show_detail", refresh);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	public static void startPerson(Context context, String phone, String verify) {
		final Intent intent = new Intent(context, PersonActivity.class);
		intent.putExtra("userphone", phone);
		intent.putExtra("verify", verify);
		context.startActivity(intent);
	}

	public static void startPersonWithStatus(Context context, boolean isAuth) {
		// isAuth true sends checkStatus 2 and false sends 3.
		final int checkStatus = isAuth ? 2 : 3;
		final Intent intent = new Intent(context, PersonActivity.class);
		intent.putExtra("checkStatus", checkStatus);
		context.startActivity(intent);
	}

	public static void startRegister(Context context) {
		final Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	public static void startRepairList(Context context, int listMode) {
		final Intent intent = new Intent(context, RepairListActivity.class);
		intent.putExtra("listMode", listMode);
		context.startActivity(intent);
	}

	public static void startMaterial(Context context, String customerId) {
		final Intent intent = new Intent(context, MaterialActivity.class);
		intent.putExtra("customer_id", customerId);
		context.startActivity(intent);
	}

	public static void startMain(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		// With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
		// finished and it comes to the front.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void openUrl(Context context, String url) {
		// Uri.parse does not validate the URL. If no installed app handles the resulting intent,
		// the ActivityNotFoundException is printed and nothing opens.
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void startProfile(Context context) {
		final Intent intent = new Intent(context, ProfileActivity.class);
		context.startActivity(intent);
	}

	public static void startViewPhoto(Context context, String url) {
		Intent intent = new Intent(context, ViewPhotoActivity.class);
		intent.putExtra("photoUri", url);
		context.startActivity(intent);
	}

	/**
	 * Open this app's page in the app store
	 */
	public static void openAppStore(Context context) {
		final String appPackage = context.getPackageName();
        openUrl(context, "market://details?id=" + appPackage);
    }

	public static void startOverTime(Context context, String orderId) {
		final Intent intent = new Intent(context, OverTimeActivity.class);
		intent.putExtra("order_id", orderId);
		context.startActivity(intent);
	}

	public static void startSetting(Context context) {
		final Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
	}
}
