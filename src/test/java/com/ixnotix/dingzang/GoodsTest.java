/*
 * Covers the goods detail screen, the shop page with its paged lot list and membership renewal,
 * and the favourites list. Tests open screens with intents carrying the extras the screens read
 * and wait for their asynchronous loads. They then click views and check either the intents
 * started or the backend records that changed, such as focus and payments. detail opens a goods
 * screen and waits for its data, focused queries focus records, fragment picks an attached
 * fragment by type, and row comes from BrowseTest.
 */
package com.ixnotix.dingzang;

import static com.ixnotix.dingzang.BrowseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectReportActivity;
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity;
import com.ixnotix.dingzang.uiview.module_message.uiview.UserChatMsgActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopInfoActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopVipRechargeActivity;
import com.ixnotix.dingzang.uiview.module_shop.fragment.ShopBidFragment;
import com.ixnotix.dingzang.uiview.module_shop.fragment.ShopDirectBuyFragment;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity;
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean;
import com.ixnotix.dingzang.uiview.module_user.collect.uiview.UserCollectListActivity;
import com.ixnotix.dingzang.uiview.module_user.collect.fragment.CollectGoodsFragment;
import com.ixnotix.dingzang.uiview.module_user.collect.fragment.CollectShopFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** J22 goods detail, J23 shop page and VIP renewal, J24 favourites. */
public class GoodsTest extends AppTest {

