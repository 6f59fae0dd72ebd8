/*
 * One-method callback that a page or container calls to handle going back.
 */
package com.beldera.lift.fragment;

public interface OnBackListener {
    void onBack();
}
