/*
 * Starts the app at SplashActivity under Robolectric, follows the activity that the splash starts,
 * and prints an indented outline of the visible views on each of four pager pages. The helpers are
 * used in order: classOf resolves the next activity, findPager finds the first ViewPager
 * depth-first, and settle advances looper time while real time passes for background replies. dump
 * then prints each page's view tree.
 */
package com.ixnotix.dingzang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnotix.dingzang.uiview.module_login.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;


/**
 * The start: runs the backend stand-in on 127.0.0.1, launches SplashActivity as the launcher
 * would, follows it to MainActivity and prints what each of the four tabs shows. Not a test (no
 * surefire include matches it): run it with `mvn -Prun test`.
 */
public class AppLauncher extends AppTest {

    @Test
    public void start() {
        {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Runs 200 ms of posted main-looper work, so a start that the splash posts within that
            // window is recorded.
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("=== " + splash.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            ActivityController<Activity> main = Robolectric.buildActivity(
                    (Class<Activity>) classOf(next), next).setup();
            Activity activity = main.get();
            ViewPager pager = findPager(activity.getWindow().getDecorView());
            for (int tab = 0; tab < 4; tab++) {
                // Without a pager, the same screen is printed four times.
                if (pager != null) pager.setCurrentItem(tab, false);
                settle();
                System.out.println("=== tab " + tab);
                dump(activity.getWindow().getDecorView(), 1);
            }
        }
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void settle() {
        // Fifty rounds of 20 ms looper time plus a 20 ms sleep, about one second in total, let
        // replies from other threads be posted and handled. An interrupt ends settling early.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager p = findPager(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    private static void dump(View v, int depth) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Indents two spaces per level, so the top call at depth 1 starts with two spaces.
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        // Text is quoted so that empty and blank labels can be told apart in the output.
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof ImageView) line.append(((ImageView) v).getDrawable() != null ? " [picture]" : " [no picture]");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each child is printed one level deeper than its parent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
