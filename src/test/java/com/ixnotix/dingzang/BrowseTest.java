/*
 * Walks the home feed, its shortcuts, the collectibles tab and the category list through
 * Robolectric, checking which screen each tap starts and what each list holds against the backend
 * records. row reaches rows of nested lists by laying a RecyclerView out 20000 pixels tall, and
 * find searches the view tree for the banner pager. HeldPictures runs a local HTTP server that
 * trickles one picture until released. refreshWhilePicturesLoad uses it to pull a grid back to
 * page one while the second page's pictures are still arriving, and checks the list stays at ten
 * once they land.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity;
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_main.fragment.MainFragment;
import com.ixnotix.dingzang.uiview.module_message.uiview.UserMsgListActivity;
import com.ixnotix.dingzang.uiview.module_user.feedback.FeedBackActivity;
import com.ixnotix.dingzang.uiview.module_user.search.uiview.SearchActivity;
import com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview.AuctionDetailActivity;
import com.ixnotix.dingzang.uiview.module_bid.fragment.CategoryBidFragment;
import com.ixnotix.dingzang.uiview.module_bid.fragment.CategoryDirectBuyFragment;
import com.ixnotix.dingzang.uiview.module_bid.uiview.CategoryListActivity;
import com.ixnotix.dingzang.uiview.module_main.fragment.CollectionBidFragment;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopInfoActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopOpenActivity;
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOnLineDetailActivity;
import com.ixnotix.dingzang.uiview.module_util.webPage.WebPageActivity;

import com.ixnotix.dingzang.uiview.module_shop.fragment.ShopBidFragment;
import com.ixnotix.dingzang.uiview.module_user.collect.fragment.CollectGoodsFragment;
import com.ixnotix.dingzang.uiview.module_user.collect.uiview.UserCollectListActivity;
import com.ixnotix.dingzang.uiview.module_user.search.uiview.SearchResultActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

/** J17 home feed and banner targets, J18 home shortcuts, J19 collectibles tab, J20 category list. */
public class BrowseTest extends AppTest {

