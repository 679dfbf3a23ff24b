/*
 * Shows a list of contact addresses in swipe rows, each with name, address, phone and a select
 * checkbox, and deletes an address on the server when its row menu is tapped. The caller sets the
 * list through notifyDataSetChanged(List). The base adapter then calls generateView to build a row
 * and wire its menu, and fillValues to bind an address to that row. A delete runs in a
 * DeleteAddressTask off the UI thread and reports back only by posting a message to handler, never
 * by returning a value.
 */
package com.evriza.www.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ShopApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ContactItem;
import com.evriza.www.swipe.SwipeLayout;
import com.evriza.www.swipe.adapter.SwipeBaseAdapter;

import java.util.List;

public class AddressAdapter extends SwipeBaseAdapter {

  List<ContactItem> addresses;
  int selectedPosition;
  Context context;

  public AddressAdapter(Context context) {
    this.context = context;
  }

  /**
   * Keeps the caller's list by reference and then refreshes the view. Passing null is allowed and
   * makes getCount return 0.
   */
  public void notifyDataSetChanged(List<ContactItem> addresses) {
    this.addresses = addresses;
    super.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return addresses != null ? addresses.size() : 0;
  }

  @Override
  public Object getItem(int position) {

    // A list must have been set first, because addresses stays null until
    // notifyDataSetChanged(List) is called.
    return addresses.get(position);
  }

  @Override
  public long getItemId(int position) {

    return position;
  }

  @Override
  public int getSwipeLayoutResourceId(int position) {
    // Every row uses the same id, so MenuClickListener can find the SwipeLayout inside whichever
    // row it belongs to.
    return R.id.address_swipe;
  }

  @Override
  public View generateView(int position, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.detail_order_item,
        parent, false);
    // The menu listener takes its position from this id, which is fixed when the view is made;
    // fillValues does not change it.
    view.setId(position);
    view.findViewById(R.id.ll_menu).setOnClickListener(
        new MenuClickListener(view.getId(), view));
    return view;
  }

  @Override
  public void fillValues(int position, View view) {
    TextView tv_goods_address_name = (TextView) view
        .findViewById(R.id.tv_goods_address_name);
    TextView tv_goods_address = (TextView) view
        .findViewById(R.id.tv_goods_address);
    TextView tv_address_num = (TextView) view.findViewById(R.id.tv_address_num);
    CheckBox check_select = (CheckBox) view.findViewById(R.id.check_isSelect);
    if (addresses != null) {
      ContactItem address = addresses.get(position);
      if (address != null) {
        tv_goods_address_name.setText(address.getName());
        tv_goods_address.setText(address.getAddress());
        tv_address_num.setText(address.getPhone());
        // The listener is attached before setChecked, so the new TagCheckedChangeListener is
        // notified whenever the setChecked below flips the box's current state.
        check_select.setOnCheckedChangeListener(new TagCheckedChangeListener(
            this, address, position));
        if (address.getIsSelect()) {
          check_select.setChecked(true);
        } else {
          check_select.setChecked(false);
        }
      }
    }

  }

  // 删除事件相关
  private DeleteAddressTask deleteTask;

  class MenuClickListener implements View.OnClickListener {

    private View view;
    private int position;

    public MenuClickListener(int position, View view) {
      this.position = position;
      this.view = view;
    }

    @Override
    public void onClick(View v) {

      SwipeLayout swipeLayout = (SwipeLayout) view
          .findViewById(getSwipeLayoutResourceId(position));
      // DeleteAddressTask reads selectedPosition to pick the address, so it must be set before
      // the task is made.
      selectedPosition = position;
      // cancel(true) only asks the running task to stop, so a request that was already sent can
      // still finish and post its message.
      if (deleteTask != null) {
        deleteTask.cancel(true);
      }
      deleteTask = new DeleteAddressTask();
      deleteTask.execute();
      // The row is closed right after the delete starts, without waiting for the server's answer.
      swipeLayout.close();

    }

  }

  /**
   * Has no onPostExecute, so the only way the outcome reaches the UI is the handler message.
   */
  class DeleteAddressTask extends AsyncTask<Void, Void, Void> {

    /** The tapped address, taken when the task is made, so a later tap can't change it. */
    final ContactItem address = addresses.get(selectedPosition);

    @Override
    protected Void doInBackground(Void... params) {
      return deleteAddress(params);
    }

    /**
     * Runs off the UI thread and sends the server's success code with the address to handler, or
     * 0 when the call returns null, so the result is handled through the handler.
     */
    protected Void deleteAddress(Void... params) {
      ApiResult ar = ShopApi.delAddress(AppConfig.uid,
          address.getId());
      if (ar != null) {
        // The message's what field is the success code and its obj is the removed ContactItem, so
        // the handler knows which entry the result belongs to.
        handler.obtainMessage(ar.getSuccess(), address).sendToTarget();
      } else {
        handler.sendEmptyMessage(0);
      }
      return null;
    }

  }

  /**
   * Built when the adapter is built and given the adapter itself, so messages from
   * DeleteAddressTask can reach its list.
   */
  Handler handler = new AddressHandler(this);

}
