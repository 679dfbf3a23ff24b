/*
 * Opens FillInOrderActivity to edit a saved address: a tap on a list row reads the address at that
 * position in the activity's addresses list and passes its id, name, phone and address text as
 * extras, with isUpdate set to true.
 */
package com.evriza.www.activity.giftexch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final AddressManagerActivity activity;

    AddressItemClickListener(AddressManagerActivity addressManagerActivity) {
        super();
        activity = addressManagerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, FillInOrderActivity.class);
        // position indexes addresses directly, so the list must stay in the adapter's row order.
        intent.putExtra("aid", activity.addresses.get(position).getId());
        intent.putExtra("name", activity.addresses.get(position).getName());
        intent.putExtra("phone", activity.addresses.get(position).getPhone());
        intent.putExtra("address", activity.addresses.get(position).getAddress());
        intent.putExtra("isUpdate", true);
        activity.startActivity(intent);
    }
}