    /**
     * The extras are passed as given. The favourites test shows the detail also loads without
     * collectType.
     */
    private BidCollectionDetailActivity detail(String auctionId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidCollectionDetailActivity.class)
                .putExtra("collectionId", auctionId).putExtra("collectType", type);
        BidCollectionDetailActivity detail = Robolectric.buildActivity(BidCollectionDetailActivity.class, intent).setup().get();
        // Custom data, recommendations and shop name arrive from separate loads, so all three are
        // awaited; checking one would let assertions on the others race.
        waitFor(() -> !detail.getCustomDatas().isEmpty() && !detail.getFindsList().isEmpty()
                && detail.binding.tvShopName.getText().length() > 0);
        return detail;
    }

    private boolean focused(int member, String collection) {
        // Compares member_id as an int and collection_id as a string against every focus record.
        return backend.records("focus").stream().anyMatch(f -> f.get("member_id").getAsInt() == member
                && collection.equals(f.get("collection_id").getAsString()));
    }

    @Test
    public void goodsDetailShowsTheLotAndLeadsOn() {
        // This sign-in is member 1003, the id the focus checks below use.
        signIn("13800000003");
        BidCollectionDetailActivity detail = detail("4002", "2");
        waitFor(() -> !detail.getRecordList().isEmpty());
        assertEquals(2, detail.getCustomDatas().size());
        assertEquals("550.0", detail.binding.tvCurrentPrice.getText().toString());
        assertTrue(detail.binding.tvFreeShipping.isShown()); // 包邮 on a bid item too
        assertEquals("古玩阁", detail.binding.tvShopName.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.linAddmoney.getVisibility());
        assertFalse(detail.binding.tvMinute.getText().toString().isEmpty());
        assertEquals(2, detail.getFindsList().size());

        // favourite it, then take it back
        detail.binding.linBottom1.performClick();
        waitFor(() -> "已收藏".equals(detail.binding.tvCollect.getText().toString()));
        // Favouriting lot 4002 writes a focus record for collection 3002, so the focus is stored
        // by collection id, not by the auction id passed to the screen.
        assertTrue(focused(1003, "3002"));
        detail.binding.linBottom1.performClick();
        waitFor(() -> "收藏".equals(detail.binding.tvCollect.getText().toString()));
        assertFalse(focused(1003, "3002"));

        // contact the seller, open the seller's shop
        detail.binding.linBottom4.performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        // receiverId carries the seller's id zero-padded to ten digits, while shopId carries the
        // plain id 1002.
        assertEquals("0000001002", chat.getStringExtra("receiverId"));
        detail.binding.llDetails.performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1002", shop.getStringExtra("shopId"));

        // share: poster, to a WeChat chat, report
        detail.binding.ivShare.performClick();
        assertEquals(View.GONE, detail.sharePopup.linPosterItem.getVisibility()); // the link is shared until 海报
        detail.sharePopup.linPoster.performClick();
        assertEquals(View.VISIBLE, detail.sharePopup.linPosterItem.getVisibility());
        detail.sharePopup.linWxChat.performClick();
        detail.binding.ivShare.performClick();
        detail.sharePopup.linWxReport.performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(BidCollectReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the whole lot as JSON under collectInfoJson, checked here through
        // the lot name.
        assertTrue(report.getStringExtra("collectInfoJson").contains("和田玉籽料把件"));
    }

    @Test
    public void aRecommendedItemReplacesTheDetail() {
        signIn("13800000002"); // 4002 is this member's own
        BidCollectionDetailActivity detail = detail("4002", "2");
        // On the signed-in member's own lot the buy caption reads 我的藏品.
        assertEquals("我的藏品", detail.binding.tvBuy.getText().toString());
        // The recommendation opens in place, with no intent started. The test waits for the
        // screen's collection id to become the first recommendation's auctionId and for its two
        // custom data entries to reload.
        row(detail.binding.rvFind, 0).findViewById(R.id.card_row_one).performClick();
        String next = detail.getFindsList().get(0).auctionId;
        waitFor(() -> next.equals(detail.getCollectionIdExtra()) && detail.getCustomDatas().size() == 2);
        assertEquals("4004", next);
        assertEquals(View.VISIBLE, detail.binding.linBuy.getVisibility());
        assertEquals("购买", detail.binding.tvBuy.getText().toString()); // 1001's item is bought
        assertFalse(detail.binding.tvCurrentPrice.isShown());
        assertFalse(detail.binding.permissionDetail.isShown()); // no bid record for a fixed price
        assertFalse(detail.binding.rvBidRecord.isShown()); // nor the bid item's top bids
    }

    /**
     * Returns the first attached fragment of the type. get() throws NoSuchElementException when
     * none is attached, so this must run after the activity's setup.
     */
    static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    @Test
    public void shopPageListsItsLotsPageByPage() {
        // twelve lots on bidding in this shop: a full page and two more
        for (int i = 0; i < 10; i++) {
            // Copies the second auctions record ten times with ids 4100 to 4109. deepCopy keeps
            // the copies separate from the source, and together with the shop's two lots this
            // makes the twelve the list counts.
            JsonObject copy = backend.records("auctions").get(1).deepCopy();
            copy.addProperty("auction_id", 4100 + i);
            backend.records("auctions").add(copy);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                .putExtra("shopType", "otherShop").putExtra("shopId", "1002");
        ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        waitFor(() -> "古玩阁".equals(shop.binding.nameText.getText().toString()));
        // The renewal row is hidden on another member's shop; the next test uses it on the
        // member's own shop.
        assertEquals(View.GONE, shop.binding.thirdRow.getVisibility());
        ShopBidFragment bid = fragment(shop, ShopBidFragment.class);
        ShopDirectBuyFragment direct = fragment(shop, ShopDirectBuyFragment.class);
        // A page holds ten, so the bid list stops at 10 until more are loaded; the direct-buy tab
        // loads its one lot at the same time.
        waitFor(() -> bid.getItems().size() == 10 && direct.getCollectionList().size() == 1);
        bid.binding.refreshLayout.autoLoadMore();
        waitFor(() -> bid.getItems().size() == 12);
        // Looper time between the two load-mores lets the first finish. The second finds nothing
        // more, and the count stays at 12.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        bid.binding.refreshLayout.autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(12, bid.getItems().size());

        shop.binding.secondRow.performClick();
        // The looper is drained so the tab switch's fragment transaction commits before the hidden
        // states are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(bid.isHidden() && !direct.isHidden());
        row(direct.binding.recyclerView, 0).findViewById(R.id.card_row_two).performClick();
        Intent goods = shadowOf(shop).getNextStartedActivity();
        assertEquals(BidCollectionDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("4001", goods.getStringExtra("collectionId"));
    }

    @Test
    public void ownShopRenewsItsMembership() {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                .putExtra("shopType", "selfShop").putExtra("shopId", "2001");
        ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        waitFor(() -> "清风阁".equals(shop.binding.nameText.getText().toString()));
        // The renewal screen is opened with the shop's id; below it is built from that same
        // started intent.
        shop.binding.thirdRow.performClick();
        Intent renew = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopVipRechargeActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("2001", renew.getStringExtra("shopId"));

        ShopVipRechargeActivity vip = Robolectric.buildActivity(ShopVipRechargeActivity.class, renew).setup().get();
        assertEquals("清风阁", vip.binding.textB.getText().toString());
        // preferentialAmount is private and read by reflection. contentLayout is tapped only after
        // the price has loaded, shown by that field being above zero.
        waitFor(() -> (int) ReflectionHelpers.getField(vip, "preferentialAmount") > 0);
        vip.binding.contentLayout.performClick();
        waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayDepositActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("店铺续费", pay.getStringExtra("payType"));
        PayDepositInfoBean order = (PayDepositInfoBean) pay.getSerializableExtra("data");
        // The order handed to PayDepositActivity must match a backend payment by out_trade_no with
        // amount 299, so the payment exists on the backend before the pay screen opens.
        assertTrue(backend.records("payments").stream()
                .anyMatch(p -> order.outTradeNo.equals(p.get("out_trade_no").getAsString()) && p.get("amount").getAsInt() == 299));
    }

    @Test
    public void renewingAShopNotOwnedIsRefused() {
        signIn("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopVipRechargeActivity.class)
                .putExtra("shopId", "2001").putExtra("shopName", "清风阁");
        ShopVipRechargeActivity vip = Robolectric.buildActivity(ShopVipRechargeActivity.class, intent).setup().get();
        waitFor(() -> (int) ReflectionHelpers.getField(vip, "preferentialAmount") > 0);
        // Payments are counted before the tap, so the count after the refusal shows that no record
        // was added for a shop the member does not own.
        int payments = backend.records("payments").size();
        vip.binding.contentLayout.performClick();
        waitFor(() -> "店铺不存在".equals(latestToastText()));
        assertEquals(null, shadowOf(vip).getNextStartedActivity());
        assertEquals(payments, backend.records("payments").size());
    }

    @Test
    public void favouritesListLotsAndShops() {
        signIn("13800000001");
        UserCollectListActivity list = Robolectric.buildActivity(UserCollectListActivity.class).setup().get();
        CollectGoodsFragment lots = fragment(list, CollectGoodsFragment.class);
        CollectShopFragment shops = fragment(list, CollectShopFragment.class);
        waitFor(() -> !lots.getItemList().isEmpty() && !shops.getShopList().isEmpty());
        // An extra second of looper time lets any follow-up load settle before each list is
        // checked for exactly one entry.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, lots.getItemList().size());
        assertEquals(1, shops.getShopList().size());

        row(lots.binding.recyclerView, 0).findViewById(R.id.card_row_two).performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(BidCollectionDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("4002", goods.getStringExtra("collectionId"));
        // Built from the favourites intent itself, so the detail is tested with the extras that
        // list supplies.
        BidCollectionDetailActivity bidItem = Robolectric.buildActivity(BidCollectionDetailActivity.class, goods).setup().get();
        waitFor(() -> !bidItem.getRecordList().isEmpty()); // its top bids and current price, with no collectType extra
        assertEquals("550.0", bidItem.binding.tvCurrentPrice.getText().toString());

        list.binding.viewPager.setCurrentItem(1); // the page switched to is reloaded
        waitFor(() -> !shops.getShopList().isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // image_text_container is a shop row's click target. It opens ShopInfoActivity with the
        // plain shop id.
        row(shops.binding.recyclerView, 0).findViewById(R.id.image_text_container).performClick();
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1002", shop.getStringExtra("shopId"));
    }
}
