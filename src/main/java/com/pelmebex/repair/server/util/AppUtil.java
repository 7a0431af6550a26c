/*
 * Static helpers for cache directories, keyword highlighting, text and date formatting, and small
 * file storage. Both cache-directory methods prefer the external cache and fall back to internal
 * storage. saveData and readData share a "data" subdirectory, while appendLog writes under "log".
 * All three reach the directory through RepairContext.getInstance(), so that singleton must exist
 * before they are called.
 */
package com.pelmebex.repair.server.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.app.RepairContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.darkeet.android.util.io.FileUtils;

public class AppUtil {

	public static File getCacheDirectory(Context context) {
		if (context == null) {
			throw new NullPointerException("context is not null");
		}
		// getExternalCacheDir returns null when external storage is unavailable, which is when the
		// internal cache is used instead.
		File cacheDir = context.getExternalCacheDir();
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return cacheDir;
	}

	public static File getCacheSubDirectory(Context context, String sub) {
		if (context == null) {
			throw new NullPointerException("context is not null");
		}
		File cacheDir = context.getExternalCacheDir();
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		cacheDir = new File(cacheDir, sub);
		if (!cacheDir.exists()) {
			// mkdirs also creates missing parents; its result is ignored, so the returned File may
			// not exist if creation failed.
			cacheDir.mkdirs();
		}
		return cacheDir;
	}

	public static CharSequence highlightKeyword(CharSequence seq,
			String keyword) {
		// Null or empty text or keyword returns the input as is, with no span work.
		if (TextUtils.isEmpty(seq) || TextUtils.isEmpty(keyword)) {
			return seq;
		}
		return highlightText(seq, keyword, R.color.color_theme);
	}

	public static CharSequence highlightText(CharSequence seq, String keyword,
			int colorId) {
		Resources res = RepairContext.getInstance().getResources();
		SpannableStringBuilder seqBuilder = new SpannableStringBuilder(seq);
		try {
			// The keyword is compiled as a regular expression, so characters such as '.' or '('
			// act as pattern syntax. An invalid pattern throws before any span is set, and the
			// unstyled copy is returned.
			Matcher matcher = Pattern.compile(keyword).matcher(seq);
			while (matcher.find()) {
				// Each match gets its own color span. EXCLUSIVE_INCLUSIVE means text later
				// inserted at a match's end also takes the color.
				seqBuilder.setSpan(
						new ForegroundColorSpan(res.getColor(colorId)),
						matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return seqBuilder;
	}

	public static String trimText(CharSequence seq) {
		return seq.toString().trim();
	}

	public static String getFileName(String filePath) {
		// 取filePath中的最后一个'/'到文件名
		int separatorIndex = filePath.lastIndexOf("/");
		// "a/b/photo.jpg" gives "photo.jpg", and a path with no '/' is returned whole.
		return separatorIndex < 0 ? filePath : (filePath.substring(separatorIndex + 1));
	}

	public static String stackTraceToString(Throwable th) {
		if (th == null) {
			return "";
		}
		String str = "";
		StringWriter sw = null;
		PrintWriter pw = null;
		try {
			sw = new StringWriter();
			pw = new PrintWriter(sw);
			th.printStackTrace(pw);
			str = sw.toString();
			// StringWriter.close declares IOException, which is why the catch exists; if it fires,
			// the exception's message becomes the result.
			sw.close();
			pw.close();
		} catch (IOException e) {
			str = e.getMessage();
		}
		return str;
	}

	public static String formatDate(Date date) {
		// A new formatter is built per call, using the default locale and time zone, with a
		// 24-hour clock.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
	}

	public static void saveData(String fileName, String content) {
		File cacheDir = getCacheSubDirectory(RepairContext.getInstance(), "data");
		File file = new File(cacheDir, fileName);
		if (file.exists()) {
			// The old file is deleted first so the new content fully replaces it.
			file.delete();
		}
		FileUtils.writeString(file, content);
	}

	public static String readData(String fileName) {
		File cacheDir = getCacheSubDirectory(RepairContext.getInstance(), "data");
		File file = new File(cacheDir, fileName);
		if (!file.exists()) {
			// Returning null lets callers tell a missing file from one with empty content.
			return null;
		}
		return FileUtils.readString(file);
	}

	public static void appendLog(String fileName, String content) {
		File cacheDir = getCacheSubDirectory(RepairContext.getInstance(), "log");
		File file = new File(cacheDir, fileName);
		try {
			// The true flag opens the file in append mode, creating it if absent, so each call
			// adds to the end. Errors are printed and swallowed.
			FileWriter fw = new FileWriter(file, true);
			fw.write(content);
			fw.flush();
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
