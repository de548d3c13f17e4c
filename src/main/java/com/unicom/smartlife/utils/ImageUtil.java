/*
 * Bitmap helpers: rounds dp to pixels, rescales a bitmap with a matrix, and renders a bitmap
 * stretched into a rounded rectangle that is set on an ImageView.
 */
package com.unicom.smartlife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * 图片工具：dp换算、缩放、圆角
 */
public class ImageUtil {

	/**
	 * Adding 0.5 before truncating rounds positive results to the nearest pixel.
	 */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 按宽高比例缩放图片
	 */
	public static Bitmap changeBitmap(Bitmap bitmap, double scaleWidth, double scaleHeight) {
		Matrix matrix = new Matrix();
		// The scales are multipliers, so 0.5 and 0.5 turn a 400×300 bitmap into about 200×150. The
		// final true turns on filtering for a smoother result.
		matrix.postScale((float) scaleWidth, (float) scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 把图片画成width×height、圆角半径radius的圆角图，显示在imageView上
	 */
	public static void drawRoundCorner(Bitmap bitmap, int width, int height, int radius, ImageView imageView) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Scales the shader so the whole source exactly fills width×height, ignoring its aspect
		// ratio. For example, a 200×100 bitmap drawn at 100×100 is squeezed by 0.5 horizontally
		// only.
		matrix.setScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		// Only the rounded rectangle is painted with the shader, so the corners outside it stay
		// transparent in the ARGB_8888 output.
		canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
		imageView.setImageBitmap(output);
	}
}
