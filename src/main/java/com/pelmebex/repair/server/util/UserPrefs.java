/*
 * Keeps the signed-in User in a private SharedPreferences file named "user" and the last location
 * in the default preferences. loadUser reads the same keys that saveUser writes, so both must
 * change together.
 */
package com.pelmebex.repair.server.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.pelmebex.repair.server.model.User;

public class UserPrefs {

	public static User loadUser(Context context) {
		final SharedPreferences preferences = getUserPrefs(context);
		final User user = new User();
		// Defaults apply when nothing is saved. Auth comes back null, the other strings come back
		// empty, and working comes back as 1.
		user.setAuth(preferences.getString("auth", null));
		user.setName(preferences.getString("name", ""));
		user.setPhone(preferences.getString("phone", ""));
		user.setFace_img(preferences.getString("face_img", ""));
		user.setType(preferences.getString("type", ""));
		user.setWorking(preferences.getInt("working", 1));
		return user;
	}

	public static void saveUser(Context context, User user) {
		final SharedPreferences.Editor editor = getUserPrefs(context).edit();
		editor.putString("auth", user.getAuth());
		editor.putString("name", user.getName());
		editor.putString("phone", user.getPhone());
		editor.putString("face_img", user.getFace_img());
		editor.putString("type", user.getType());
		editor.putInt("working", user.getWorking());
		editor.apply();
	}

	public static void saveLocation(Context context, String loc) {

		// Location goes to the default preferences, not the "user" file, so clearUser leaves it
		// intact.
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				context).edit();
		editor.putString("location", loc);
		applyEditor(editor);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void applyEditor(SharedPreferences.Editor editor) {

		// apply() arrived in API 9 (Gingerbread), so older devices fall back to the synchronous
		// commit().
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			editor.commit();
		} else {
			editor.apply();
		}
	}

	/**
	 * Clear saved User data
	 */
	public static void clearUser(Context context) {
		// Removes every key in the "user" file, after which loadUser returns only the defaults.
		getUserPrefs(context).edit().clear().apply();
	}

	private static SharedPreferences getUserPrefs(Context context) {
		return context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}
}
