/*
 * Runs the search screen against the test backend, for a signed-in user and for a guest, and
 * follows a keyword through to the paged result list. open() waits for the recommended
 * collections, so every test starts from a loaded grid; signed-in tests also wait for the saved
 * history. Keywords are checked both on screen (started intents, toasts, page numbers) and in the
 * backend's labels records, which hold each member's stored history.
 */
package com.ixnotix.dingzang;

import static com.ixnotix.dingzang.BrowseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity;
import com.ixnotix.dingzang.uiview.module_user.search.uiview.SearchActivity;
import com.ixnotix.dingzang.uiview.module_user.search.uiview.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J21: search history (load, add, clear), recommended grid, keyword to paged results. */
public class SearchTest extends AppTest {

    private SearchActivity open() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // setup() returns before the network reply arrives; the grid rows tapped later exist only
        // once this list is filled.
        waitFor(() -> !search.getHomeCollections().isEmpty());
        return search;
    }

    @Test
    public void searchesAKeywordKeepsItAndOpensTheResults() {
        signIn("13800000001");
        SearchActivity search = open();
        waitFor(() -> !search.getSearchRecords().isEmpty());
        // The history seeded for this user leads with this label, so the test depends on that
        // backend data.
        assertEquals("青花", search.getSearchRecords().get(0).labelName);

        // Tapping the second card view of row 0 opens the auction detail, which carries the tile's
        // id and auction type as extras.
        row(search.binding.collectionRecycler, 0).findViewById(R.id.card_row_two).performClick();
        Intent tile = shadowOf(search).getNextStartedActivity();
        assertEquals(BidCollectionDetailActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals(search.getHomeCollections().get(0).collectionId, tile.getStringExtra("collectionId"));
        assertEquals(search.getHomeCollections().get(0).auctionType, tile.getStringExtra("collectType"));

        search.binding.searchEdit.setText("玉");
        search.binding.searchButton.performClick();
        // The results screen starts asynchronously, so the test peeks without consuming the intent
        // until it appears.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("玉", results.getStringExtra("searchTitle"));
        // The keyword's labels row is written apart from the launch, so the test waits for the
        // backend to hold it.
        waitFor(() -> backend.records("labels").stream().anyMatch(l -> "玉".equals(l.get("label_name").getAsString())));

        SearchResultActivity list = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        waitFor(() -> list.getResults().size() == 1);
        assertEquals("4002", list.getResults().get(0).auctionId);
        // Load more asks for page 2; the backend has a single match, so the list must stay at one
        // item.
        list.binding.refreshLayout.autoLoadMore();
        waitFor(() -> list.getPage() == 2);
        // Idles a second of main-looper time so the page-2 reply and its UI work have run before
        // the size check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, list.getResults().size());
        // Refresh sets the page back to 1 and replaces the list rather than appending to it, so
        // there is still one result.
        list.binding.refreshLayout.autoRefresh();
        waitFor(() -> list.getPage() == 1);
        assertEquals(1, list.getResults().size());
    }

    @Test
    public void clearsTheHistory() {
        signIn("13800000001");
        SearchActivity search = open();
        waitFor(() -> !search.getSearchRecords().isEmpty());
        search.binding.deleteHistoryButton.performClick();
        // The delete button raises a confirm dialog; idling lets it show before its positive
        // button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> search.getSearchRecords().isEmpty());
        // Clearing also removes the history in the backend: no labels row is left for member 1001,
        // the user this test signs in as.
        assertTrue(backend.records("labels").stream().noneMatch(l -> l.get("member_id").getAsInt() == 1001));
    }

    /** A guest: an empty keyword sends no search; a keyword shows its results and keeps no history (no sign-in asked). */
    @Test
    public void aGuestSearchesWithoutSigningIn() {
        SearchActivity search = open();
        // A guest has no history, so the clear button stays hidden.
        assertFalse(search.binding.deleteHistoryButton.isShown());
        // A blank-only keyword counts as empty, which gives only a prompt toast and no launch.
        search.binding.searchEdit.setText("  ");
        search.binding.searchButton.performClick();
        assertEquals("请输入想要搜索的内容", latestToastText());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        search.binding.searchEdit.setText("玉");
        search.binding.searchButton.performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        SearchResultActivity list = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        waitFor(() -> list.getResults().size() == 1);
        assertEquals("4002", list.getResults().get(0).auctionId);
        // The real search started exactly one screen; the earlier prompt toast is still the latest
        // one, so the search raised no new toast such as a sign-in request.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        assertEquals("请输入想要搜索的内容", latestToastText());
        // Nothing is stored for a guest.
        assertTrue(backend.records("labels").stream().noneMatch(l -> "玉".equals(l.get("label_name").getAsString())));
    }
}
