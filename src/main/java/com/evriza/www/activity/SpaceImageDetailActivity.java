/*
 * Shows one image full screen, zooming it in from the on-screen rectangle it came from and back
 * out to that rectangle. onCreate reads the image path and the rectangle's position and size from
 * the intent; each number defaults to 0. It gives these to a SmoothImageView, starts the entry
 * animation and has ImageLoader2 load the image into the view. Back press starts the exit
 * animation with SpaceImageTransformListener attached instead of finishing at once. onPause sets
 * the window transition to none while finishing, so no system animation follows the custom one.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evriza.www.util.ImageLoader2;
import com.evriza.www.view.SmoothImageView;

public class SpaceImageDetailActivity extends Activity {
	private String portraitPath;
	private int locationX;
	private int locationY;
	private int width;
	private int height;
	public static com.a.a.b.c_2 imageLoader;

	SmoothImageView imageView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		portraitPath = getIntent().getStringExtra("portraitPath");
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);
		width = getIntent().getIntExtra("width", 0);
		height = getIntent().getIntExtra("height", 0);

		imageView = new SmoothImageView(this);

		// The source rectangle is set before transformIn is called, so the entry animation has its
		// starting geometry.
		imageView.setOriginalInfo(width, height, locationX, locationY);
		imageView.transformIn();
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);

		ImageLoader2.getInstance();
		ImageLoader2.downLoadImage(portraitPath, imageView);

		imageView.setOnClickListener(new ImageDetailClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the activity stays open while the exit animation
		// runs and the listener is attached.
		imageView.setOnTransformListener(new SpaceImageTransformListener(this));
		imageView.transformOut();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing()) {
			overridePendingTransition(0, 0);
		}
	}
}
