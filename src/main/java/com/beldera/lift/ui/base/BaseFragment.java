/*
 * Base for the app's fragments: it creates a progress dialog and a message dialog for each
 * fragment in onCreate and tracks whether the fragment is resumed. Subclasses call the
 * null-checked show and dismiss helpers, or pass the dialogs to child views through the getters.
 * Subclasses must also say through canBack whether back navigation is allowed.
 */
package com.beldera.lift.ui.base;

import android.app.Fragment;
import android.app.NotificationManager;
import android.os.Bundle;
import android.util.Log;

import app.lift.core.view.base.MvpView;

import com.beldera.lift.widget.ProgressDialog;
import com.beldera.lift.widget.ShowDialog;

public abstract class BaseFragment extends Fragment implements MvpView {

    public NotificationManager mNotificationManager;
    public ProgressDialog mProgressDialog;
    public ShowDialog showDialog;

    /**
     * True only between onResume and onPause, and false before the first resume, so a fragment
     * that has not resumed reads as not in front.
     */
    public boolean isFront = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(getActivity());
        showDialog = new ShowDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mNotificationManager = null;
        // From here on, showProgress and dismissProgress do nothing, because of their null checks.
        mProgressDialog = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("BaseFragment", "onSaveInstanceState<----------");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.d("BaseFragment", "onViewStateRestored<----------");
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    public abstract boolean canBack();

    public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }

    public ShowDialog getShowDialog() {
        return showDialog;
    }

    /**
     * The null check lets these helpers be called before onCreate has built the dialogs.
     */
    public void dismissDialog() {
        if (showDialog != null) {
            showDialog.dismiss();
        }
    }

    public void showDialog(String text) {
        if (showDialog != null) {
            showDialog.show(text);
        }
    }

    public void showProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
