/*
 * Shows a list of Photo images through Universal Image Loader, with one image view per row. Each
 * bind passes the photo's path through ToastUtil2.formatPath and hands it to the shared loader,
 * using options built once in the constructor.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evriza.jm.R;
import com.evriza.www.entity.Photo;
import com.evriza.www.util.ToastUtil2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoAdapter2 extends InflaterBaseAdapter
{
    private ArrayList<Photo> photos;
    private DisplayImageOptions displayOptions;

    public PhotoAdapter2(Context context, ArrayList<Photo> photos)
    {
        super(context);
        this.photos = photos;
        // Shared by every row: the default image shows while loading and for empty URIs, results
        // are cached in memory and on disc, and RGB_565 uses two bytes per pixel with no alpha.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.defaut_img).showImageForEmptyUri(R.drawable.defaut_img)
                .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // No holder is kept; the icon view is looked up on every bind.
            convertView = getInflaterView(R.layout.person_big_photo_item);
        }

        if (photos != null)
        {
            // A row whose Photo is null keeps whatever the recycled view showed.
            Photo p = photos.get(position);
            if (p != null)
            {
                // A null image shows the placeholder, so a recycled row drops its earlier picture.
                if (p.getImg() != null)
                {
                    String uri = ToastUtil2.formatPath(p.getImg() + "");
                    ImageLoader.getInstance().displayImage(uri, (ImageView) convertView.findViewById(R.id.icon),
                            displayOptions);
                }
                else
                {
                    ImageLoader.getInstance().displayImage(null, (ImageView) convertView.findViewById(R.id.icon),
                            displayOptions);
                }
            }
        }
        return convertView;
    }
}
