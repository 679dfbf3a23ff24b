/*
 * Shows a list of voice tag strings, one text row each, recycling rows through a ViewHolder. The
 * list starts empty and is supplied later through notifyDataChanged.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;

import java.util.List;

public class VoiceTagAdapter extends InflaterBaseAdapter
{
    private List<String> tags;

    public VoiceTagAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int getCount()
    {
        return tags != null ? tags.size() : 0;
    }

    public void notifyDataChanged(List<String> tags)
    {
        // Keeps the caller's list reference; null is allowed and empties the list, since getCount
        // then returns 0.
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position)
    {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = getInflaterView(R.layout.voice_tag_item);
            holder.text = (TextView) convertView.findViewById(R.id.tx_voiceTag);
            // The divider is found and held, but its visibility is not set here, so it keeps the
            // layout default.
            holder.line = convertView.findViewById(R.id.tag_line);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        if (tags != null)
        {
            String tag = tags.get(position);
            // A null tag leaves the recycled row's previous text in place.
            if (tag != null)
            {
                holder.text.setText(tag);
            }
        }
        return convertView;
    }

    public final class ViewHolder
    {
        TextView text;
        View line;
    }
}
