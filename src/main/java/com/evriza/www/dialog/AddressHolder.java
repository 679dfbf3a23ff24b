package com.evriza.www.dialog;

/**
 * Holds the address text that TextFillClickListener copies into its TextView.
 */
class AddressHolder {
	String address;
}
