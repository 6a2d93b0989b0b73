// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served on Maven Central:
// called with the chosen time when the picker's submit button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
