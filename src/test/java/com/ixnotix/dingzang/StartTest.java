/*
 * Starts SplashActivity, lets its short delay run, and follows the intent it starts into
 * MainActivity, then waits for the home fragment's collection and banner lists to load. Each
 * collection item on the home feed must be an auction the backend serves.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixnotix.dingzang.uiview.module_login.splash.SplashActivity;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_main.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** J1: the splash opens MainActivity, whose home tab shows the feed from the backend. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensTheHomeFeed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by 100 ms so the splash's posted hand-off to MainActivity runs.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The home tab's fragment is found by its type among the attached fragments.
        MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        waitFor(() -> !home.getCollectionList().isEmpty() && !home.getBannerList().isEmpty());

        // Collects the ids of every auction in the backend to check the feed items against.
        Set<String> served = backend.records("auctions").stream()
                .map(a -> a.get("auction_id").getAsString()).collect(Collectors.toSet());
        assertFalse(home.getCollectionList().isEmpty());
        home.getCollectionList().forEach(item -> assertTrue(served.contains(item.auctionId)));
    }
}
