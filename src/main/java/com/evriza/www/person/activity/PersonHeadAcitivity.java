/*
 * Shows one head image: the URL from the launching intent is normalized by ToastUtil2.formatPath
 * and handed to ImageLoader for the icon view.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.evriza.jm.R;
import com.evriza.www.util.ImageLoader;
import com.evriza.www.util.ToastUtil2;

public class PersonHeadAcitivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_big_photo_item);
		
		// Appending "" turns a missing extra into the text "null", so formatPath never receives a
		// null reference.
		String url=getIntent().getStringExtra("key_headImage")+"";
		String tempurl=ToastUtil2.formatPath(url);
		ImageLoader.getInstance().requestBitmap(tempurl,((ImageView)findViewById(R.id.icon)));
	}

}
