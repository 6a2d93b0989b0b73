/*
 * A click listener whose onClick does nothing.
 */
package media.video;

import android.view.View;

public class VideoClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
    }
}