    /** Scrolls the list to this position, lays it out tall and returns the row there. */
    static View row(RecyclerView list, int position) {
        // Scrolls first, then measures and lays out at exactly 1080 by 20000, so the adapter binds
        // the row and many others with it. A position still outside that height has no holder, and
        // itemView then throws NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of this class under the root (depth first), or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // isInstance also matches subclasses. A match on the root returns before any child is
        // searched, and children are searched in index order.
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Turns the banner under the root to a page and taps its picture (id iv_result). */
    static void tapBanner(View root, int position) {
        // Takes the first ViewPager under the root. Without one, the next line throws
        // NullPointerException.
        ViewPager pager = find(root, ViewPager.class);
        // Passing false jumps straight to the page with no scroll animation.
        pager.setCurrentItem(position, false);
        // With the pager laid out 1080 wide, page n's view sits at left n times 1080; page 3, for
        // example, is the child whose left is 3240. The loop finds the page by that offset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == position * 1080) {
                page.findViewById(R.id.iv_result).performClick();
                return;
            }
        }
        // Fails when no attached child sits at that offset.
        throw new AssertionError("no banner page " + position);
    }

    /**
     * A start from a fragment or from the application context is recorded on the application's
     * shadow rather than the activity's. The activity is checked first, and null comes back if
     * neither has an intent.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds the main screen and takes its MainFragment, waiting until both the goods and the
     * banners have loaded.
     */
    static MainFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        waitFor(() -> !home.getCollectionList().isEmpty() && !home.getBannerList().isEmpty());
        return home;
    }

    @Test
    public void homeFeedShowsBannersAndGoodsAndOpensThem() {
        signIn("13800000003");
        MainFragment home = home();
        Activity main = home.requireActivity();
        // Only banners with tag_type 1 count toward the home banner list.
        long banners = backend.records("banners").stream()
                .filter(b -> b.get("tag_type").getAsInt() == 1).count();
        assertEquals(banners, home.getBannerList().size());
        assertEquals(4, home.getCollectionList().size());

        // a grid tile opens the goods detail
        View grid = row(home.binding.productList, 1);
        RecyclerView tiles = grid.findViewById(R.id.childRecyclerView);
        row(tiles, 0).findViewById(R.id.shopInfoLayout).performClick();
        Intent detail = next(main);
        assertEquals(BidCollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(home.getCollectionList().get(0).auctionId, detail.getStringExtra("collectionId"));

        // banner targets: a goods item, an auction session, a web page, a lot, opening a shop
        View header = row(home.binding.productList, 0);
        // Banner page i must start targets[i]. The loop taps pages 0 to 4 in turn, each followed
        // by reading one started intent.
        Class<?>[] targets = {BidCollectionDetailActivity.class, AuctionDetailActivity.class, WebPageActivity.class,
                AuctionLotOnLineDetailActivity.class, ShopOpenActivity.class};
        for (int i = 0; i < targets.length; i++) {
            tapBanner(header, i);
            assertEquals(targets[i].getName(), next(main).getComponent().getClassName());
        }
        // Page 3 is tapped again to read the lot's extras: session 5001, lot 2.
        tapBanner(header, 3);
        Intent lot = next(main);
        assertEquals("5001", lot.getStringExtra("auctionId"));
        assertEquals("2", lot.getStringExtra("goodLotId"));

        // the four goods fill less than a page: loading more shows the end of the list
        home.binding.refreshLayout.autoLoadMore();
        // noMoreData turns visible and the count stays 4, so the empty page was not appended.
        waitFor(() -> home.binding.noMoreData.getVisibility() == View.VISIBLE);
        assertEquals(4, home.getCollectionList().size());
    }

    /** Serves one picture a byte at a time until released, so a list can change while its pictures arrive. */
    static class HeldPictures implements AutoCloseable {
        /**
         * release is replaced by hold on the test thread and read by server threads, hence
         * volatile. served counts completed responses since the last hold.
         */
        private final com.sun.net.httpserver.HttpServer server;
        private final Backend backend;
        private volatile CountDownLatch release = new CountDownLatch(1);
        private final AtomicInteger served = new AtomicInteger();

        HeldPictures(Backend backend) throws Exception {
            this.backend = backend;
            byte[] png;
            // Fetches the backend's own png once, so the held server serves a real image.
            try (java.io.InputStream in = new java.net.URL(backend.baseUrl() + "img/p.png").openStream()) {
                png = in.readAllBytes();
            }
            // Port 0 lets the system pick a free port, which hold reads back when building picture
            // URLs.
            server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
            // A cached pool gives each request its own thread, so several pictures can be held at
            // once.
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.createContext("/", ex -> {
                // Each request waits on the latch that was current when it arrived.
                CountDownLatch held = release;
                ex.sendResponseHeaders(200, png.length);
                int sent = 0;
                try { // a byte at a time keeps the picture coming (within the loader's timeout) until released
                    // While the latch stays closed, each pass writes one byte and then waits up to
                    // 500 ms. The loop stops once the latch opens or all but the last byte have
                    // gone out.
                    while (sent < png.length - 1 && !held.await(500, TimeUnit.MILLISECONDS)) {
                        ex.getResponseBody().write(png[sent++]);
                        ex.getResponseBody().flush();
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and falls through to send the rest.
                    Thread.currentThread().interrupt();
                }
                // The remaining bytes, at least the last one, go out in one write before served is
                // counted.
                ex.getResponseBody().write(png, sent, png.length - sent);
                ex.close();
                served.incrementAndGet();
            });
            server.start();
        }

        /** Every item's picture is now held, at an address no earlier picture was cached under. */
        void hold(String name) {
            // A fresh latch and a zeroed count start a new held round. Every collection record's
            // thumbnail becomes a one-element array whose URL carries the round's name.
            release = new CountDownLatch(1);
            served.set(0);
            com.google.gson.JsonArray picture = new com.google.gson.JsonArray();
            picture.add("http://127.0.0.1:" + server.getAddress().getPort() + "/" + name + ".png");
            backend.records("collections").forEach(c -> c.add("thumbnail", picture));
        }

        /** Lets the held pictures through and runs the main looper while they reach their tiles. */
        void release() {
            // Opens the latch, then waits until at least one picture has been served and 1.5
            // seconds have passed, so tiles have time to bind the pictures.
            release.countDown();
            long settled = System.currentTimeMillis() + 1500;
            waitFor(() -> served.get() > 0 && System.currentTimeMillis() > settled);
        }

        @Override
        public void close() {
            // Opens the latch before stopping, so no handler thread is left waiting. stop(0) does
            // not wait for exchanges to finish.
            release.countDown();
            server.stop(0);
        }
    }

    /** Loads the second page, scrolls to its last tile, pulls down while its pictures are held, then lets them in. */
    static void refreshWhilePicturesLoad(HeldPictures pictures, SmartRefreshLayout layout, RecyclerView grid,
                                         java.util.function.Supplier<java.util.List<?>> items, int all) {
        // A first page is 10 items, and load-more brings the total to all. For example, 17 is 10
        // plus 7.
        waitFor(() -> items.get().size() == 10);
        layout.autoLoadMore();
        waitFor(() -> items.get().size() == all);
        // Laying out the last row binds it, so its picture request starts and is held.
        row(grid, all - 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // loading is over
        layout.autoRefresh();
        // The pull-down must bring the list back to 10. It must still be 10 after the old second
        // page's held pictures arrive.
        waitFor(() -> items.get().size() == 10);
        pictures.release();
        assertEquals(10, items.get().size());
    }

    /** J17: a pull-down after paging, while the second page's pictures are still coming, shows page 1. */
    @Test
    public void aRefreshWhilePicturesLoadShowsTheFirstPage() throws Exception {
        // Copies get auction_ids 4200 to 4212.
        for (int i = 0; i < 13; i++) { // 17 goods on sale: two pages
            JsonObject copy = backend.records("auctions").get(0).deepCopy();
            copy.addProperty("auction_id", 4200 + i);
            backend.records("auctions").add(copy);
        }
        signIn("13800000003");
        try (HeldPictures pictures = new HeldPictures(backend)) {
            // The round is held before the home screen opens, so every tile's picture comes from
            // the held server.
            pictures.hold("home");
            MainFragment home = home();
            refreshWhilePicturesLoad(pictures, home.binding.refreshLayout,
                    row(home.binding.productList, 1).findViewById(R.id.childRecyclerView), home::getCollectionList, 17);
        }
    }

    /** J19-J21, J23, J24: the same in search results, the collectibles tab, a shop's lots and 我的收藏. */
    @Test
    public void otherGridsRefreshedWhilePicturesLoadShowTheFirstPage() throws Exception {
        for (int i = 0; i < 13; i++) { // 13 more lots of 和田玉籽料把件 on bidding in 1002's shop, 13 more favourites
            JsonObject copy = backend.records("auctions").get(1).deepCopy();
            copy.addProperty("auction_id", 4200 + i);
            backend.records("auctions").add(copy);
            backend.records("focus").add(backend.records("focus").get(0).deepCopy());
        }
        signIn("13800000001");
        try (HeldPictures pictures = new HeldPictures(backend)) {
            pictures.hold("search");
            Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("searchTitle", "玉");
            SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
            // The search for the given keyword yields 14 results: 10 and then 4.
            refreshWhilePicturesLoad(pictures, results.binding.refreshLayout, results.binding.recyclerView, results::getResults, 14);

            pictures.hold("tab");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // linConnect switches the main screen to the collectibles tab.
            main.binding.linNav.linConnect.performClick();
            CollectionBidFragment tab = GoodsTest.fragment(main, CollectionBidFragment.class);
            waitFor(() -> tab.getAllGoods().size() == 10);
            refreshWhilePicturesLoad(pictures, tab.binding.mainRefreshLayoutBid,
                    row(tab.binding.mainRecyclerViewBid, 4).findViewById(R.id.childRecycler), tab::getAllGoods, 17);

            pictures.hold("shop");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                    .putExtra("shopType", "otherShop").putExtra("shopId", "1002");
            ShopBidFragment lots = GoodsTest.fragment(Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get(), ShopBidFragment.class);
            // Shop 1002's bidding lots come to 15, and the favourites list below to 14.
            refreshWhilePicturesLoad(pictures, lots.binding.refreshLayout, lots.binding.recyclerView, lots::getItems, 15);

            pictures.hold("favourites");
            CollectGoodsFragment favourites = GoodsTest.fragment(Robolectric.buildActivity(UserCollectListActivity.class).setup().get(), CollectGoodsFragment.class);
            refreshWhilePicturesLoad(pictures, favourites.binding.refreshLayout, favourites.binding.recyclerView, favourites::getItemList, 14);
        }
    }

    /**
     * imageB, imageA and imageC must start messages, feedback and search respectively. Each is
     * read from the next started intent.
     */
    @Test
    public void shortcutsOpenMessagesFeedbackAndSearch() {
        signIn("13800000003");
        MainFragment home = home();
        Activity main = home.requireActivity();
        home.binding.imageB.performClick();
        assertEquals(UserMsgListActivity.class.getName(), next(main).getComponent().getClassName());
        home.binding.imageA.performClick();
        assertEquals(FeedBackActivity.class.getName(), next(main).getComponent().getClassName());
        home.binding.imageC.performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /**
     * Without signIn, the messages shortcut ends at the sign-in screen. The wait only peeks, since
     * that start may come after the click returns.
     */
    @Test
    public void aGuestIsAskedToLogInForMessages() {
        MainFragment home = home();
        home.binding.imageB.performClick();
        waitFor(() -> shadowOf(home.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(home.requireActivity()).getComponent().getClassName());
    }

    /**
     * Rows of the tab's list are reached by position: row 1 holds categories, row 2 shops and row
     * 4 the goods grid.
     */
    @Test
    public void collectiblesTabShowsItsRowsAndOpensThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.linNav.linConnect.performClick();
        CollectionBidFragment tab = (CollectionBidFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CollectionBidFragment).findFirst().get();
        waitFor(() -> !tab.getBanners().isEmpty() && !tab.getCategories().isEmpty() && !tab.getShops().isEmpty()
                && !tab.getRecommendGoods().isEmpty() && !tab.getAllGoods().isEmpty());
        // Every category record appears in the tab.
        assertEquals(backend.records("categories").size(), tab.getCategories().size());
        assertEquals(4, tab.getAllGoods().size());
        RecyclerView rows = tab.binding.mainRecyclerViewBid;

        // The second category opens the category list with its own name as categoryName.
        row(row(rows, 1).findViewById(R.id.categoryRecycler), 1).findViewById(R.id.rel_classify).performClick();
        Intent category = next(main);
        assertEquals(CategoryListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(tab.getCategories().get(1).categoryName, category.getStringExtra("categoryName"));

        row(row(rows, 2).findViewById(R.id.recyclerview), 0).findViewById(R.id.shopImg).performClick();
        Intent shop = next(main);
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        // A shop's picture opens its shop screen, with the shop's memberId as shopId.
        assertEquals(tab.getShops().get(0).memberId, shop.getStringExtra("shopId"));

        row(row(rows, 4).findViewById(R.id.childRecycler), 0).findViewById(R.id.linearLayout).performClick();
        Intent goods = next(main);
        assertEquals(BidCollectionDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(tab.getAllGoods().get(0).auctionId, goods.getStringExtra("collectionId"));

        // Loading more shows linNodata and keeps four goods, so nothing was appended.
        tab.binding.mainRefreshLayoutBid.autoLoadMore();
        waitFor(() -> tab.binding.linNodata.getVisibility() == View.VISIBLE);
        assertEquals(4, tab.getAllGoods().size());
    }

    @Test
    public void categoryListFiltersAndSorts() {
        // With an empty categoryName, both fragments load two items each.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
                .putExtra("categoryName", "");
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        CategoryDirectBuyFragment direct = list.directBuyFragment;
        CategoryBidFragment bid = list.bidFragment;
        waitFor(() -> direct.getItems().size() == 2 && bid.getItems().size() == 2);
        // llStart cycles through three orders: first 4001 ahead of 4004, then 4004 first, then
        // back to the default with 4001 first.
        direct.binding.llStart.performClick();
        waitFor(() -> direct.getItems().size() == 2 && "4004".equals(direct.getItems().get(1).auctionId));
        assertEquals("4001", direct.getItems().get(0).auctionId);
        direct.binding.llStart.performClick();
        waitFor(() -> direct.getItems().size() == 2 && "4004".equals(direct.getItems().get(0).auctionId));
        direct.binding.llStart.performClick(); // back to the default order, newest first
        waitFor(() -> direct.getItems().size() == 2 && "4001".equals(direct.getItems().get(0).auctionId));

        // Moves to the bidding page. llTime there leaves only 4002, and tvStart then shows 4003
        // alone.
        list.binding.viewPager.setCurrentItem(1);
        bid.binding.llTime.performClick();
        waitFor(() -> bid.getItems().size() == 1);
        assertEquals("4002", bid.getItems().get(0).auctionId);
        bid.binding.tvStart.performClick();
        waitFor(() -> bid.getItems().size() == 1 && "4003".equals(bid.getItems().get(0).auctionId));
    }
}
