/*
 * A LinearLayout row that inflates part-name, quantity and unit-price inputs plus a total label,
 * and recomputes total = unit price × quantity whenever the quantity or price text changes. The
 * quantity and price watchers share mPriceValue, mNumValue and mTotalValue, each multiplying its
 * freshly parsed value by the other's last stored value. After each recomputation, and on every
 * name edit, the optional listener is told so a parent can re-sum its rows. initData fills the
 * fields through setText, which fires these watchers synchronously.
 */
package com.beldera.lift.fragment.fault;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtil;

import com.beldera.lift.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PartsCostView extends LinearLayout {

    public EditText mPartsName;
    public EditText mNumber;
    public EditText mPrice;
    public TextView mTotal;

    /**
     * Last parsed values; mNumValue starts at 0, so a price typed before any quantity shows a
     * total of 0.
     */
    public double mPriceValue;
    public int mNumValue;
    public double mTotalValue;

    public OnTotalPriceListener mTotalPriceListener;

    public PartsCostView(Context context) {
        this(context, null);
    }

    public PartsCostView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartsCostView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_parts_cost, this);

        mPartsName = view.findViewById(R.id.et_parts_name);
        mNumber = view.findViewById(R.id.et_num);
        mPrice = view.findViewById(R.id.et_price);
        mTotal = view.findViewById(R.id.tv_total);

        // Quantity watcher: only whole numbers are accepted here.
        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = mNumber.getText().toString();
                // The pattern matches digits only, and also the empty string, which is mapped to 0
                // below.
                Pattern p = Pattern.compile("[0-9]*");
                Matcher m = p.matcher(num);
                if (m.matches()) {
                    if (TextUtils.isEmpty(num)) {
                        num = "0";
                    }
                    // Example: "3" with a stored price of 2.5 gives a total of 7.5, shown as
                    // "7.5".
                    mNumValue = Integer.valueOf(num);
                    double totalPrice = mPriceValue * mNumValue;
                    Log.d("PartsCostView", "totalPrice -> " + totalPrice);
                    mTotal.setText(String.valueOf(totalPrice));
                    mTotalValue = totalPrice;

                    if (mTotalPriceListener != null) {
                        mTotalPriceListener.onTotalPriceChange();
                    }
                } else {
                    // Clearing the field re-enters this watcher with empty text, which matches the
                    // pattern, so quantity and total drop to 0 and the listener is notified.
                    AppUtil.showToastInternal(context, "请输入正确的数值");
                    mNumber.setText("");
                }
            }
        });

        // Price watcher: unparseable text counts as price 0 but still recomputes and notifies;
        // empty text resets the price and shows the total as "0" rather than "0.0".
        mPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = mPrice.getText().toString();
                if (!TextUtils.isEmpty(price)) {
                    try {
                        mPriceValue = Double.valueOf(price);
                    } catch (NumberFormatException e) {
                        mPriceValue = 0d;
                    }
                    Log.d("PartsCostView", "price -> " + mPriceValue);
                    // Multiplies by the quantity last accepted by the quantity watcher.
                    double totalPrice = mPriceValue * mNumValue * 1.0d;
                    Log.d("PartsCostView", "totalPrice -> " + totalPrice);
                    mTotal.setText(String.valueOf(totalPrice));
                    mTotalValue = totalPrice;
                } else {
                    mPriceValue = 0d;
                    mTotal.setText("0");
                    mTotalValue = 0d;
                }
                if (mTotalPriceListener != null) {
                    mTotalPriceListener.onTotalPriceChange();
                }
            }
        });

        // Name edits change no totals but still notify the listener, once per text change.
        mPartsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTotalPriceListener != null) {
                    mTotalPriceListener.onTotalPriceChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public String getPartsName() {
        return mPartsName.getText().toString();
    }

    public int getNumValue() {
        return mNumValue;
    }

    public double getPriceValue() {
        return mPriceValue;
    }

    /**
     * Returns the value last computed by a watcher or initData, not a fresh product.
     */
    public double getTotalValue() {
        return mTotalValue;
    }

    public PartsCostView setTotalPriceListener(OnTotalPriceListener totalPriceListener) {
        this.mTotalPriceListener = totalPriceListener;
        return this;
    }

    /**
     * The totalPrice argument is written into the unit-price field, so the shown total becomes num
     * × totalPrice; e.g. num 2 and 5.0 show 10.0. The listener is called without a null check, so
     * setTotalPriceListener must come first.
     */
    public PartsCostView initData(String partsName, int num, double totalPrice, int status) {
        mPartsName.setText(partsName);
        mNumber.setText(String.valueOf(num));
        mPrice.setText(String.valueOf(totalPrice));

        // By here both setText calls have run their watchers, so mPriceValue and mNumValue already
        // hold the new values.
        double price = mPriceValue * mNumValue;
        mTotal.setText(String.valueOf(price));
        mTotalValue = price;

        mTotalPriceListener.onTotalPriceChange();

        // These statuses make the fields read-only
        switch (status) {
            // Any other status leaves the input types as they were.
            case 0:
            case 3:
            case 4:
                mNumber.setInputType(InputType.TYPE_NULL);
                mPartsName.setInputType(InputType.TYPE_NULL);
                mPrice.setInputType(InputType.TYPE_NULL);
                break;
        }
        return this;
    }

    public interface OnTotalPriceListener {
        void onTotalPriceChange();

        void onTextChange();
    }
}
