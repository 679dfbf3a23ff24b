/*
 * Shows impression tags in a three-column grid and marks the ones already chosen. The constructor
 * splits the existing impressions on single spaces and sets each SelectableItem's selected flag by
 * exact text match through impressIsExist. It also records the selected items in the caller's
 * indexMap, keyed by list index. getView then sets divider lines by column and row, and styles
 * selected items with a highlight colour and a tick view.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.SelectableItem;

import java.util.List;
import java.util.Map;

public class ImpressTagAdapter2 extends InflaterBaseAdapter
{

    private Context context;
    private List<SelectableItem> impressList;
    /**
     * Holder kept as a field and reassigned on each getView call; it only refers to the row
     * currently being bound.
     */
    private ViewHolder holder;
    private String[] keywords;

    public ImpressTagAdapter2(Context context, List<SelectableItem> impressList, Map<Integer, SelectableItem> indexMap,
            String existsImpress)
    {
        super(context);
        this.context = context;
        this.impressList = impressList;
        
        // With a null or empty string, keywords stays null, so impressIsExist returns false and
        // every item starts unselected.
        if(existsImpress != null && !"".equals(existsImpress))
        {
            keywords = existsImpress.split(" ");
        }
        
        for (int i = 0; i < impressList.size(); i++)
        {
            SelectableItem item = this.impressList.get(i);
            if(impressIsExist(item.getContent()))
            {
                item.setSelected(true);
                // Entries are only added, so anything already in the caller's map stays there.
                if(indexMap != null)
                    indexMap.put(i, item);
            }
            else
            {
                item.setSelected(false);
            }
        }
    }

    @Override
    public int getCount()
    {
        return impressList != null ? impressList.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return impressList.get(position);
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
            holder = new ViewHolder();
            convertView = getInflaterView(R.layout.findfriend_tag_grid_item);
            holder.text = (TextView) convertView.findViewById(R.id.tx_findFriend_tag);
            holder.leftLine = convertView.findViewById(R.id.view_findFriend_tag);
            holder.rightLine = convertView.findViewById(R.id.view_tag);
            holder.selectedIcon =convertView.findViewById(R.id.view_isSelected);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The column is position % 3; the third column (2) has no right divider, for example at
        // positions 2, 5 and 8.
        if ((position % 3) == 2)
        {
            holder.rightLine.setVisibility(View.GONE);
        }
        else
        {
            holder.rightLine.setVisibility(View.VISIBLE);
        }

        // Hides leftLine for the items in the last grid row: the count mod 3 gives that row's
        // size, with 0 meaning a full row of three. For 7 items, 7 % 3 = 1, so only position 6
        // hides it.
        switch (impressList.size() % 3)
        {
        case 0:
            if (position == (impressList.size() - 1) || (position == impressList.size() - 2) || (position == impressList.size() - 3))
                holder.leftLine.setVisibility(View.GONE);
            break;
        case 1:
            if (position == (impressList.size() - 1))
                holder.leftLine.setVisibility(View.GONE);
            break;
        case 2:
            if (position == (impressList.size() - 1) || (position == impressList.size() - 2))
                holder.leftLine.setVisibility(View.GONE);
            break;
        }
        if (impressList != null)
        {
            SelectableItem item = impressList.get(position);
            if (item != null)
            {
                holder.text.setText(item.getContent());
                // Both branches set leftLine, so for a non-null item the choice made here replaces
                // the last-row rule above.
                if(item.isSelected())
                {
                    holder.text.setTextColor(context.getResources().getColor(R.color.hall_selectTextColor));
                    holder.leftLine.setVisibility(View.GONE);
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.text.setTextColor(context.getResources().getColor(R.color.textBlack));
                    holder.leftLine.setVisibility(View.VISIBLE);
                    holder.selectedIcon.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
    
    /**
     * Exact, case-sensitive comparison against the split keywords, returning on the first match.
     */
    public boolean impressIsExist(String key)
    {
        boolean bl = false;
        if(keywords != null)
        {
            for(String word : keywords)
            {
                if(word.equals(key))
                {
                    return true;
                }
            }
        }
        return bl;
    }

    class ViewHolder
    {
        TextView text;
        View leftLine;
        View rightLine;
        View selectedIcon;
    }
}
