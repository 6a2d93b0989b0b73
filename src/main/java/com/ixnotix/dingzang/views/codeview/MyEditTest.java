/*
 * Forces numeric, masked input and checks its own text after every edit. Whenever the text is
 * exactly CODE_LENGTH characters long and a listener is set, it hands the full text to
 * BackData.onBack.
 */
package com.ixnotix.dingzang.views.codeview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The six-digit pay password field: digits only, shown masked. Once the sixth digit is typed the
 * whole code goes to the callback given to setBackData.
 */
public class MyEditTest extends AppCompatEditText {

    public interface BackData {
        void onBack(String code);
    }

    public static final int CODE_LENGTH = 6;

    private BackData backData;

    public MyEditTest(Context context) {
        this(context, null);
    }

    public MyEditTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is set after super, so it replaces any inputType taken from XML attributes.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every edit that leaves exactly six characters, so deleting a digit
                // and retyping it fires again. Text longer than six never fires, since no length
                // limit is set. A null listener is skipped.
                if (s.length() == CODE_LENGTH && backData != null) {
                    backData.onBack(s.toString());
                }
            }
        });
    }

    public void setBackData(BackData backData) {
        this.backData = backData;
    }
}
