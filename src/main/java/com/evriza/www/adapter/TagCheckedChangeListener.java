/*
 * Keeps at most one ContactItem in the owner adapter's list selected. Checking an item marks it,
 * clears all the others and redraws so their boxes update; unchecking only clears this item,
 * without a redraw.
 */
package com.evriza.www.adapter;

import android.widget.CompoundButton;

import com.evriza.www.entity.ContactItem;

class TagCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final AddressAdapter owner;

    private final ContactItem item;

    /**
     * Index of item in owner.addresses when the row was bound; the clearing loop skips this index.
     */
    private final int position;

    TagCheckedChangeListener(AddressAdapter adapter, ContactItem item, int position)
    {
        owner = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            item.setIsSelect(true);
            for (int i = 0; i < owner.addresses.size(); i++)
            {
                if (i != position)
                {
                    ContactItem ci = owner.addresses.get(i);
                    ci.setIsSelect(false);
                }
            }
            owner.notifyDataSetChanged();
        }
        else
        {
            item.setIsSelect(false);
        }
    }

}
