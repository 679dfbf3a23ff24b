/*
 * Dialog that shows the location layout and holds province and city lists along with their
 * selections; fetchUrl returns the body of a GET request.
 */
package com.evriza.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.evriza.jm.R;
import com.evriza.www.entity.CityInfo;
import com.evriza.www.entity.ProvinceInfo;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class LocationDialog extends Dialog{
	
	private List<ProvinceInfo> cityList;
	private List<CityInfo> districtList;
	private ProvinceInfo selectedCity;
	private CityInfo selectedDistrict;

	public LocationDialog(Context context) {
		super(context);
		
	}
	
	protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.location);
    }
	
	/**
	 * Returns the body only on HTTP 200. Any other status or any exception gives an empty string,
	 * so callers cannot tell a failure from an empty body. The call blocks, so it must run off the
	 * main thread.
	 */
	private String fetchUrl(String url) {
        String response = "";
        try {
            HttpGet httpget = new HttpGet(url);
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpResponse httpresponse = httpclient.execute(httpget);
            if (httpresponse.getStatusLine().getStatusCode() == 200) { // 通信成功
                response = EntityUtils.toString(httpresponse.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

}
