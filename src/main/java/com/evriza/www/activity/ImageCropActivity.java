/*
 * Crop screen for a chosen or captured photo. onCreate reads a "bundle" extra with uri, path,
 * isCamera and imgType; initViews decodes the uri with downsampling, rotates it by its EXIF angle
 * when it came from the camera, and shows it in a ClipImageView. Confirm clips the view, writes a
 * JPEG into the cache directory under a name chosen by imgType, and returns that directory with
 * RESULT_OK.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.evriza.jm.R;
import com.evriza.www.util.CacheDirUtil;
import com.evriza.www.util.FileUtils;
import com.evriza.www.view.ClipImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageCropActivity extends Activity implements View.OnClickListener {
	public static final String CROP_TAG = "crop";
	private Uri imageUri;
	private Bitmap sourceBitmap;
	private ClipImageView clipView;
	private Button  leftButton,rightButton;
	private String imagePath;
	/**
	 * 1 means the file at imagePath is read for EXIF rotation; any other value shows the bitmap as
	 * decoded.
	 */
	private int isCamera = 1;
	private static Context appContext;
	/**
	 * 1, 2 and 3 choose faceImage.jpg, avatar.jpg and albumphoto.jpg; any other value writes no
	 * file.
	 */
	private int imageType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_crop);
		appContext = getApplicationContext();
		Bundle data = getIntent().getBundleExtra("bundle");
		imageUri = data.getParcelable("uri");
		imagePath = data.getString("path");
		isCamera = data.getInt("isCamera");
		imageType = data.getInt("imgType");
		Log.i("wjn", "avatarPath:" + imagePath + ",isCamera：" + isCamera);
		initViews();
	}

	private void initViews() {
		clipView = (ClipImageView) findViewById(R.id.cropImg);
		leftButton = (Button) findViewById(R.id.imagefactory_btn_left);
		rightButton = (Button) findViewById(R.id.imagefactory_btn_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// 根据Uri获取图片
		sourceBitmap = decodeBitmap(null, null, imageUri, 400, false);
		if (isCamera == 1) {
			// 读取EXIF技术获取到图片的旋转角度
			int orientationDegree = readExifRotation(imagePath);
			// Bitmap对象旋转指定的度数
			Bitmap source = rotateBitmap(orientationDegree, sourceBitmap);
			clipView.setImageBitmap(source);
		} else {
			clipView.setImageBitmap(sourceBitmap);
		}

	}

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270; an unreadable file or any other tag value
	 * gives 0.
	 */
	private int readExifRotation(String avaPath) {
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(avaPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exif != null) {
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		}
		return degree;
	}

	/**
	 * Bitmap对象根据旋转角度来进行旋转
	 *
	 * @param degrees
	 *            角度
	 * @param bitmap
	 * @return Bitmap
	 */
	private Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		// A null bitmap is returned unchanged. Otherwise a new filtered bitmap is made; at 90 or
		// 270 degrees its width and height swap.
		Matrix m = new Matrix();
		// 设置Matrix对象旋转的角度
		m.postRotate(degrees);
		// 根据Matrix对象进行Bitmap的调整
		if(bitmap == null){
			Log.i("zzj", "/////////////");
			return bitmap;
		}
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		return bitmap;
	}

	/**
	 * Decodes in two passes: a bounds-only pass fills outWidth and outHeight without allocating
	 * pixels, then a full decode uses inSampleSize. With maxPixels of 0 or less, options stays
	 * null and the image decodes at full size.
	 */
	private Bitmap decodeBitmap(String path, byte[] data, Uri uri,
								int maxPixels, boolean halfSize) throws OutOfMemoryError {
		Bitmap bitmap = null;
		Options options = null;
		/**
		 * 按照指定大小加载图片
		 */
		if (maxPixels > 0) {
			options = new Options();
			options.inJustDecodeBounds = true;
			decodeBitmapFromSource(path, data, appContext, uri, options);
			int originSize = options.outWidth;
			if (!halfSize)
				originSize = Math.max(options.outWidth, options.outHeight);
			// Example: 4000x3000 is 12,000,000 pixels; 12,000,000 / 300000 = 40, sqrt is about
			// 6.32, ceil gives 7, which rounds up to 8, so the image decodes at 500x375.
			int sampleSize = computeSampleSize(options,
					-1, 300000);
			// A fresh Options is needed because the bounds pass set inJustDecodeBounds.
			options = new Options();
			// 设置inJustDecodeBounds为false，然后才是将原来的图片文件真正解码
			options.inJustDecodeBounds = false;
			// 采样率
			options.inSampleSize = sampleSize;
		}
		// Exceptions are printed and give a null bitmap; OutOfMemoryError is not an Exception and
		// is not caught here.
		try {
			bitmap = decodeBitmapFromSource(path, data, appContext, uri, options);
			Log.i("zzj", "options:" + options + "/////uri:" + uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Source priority is file path, then byte array, then content uri; a uri that cannot be opened
	 * gives null.
	 */
	private Bitmap decodeBitmapFromSource(String path, byte[] data,
										  Context context, Uri uri, Options options)
			throws OutOfMemoryError {
		Bitmap bitmap = null;
		ContentResolver cr = getContentResolver();
		if (path != null) {
			bitmap = BitmapFactory.decodeFile(path, options);
		} else if (data != null) {
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);
		} else if (uri != null) {
			try {
				InputStream inputStream = cr.openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				inputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	// 最多减半10次，直到小于maxPixels的两倍，返回对应的2的幂
	private int powerOfTwoSample(int sampleSize, int maxPixels) {
		// Example: sampleSize 5000 and maxPixels 1000 halve to 2500 and then 1250, which is below
		// 2000, so it returns 4.
		int power = 1;
		int mSampleSize = sampleSize;
		for (int i = 0; i < 10; i++) {
			if (mSampleSize < maxPixels * 2) {
				break;
			}
			mSampleSize /= 2;
			power *= 2;
		}
		return power;
	}

	/**
	 * Up to 8, the size rounds up to a power of two (3 becomes 4, 5 becomes 8); above 8, it rounds
	 * up to a multiple of 8 (9 becomes 16, 17 becomes 24).
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
										int minSideLength, int maxNumOfPixels) {
		int initialSize = calculateSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	/**
	 * 计算图像需要缩放到的大小
	 *
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 */
	private static int calculateSampleSize(BitmapFactory.Options options,
										   int minSideLength, int maxNumOfPixels) {
		// lowerBound is the smallest factor that brings the pixel count under maxNumOfPixels;
		// upperBound is the largest factor that keeps both sides at least minSideLength. A value
		// of -1 disables either limit, and when the bounds conflict the pixel limit wins.
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
				Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
			return lowerBound;
		} else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imagefactory_btn_left:
				this.finish();
				break;
			case R.id.imagefactory_btn_right:
				Intent intent = new Intent();
				// Takes the bitmap cut out by the clip view.
				Bitmap bitmap = clipView.clip();

				switch (imageType){
					case 1:
						FileUtils.writeImage(bitmap, CacheDirUtil.getCacheDirectory(appContext).getAbsolutePath()+"/faceImage.jpg",100);
						break;
					case 2:
						FileUtils.writeImage(bitmap, CacheDirUtil.getCacheDirectory(appContext).getAbsolutePath()+"/avatar.jpg",100);
						break;
					case 3:
						FileUtils.writeImage(bitmap, CacheDirUtil.getCacheDirectory(appContext).getAbsolutePath()+"/albumphoto.jpg",100);
						break;
				}
				// Only the directory is returned, so the caller must know which file name its
				// imgType produced.
				intent.putExtra("cropImagePath",CacheDirUtil.getCacheDirectory(appContext).getAbsolutePath());
				this.setResult(RESULT_OK, intent);
				this.finish();
				break;
		}
	}
}
