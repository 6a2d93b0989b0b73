/*
 * A click listener whose onClick does nothing.
 */
package ui.floatutil;

import android.view.View;

public class FloatClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
    }
}
