/*
 * Gives an icon resource id for each position, along with how many positions there are.
 */
package com.evriza.www.adapter;

public interface IconSource {
  public int getIconResId(int position);

  public int getCount();

}
