/*
 * Builds an AVLoadingIndicatorView whose animation comes from an indicator class created by name
 * through reflection, and tints it with colorPrimary.
 */
package app.ui.loading;

import android.content.Context;

import com.ixnotix.dingzang.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

/**
 * loading indicator 创建工厂
 */
public class LoadingIndicatorFactory {
    public static AVLoadingIndicatorView createIndicatorView(String indicatorName , Context context) {
        AVLoadingIndicatorView loadingIndicatorView = new AVLoadingIndicatorView(context);

        // Each view gets its own Indicator; a bad name gives the view a null indicator.
        loadingIndicatorView.setIndicator(createIndicator(indicatorName));
        // Context.getColor exists only from API 23.
        loadingIndicatorView.setIndicatorColor(context.getColor(R.color.colorPrimary));
        return loadingIndicatorView;
    }

    public static Indicator createIndicator(String indicatorName) {

        // Null or empty names give no indicator.
        if (indicatorName == null || indicatorName.isEmpty()) {
            return null;
        }

        StringBuilder drawableClassName = new StringBuilder();
        // A name without a dot is treated as a short name in the library's indicators package; a
        // dotted name is used as a full class name.
        if (!indicatorName.contains(".")) {
            String defaultPackageName = AVLoadingIndicatorView.class.getPackage().getName();
            drawableClassName.append(defaultPackageName)
                    .append(".indicators")
                    .append(".");
        }
        drawableClassName.append(indicatorName);
        try {
            Class<?> drawableClass = Class.forName(drawableClassName.toString());
            // The class needs a public no-argument constructor; a missing class, a failed
            // construction or a class that is not an Indicator is printed and gives null.
            Object drawable = drawableClass.newInstance();
            return (Indicator) drawable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
