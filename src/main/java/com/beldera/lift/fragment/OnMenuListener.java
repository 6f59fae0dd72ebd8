/*
 * Single-method callback interface; onMenu takes no arguments and returns nothing.
 */
package com.beldera.lift.fragment;

public interface OnMenuListener {
    void onMenu();
}
