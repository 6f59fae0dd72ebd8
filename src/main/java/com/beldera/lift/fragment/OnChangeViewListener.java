/*
 * Single-method callback interface; onChangeView takes no arguments and returns nothing.
 */
package com.beldera.lift.fragment;

public interface OnChangeViewListener {
    void onChangeView();
}
