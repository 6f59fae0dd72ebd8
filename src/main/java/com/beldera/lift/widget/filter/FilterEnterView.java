/*
 * Inflates a search row with an auto-complete text box, a cancel button and a sort button into
 * this RelativeLayout. Every text change toggles the cancel button and passes the trimmed text to
 * an optional filter callback; cancel clears the box, which runs that same change path; sort
 * forwards to an optional sort callback. Callbacks live in a lazily created ListenerInfo, so
 * either may be absent when an event fires.
 */
package com.beldera.lift.widget.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import com.beldera.lift.R;

public class FilterEnterView extends RelativeLayout implements View.OnClickListener {

    public RelativeLayout mBtnCancel;
    public AutoCompleteTextView mAutoCompleteTextView;

    public ListenerInfo mListenerInfo;

    public FilterEnterView(Context context) {
        super(context);
        init(context);
    }

    public FilterEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private ListenerInfo getListenerInfo() {
        if (mListenerInfo != null) {
            return mListenerInfo;
        }
        mListenerInfo = new ListenerInfo();
        return mListenerInfo;
    }

    private void init(Context context) {
        LayoutInflater inflater_button = LayoutInflater.from(context);
        View templateLayout = inflater_button.inflate(
                R.layout.layout_filter_enter, this, false);
        addView(templateLayout);

        mBtnCancel = templateLayout.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);

        mAutoCompleteTextView = templateLayout.findViewById(R.id.ac_scan_view);
        // Only onTextChanged does work; the other two watcher hooks are required by the interface
        // and left empty.
        mAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility tests the untrimmed length, so a single space shows the cancel button
                // while the callback receives an empty string; for "  A12 " the callback gets
                // "A12".
                if (s.toString().length() > 0) {
                    mBtnCancel.setVisibility(VISIBLE);
                } else {
                    mBtnCancel.setVisibility(GONE);
                }
                if (mListenerInfo != null && mListenerInfo.mOnTextFilterListener != null) {
                    mListenerInfo.mOnTextFilterListener.onTextFilter(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The sort button is looked up only to attach the click listener; no field keeps it.
        templateLayout.findViewById(R.id.btn_sort).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Clearing the text fires onTextChanged, which hides this button and reports an
                // empty keyword to the filter callback.
                mAutoCompleteTextView.setText("");
                break;
            case R.id.btn_sort:
                if (mListenerInfo != null && mListenerInfo.mOnSortClickListener != null) {
                    mListenerInfo.mOnSortClickListener.onSortClick();
                }
                break;
            default:
        }
    }

    public void setOnSortClickListener(OnSortClickListener l) {
        getListenerInfo().mOnSortClickListener = l;
    }

    public void setOnTextFilterListener(OnTextFilterListener l) {
        getListenerInfo().mOnTextFilterListener = l;
    }

    public interface OnSortClickListener {
        void onSortClick();
    }

    public interface OnTextFilterListener {
        void onTextFilter(String keyword);
    }

    /**
     * Either slot may be null; the setters store into it, and passing null clears that callback.
     */
    public static class ListenerInfo {
        public OnSortClickListener mOnSortClickListener;
        public OnTextFilterListener mOnTextFilterListener;

        private ListenerInfo() {}
    }
}
