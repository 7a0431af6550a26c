package com.pelmebex.repair.server.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelmebex.repair.server.app.RepairContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/**
	 * Returns 1 when the image already fits the request. Otherwise it returns the larger of the
	 * two rounded side ratios.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
	                                         int reqWidth, int reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// With outHeight 1920, outWidth 1080, reqWidth 480 and reqHeight 800, round(2.4)=2 and
		// round(2.25)=2, giving 2.
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height
					/ reqHeight);
			final int widthRatio = Math.round((float) width
					/ reqWidth);

			// Choose the largest ratio as inSampleSize value, so the final
			// image fits within the requested height and width.
			inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth,
	                                         int reqHeight) {
		// First begin to decode bounds
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels, and the
		// sample size is computed from them.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// Second calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		// decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		try {
			// Any exception or out-of-memory error during decoding ends in a null return.
			return BitmapFactory.decodeFile(filePath, options);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			System.gc();
			e.printStackTrace();
		}
		return null;
	}

	@SuppressWarnings("resource")
	public static String getThumbnailPath(String originalPath) {
		// 文件名. The hash of the whole path comes first, so originals in different folders that
		// share a name get a thumbnail each.
		String fileName = Integer.toHexString(originalPath.hashCode()) + "_" + AppUtil.getFileName(originalPath);
		// 缓存文件夹
		File cachedDir = AppUtil.getCacheSubDirectory(
				RepairContext.getInstance(), "thumbnail");
		// 缓存文件
		File cacheFile = new File(cachedDir, fileName);
		// An original seen before reuses its thumbnail.
		if (cacheFile.exists()) {
			return cacheFile.getPath();
		}
		// 图片输出流
		FileOutputStream fos = null;
		Bitmap bitmap = null;
		try {
			bitmap = decodeSampledBitmap(originalPath, 480, 800);
			if (bitmap != null) {
				fos = new FileOutputStream(cacheFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
				fos.flush();
				return cacheFile.getPath();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				// The bitmap is recycled in every case, since callers only ever receive a path.
				recycleBitmap(bitmap);
			} catch (IOException e) {
				// ignore
			}
		}
		// On decode or write failure the original path is returned instead of a thumbnail.
		return originalPath;
	}

	public static void recycleBitmap(Bitmap b) {
		if (b != null && !b.isRecycled()) {
			b.recycle();
		}
	}
}
