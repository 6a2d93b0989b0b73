/*
 * Exercises the message centre, system messages, one-to-one chat, chat cards and incoming-chat
 * alerts by building Robolectric activities, with IMCloud carrying IM traffic between the
 * signed-in user ME and other ids such as SELLER. Each test starts from a reset IMCloud. It signs
 * in, usually through signInWithProfile, and seeds messages with say or IMCloud.send. It then
 * builds the screen under test and waits on its lists and views. Navigation is checked by reading
 * the next started intent from an activity's shadow and building the target activity from that
 * intent, as follow does.
 */
package com.ixnotix.dingzang;

import static com.ixnotix.dingzang.CollectionsTest.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnotix.dingzang.model.dc.msg.SelfMsgToUserBean;
import com.ixnotix.dingzang.network.RetrofitWrap;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_message.uiview.ChatCollectionListActivity;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity;
import com.ixnotix.dingzang.uiview.module_message.uiview.SystemMsgDetailActivity;
import com.ixnotix.dingzang.uiview.module_message.uiview.SystemMsgListActivity;
import com.ixnotix.dingzang.uiview.module_message.uiview.UserChatMsgActivity;
import com.ixnotix.dingzang.uiview.module_message.uiview.UserMsgListActivity;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheConstants;
import app.cache.rx.UserInfoCache;

/** J54-J58: the message centre, system / order messages, 1:1 chat with another IM user, chat cards, incoming chat alerts. */
public class MessagesTest extends AppTest {

    /**
     * IM user ids. Signing in with 13800000001 makes the IM login user ME, as the wait on
     * getLoginUser in sendingWhileSignedOutOfImAsksToRetry shows. Signing in with 13800000002
     * makes it SELLER, whose sent cards land in the buyer's c2c_ conversation with SELLER.
     */
    static final String ME = "0000001001", SELLER = "0000001002";

    /** The user granted the camera and storage earlier (AndPermission's prompt needs its bridge service, which does not run here). */
    @Before
    public void freshImAndGrantedMedia() {
        // Reset here as well as after, so each test starts with an empty cloud whatever ran before
        // it in the same process.
        IMCloud.reset();
        // Permissions are granted on the application's shadow, so every activity built later in
        // the test finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The IM cloud is process-wide: leave it without users, messages or listeners. */
    @After
    public void leaveImEmpty() {
        IMCloud.reset();
    }

    /** Signs in and caches the profile as the mine tab does on its first load. */
    private void signInWithProfile(String mobile) {
        signIn(mobile);
        // blockingFirst waits for the profile request's first answer; a failed request throws and
        // fails the test here rather than later on a screen that reads the cache.
        UserInfoCache.INSTANCE.put(CacheConstants.USER_INFO_CACHE_NAME,
                RetrofitWrap.INSTANCE.getLazyInstance().getPersonCenterInfo().blockingFirst().data);
    }

    /** Another user of the IM cloud sends a text. */
    static void say(String from, String to, String text) {
        // The text is created through the message manager and handed to IMCloud as sent by from to
        // to. The chat and centre screens then see it in the conversation between the two ids.
        IMCloud.send(from, V2TIMManager.getMessageManager().createTextMessage(text), to, null, false);
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call would see the next one. If
     * nothing was started, next is null and the test fails on getComponent. setup() takes the
     * built activity through create, start and resume before it is returned.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * clickItem is called with View.NO_ID before the lookup. The lookup then needs a view holder
     * bound at position, otherwise findViewHolderForAdapterPosition returns null and the cast line
     * throws.
     */
    static String text(RecyclerView list, int position, int id) {
        clickItem(list, position, View.NO_ID);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messageCentreShowsUnreadDotsAndConversations() {
        signInWithProfile("13800000001");
        say(SELLER, ME, "您好，碗还在吗？");
        UserMsgListActivity centre = Robolectric.buildActivity(UserMsgListActivity.class).setup().get();
        // The conversation and the system-message dot come from separate loads, so both are
        // awaited together before either is asserted.
        waitFor(() -> centre.getConversationList().size() == 1 && centre.binding.systemUnreadDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, centre.binding.orderUnreadDot.getVisibility());
        assertEquals("您好，碗还在吗？", text(centre.binding.recyclerView, 0, R.id.last_message_text));
        // One unread text from SELLER gives the badge "1".
        assertEquals("1", text(centre.binding.recyclerView, 0, R.id.unread_count_text));

        clickItem(centre.binding.recyclerView, 0, R.id.item_layout);
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals(UserChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(SELLER, chat.getStringExtra("receiverId"));
        // Building the chat for SELLER marks the conversation read. The centre built earlier is
        // still alive and must pick up the new zero count itself.
        Robolectric.buildActivity(UserChatMsgActivity.class, chat).setup(); // reading clears the count
        waitFor(() -> centre.getConversationList().size() == 1 && centre.getConversationList().get(0).getUnreadCount() == 0);
        // Lets delayed main-looper work run for a second, so the row is rebound before the badge's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(centre.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unread_count_text).isShown());
    }

    @Test
    public void systemMessagesListThenDetail() {
        signInWithProfile("13800000001");
        UserMsgListActivity centre = Robolectric.buildActivity(UserMsgListActivity.class).setup().get();
        centre.binding.systemItem.performClick();
        SystemMsgListActivity list = follow(centre, SystemMsgListActivity.class);
        // One system message is expected, the welcome message whose title and content are checked
        // below.
        waitFor(() -> list.getMessageList().size() == 1);
        assertEquals("欢迎使用", text(list.binding.recyclerView, 0, R.id.title_text));
        clickItem(list.binding.recyclerView, 0, R.id.item_layout);
        SystemMsgDetailActivity detail = follow(list, SystemMsgDetailActivity.class);
        assertEquals("欢迎使用", detail.binding.title.getText().toString());
        assertEquals("欢迎来到收藏交易平台，开店、竞拍、议价一站完成。", detail.binding.contentText.getText().toString());

        UserMsgListActivity again = Robolectric.buildActivity(UserMsgListActivity.class).setup().get();
        // The order dot is awaited first because GONE on the system dot could also be a screen
        // that has not loaded yet. Once the order dot shows, a GONE system dot means the opened
        // welcome message now counts as read.
        waitFor(() -> again.binding.orderUnreadDot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.binding.systemUnreadDot.getVisibility());
    }

    private UserChatMsgActivity chat(String receiverId, String showName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserChatMsgActivity.class)
                .putExtra("receiverId", receiverId).putExtra("showName", showName);
        return Robolectric.buildActivity(UserChatMsgActivity.class, intent).setup().get();
    }

    /** The text shown in the chat's row at position. */
    static String shown(UserChatMsgActivity chat, int position) {
        return text(chat.binding.messageRecycler, position, R.id.message_text);
    }

    /**
     * count starts at -1 to mean no answer yet. onSuccess sets 0 and then overwrites it with the
     * matching conversation's count, so an absent conversation reads 0. onError leaves -1, so the
     * wait keeps polling. Only the first 20 conversations are asked for.
     */
    private int unread(String user, String conversationID) {
        int[] count = {-1};
        V2TIMManager.getConversationManager().getConversationList(0, 20, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                count[0] = 0;
                for (V2TIMConversation c : result.getConversationList())
                    if (c.getConversationID().equals(conversationID)) count[0] = c.getUnreadCount();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> count[0] >= 0);
        return count[0];
    }

    @Test
    public void chatsWithAnotherUser() {
        signInWithProfile("13800000001");
        // 45 texts from SELLER. The chat's first page holds the newest 20: positions 0 to 19 show
        // 第26条 to 第45条.
        for (int i = 1; i <= 45; i++) say(SELLER, ME, "第" + i + "条");
        UserChatMsgActivity chat = chat(SELLER, "古玩阁");
        waitFor(() -> chat.getMessageList().size() == 20);
        assertEquals("第26条", shown(chat, 0));
        assertEquals("第45条", shown(chat, 19));
        // Opening the chat read all 45, so the conversation's unread count is 0.
        assertEquals(0, unread(ME, "c2c_" + SELLER));

        // Each pull-to-refresh prepends older messages: 20 more gives 40, and the next gives the
        // remaining 5 for 45.
        chat.binding.refreshLayout.autoRefresh();
        waitFor(() -> chat.getMessageList().size() == 40);
        // Lets the first refresh finish on the main looper before the second one is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chat.binding.refreshLayout.autoRefresh();
        waitFor(() -> chat.getMessageList().size() == 45);
        // After both loads the list runs oldest first: position i shows 第(i+1)条.
        for (int i = 0; i < 45; i++) assertEquals("第" + (i + 1) + "条", shown(chat, i));

        chat.binding.inputBar.messageInput.setText("在的，欢迎出价");
        chat.binding.inputBar.sendButton.performClick();
        waitFor(() -> chat.getMessageList().size() == 46);
        assertEquals("在的，欢迎出价", shown(chat, 45));
        // A successful send clears the input box.
        assertEquals("", chat.binding.inputBar.messageInput.getText().toString());
        // The sent text is read from SELLER's side of the conversation, which proves it crossed to
        // the other user and did not only appear locally.
        List<V2TIMMessage> theirs = IMCloud.history(SELLER, "c2c_" + ME);
        assertEquals("在的，欢迎出价", theirs.get(theirs.size() - 1).getTextElem().getText());

        say(SELLER, ME, "好的，我拍下了");
        say("0000001003", ME, "路过看看");
        // Only SELLER's reply belongs to this chat: 45 + 1 sent + 1 reply = 47. The message from
        // 0000001003 must not be added.
        waitFor(() -> chat.getMessageList().size() == 47);
        // Idles and checks the size again, so a late arrival of the other user's message would
        // still be caught as 48.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(47, chat.getMessageList().size());
        assertEquals("好的，我拍下了", shown(chat, 46));
        for (int i : new int[] {45, 46}) { // text rows, mine and theirs, show no picture or card
            View row = chat.binding.messageRecycler.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(row.findViewById(R.id.message_text).isShown());
            assertFalse(row.findViewById(R.id.image_layout).isShown() || row.findViewById(R.id.goods_layout).isShown());
        }
    }

    @Test
    public void aClosedChatLeavesNewMessagesUnread() {
        signInWithProfile("13800000001");
        say(SELLER, ME, "您好");
        ActivityController<UserChatMsgActivity> open = Robolectric.buildActivity(UserChatMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserChatMsgActivity.class).putExtra("receiverId", SELLER)).setup();
        waitFor(() -> open.get().getMessageList().size() == 1);
        // The first message was read while the chat was open. After destroy, the chat must no
        // longer mark incoming messages read, so the second one stays unread, giving exactly 1.
        open.pause().stop().destroy();
        say(SELLER, ME, "还在吗？");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unread(ME, "c2c_" + SELLER));
    }

    @Test
    public void sendsAPhotoFromTheGallery() throws Exception {
        signInWithProfile("13800000001");
        UserChatMsgActivity chat = chat(SELLER, "古玩阁");
        // Sending needs the IM login to be finished, so the menu is only opened after getLoginUser
        // is set.
        waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null);
        chat.binding.inputBar.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> entries = new ArrayList<>();
        chat.menuFragment.getView().findViewsWithText(entries, "相册", View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        // A real 80 by 60 image is written and handed to the chat as the picked gallery file. The
        // width check below expects the sent image element to carry that 80.
        String path = CollectionsTest.photo("bowl.jpg", 80, 60);
        CollectionsTest.pick(chat, path);
        waitFor(() -> chat.getMessageList().size() == 1);
        V2TIMMessage sent = IMCloud.history(SELLER, "c2c_" + ME).get(0);
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, sent.getElemType());
        assertEquals(80, sent.getImageElem().getImageList().get(0).getWidth());

        clickItem(chat.binding.messageRecycler, 0, R.id.image_layout);
        // Tapping the image row opens a dialog, and the latest dialog must be showing.
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theServiceHelperChatOffersACall() {
        signInWithProfile("13800000001");
        UserMsgListActivity centre = Robolectric.buildActivity(UserMsgListActivity.class).setup().get();
        centre.binding.serviceItem.performClick();
        UserChatMsgActivity chat = follow(centre, UserChatMsgActivity.class);
        // The service item opens a chat with this fixed receiver id, and only that chat is
        // expected to show the call button.
        assertEquals("0000001016", chat.getReceiverId());
        assertEquals(View.VISIBLE, chat.binding.callHelpButton.getVisibility());
        chat.binding.callHelpButton.performClick();
        chat.callPopup.linCall.performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-00000000", dial.getData().toString());

        waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null);
        chat.binding.inputBar.messageInput.setText("请问怎么开店？");
        chat.binding.inputBar.sendButton.performClick();
        // The helper chat sends like any other: the text reaches the helper's history.
        waitFor(() -> IMCloud.history("0000001016", "c2c_" + ME).size() == 1);
    }

    @Test
    public void sendingWhileSignedOutOfImAsksToRetry() {
        signInWithProfile("13800000001");
        for (int i = 1; i <= 6; i++) say(SELLER, ME, "第" + i + "条");
        UserChatMsgActivity chat = chat(SELLER, "古玩阁");
        waitFor(() -> chat.getMessageList().size() == 6);
        // Logging out of IM while the chat is open makes the next send fail at once.
        V2TIMManager.getInstance().logout(null);
        chat.binding.inputBar.messageInput.setText("在吗");
        chat.binding.inputBar.sendButton.performClick();
        assertEquals("发送失败，请稍后重试...", latestToastText());
        // Nothing reached SELLER: the history still holds only the 6 seeded texts.
        assertEquals(6, IMCloud.history(SELLER, "c2c_" + ME).size());
        // The typed text is kept, so the user can send it again.
        assertEquals("在吗", chat.binding.inputBar.messageInput.getText().toString());
        // The app signs back in to IM by itself. After that, the list must neither reload
        // duplicates nor lose its order.
        waitFor(() -> ME.equals(V2TIMManager.getInstance().getLoginUser()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, chat.getMessageList().size());
        assertEquals("第1条", shown(chat, 0));
    }

    @Test
    public void sendsOneOfMyCollectionsAsACardAndRepricesIt() {
        String buyer = "0000001003";
        // Signs in as the seller, whose IM id is SELLER, and chats with buyer 0000001003.
        signInWithProfile("13800000002");
        UserChatMsgActivity chat = chat(buyer, "淘宝小白");
        waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null);
        chat.binding.inputBar.moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> entries = new ArrayList<>();
        chat.menuFragment.getView().findViewsWithText(entries, "拍品", View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The lot picker is started for a result with request code 12.
        assertEquals(12, pick.requestCode);
        ChatCollectionListActivity mine = Robolectric.buildActivity(ChatCollectionListActivity.class, pick.intent).setup().get();
        waitFor(() -> mine.getCollectionList().size() == 1);
        assertEquals("青花缠枝莲纹碗", text(mine.binding.recyclerView, 0, R.id.name_text));
        clickItem(mine.binding.recyclerView, 0, R.id.container);
        assertTrue(mine.isFinishing());
        // Robolectric does not pass a finished activity's result to another activity on its own.
        // receiveResult hands mine's result code and intent to chat, as the platform would.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        waitFor(() -> chat.getMessageList().size() == 1);
        assertEquals("青花缠枝莲纹碗", text(chat.binding.messageRecycler, 0, R.id.goods_name));
        // The card's JSON, read from the buyer's side of the conversation, names lot 4001.
        assertEquals("4001", card(IMCloud.history(buyer, "c2c_" + SELLER).get(0)).auctionId);

        // Tapping one's own card opens the reprice popup, filled with the lot's name.
        clickItem(chat.binding.messageRecycler, 0, R.id.goods_layout);
        assertEquals("青花缠枝莲纹碗", chat.editLotPopup.tvLotName.getText().toString());
        chat.editLotPopup.etPayMoney.setText("1000");
        chat.editLotPopup.linSure.performClick();
        // Confirming a new price sends a second card rather than editing the first: the list grows
        // to 2. The buyer receives the same auctionId with price 1000.
        waitFor(() -> chat.getMessageList().size() == 2);
        assertEquals("1000", text(chat.binding.messageRecycler, 1, R.id.goods_price));
        SelfMsgToUserBean repriced = card(IMCloud.history(buyer, "c2c_" + SELLER).get(1));
        assertEquals("4001", repriced.auctionId);
        assertEquals("1000", repriced.price);
    }

    static SelfMsgToUserBean card(V2TIMMessage message) {
        // Expects a custom message whose data is a bean serialized to JSON by Gson, as the offer
        // in aSellersCardOpensOrderConfirmation is built. The bytes are decoded with the
        // platform's default charset.
        return new Gson().fromJson(new String(message.getCustomElem().getData()), SelfMsgToUserBean.class);
    }

    @Test
    public void aSellersCardOpensOrderConfirmation() {
        // Signs in as 13800000003, whose IM id is 0000001003, the receiver of both custom messages
        // below.
        signInWithProfile("13800000003");
        SelfMsgToUserBean offer = new SelfMsgToUserBean();
        offer.auctionId = "4001";
        offer.collectionName = "青花缠枝莲纹碗";
        offer.price = "1000";
        offer.mainImg = backend.baseUrl() + "img/c3001-1.jpg";
        offer.memberId = "1002";
        offer.shippingFee = "0";
        // a custom message that holds no card first: its row shows, and the chat does not crash
        IMCloud.send(SELLER, V2TIMManager.getMessageManager().createCustomMessage(new byte[0]), "0000001003", null, false);
        IMCloud.send(SELLER, V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(offer).getBytes()),
                "0000001003", null, false);
        UserChatMsgActivity chat = chat(SELLER, "古玩阁");
        waitFor(() -> chat.getMessageList().size() == 2);
        // The empty custom message takes row 0, so the card is row 1.
        assertEquals("1000", text(chat.binding.messageRecycler, 1, R.id.goods_price));
        // Buying from the seller's card opens order confirmation. The intent carries the chat's
        // showName as sellerName and the card as chatOrderConfirmJson.
        clickItem(chat.binding.messageRecycler, 1, R.id.buy_button);
        Intent confirm = shadowOf(chat).getNextStartedActivity();
        assertEquals(PayConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("古玩阁", confirm.getStringExtra("sellerName"));
        SelfMsgToUserBean sent = new Gson().fromJson(confirm.getStringExtra("chatOrderConfirmJson"), SelfMsgToUserBean.class);
        assertEquals("4001", sent.auctionId);
        assertEquals("1000", sent.price);
    }

    @Test
    public void anIncomingChatShowsATitleWindowThenANotification() throws Exception {
        // utilcode counts started activities in a static tracker, which earlier tests' open screens
        // would keep above zero: start this run of the app from none
        Class<?> tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        // Both fields are private, so they are made accessible before the count on the INSTANCE
        // singleton is set to 0.
        Field instance = tracker.getDeclaredField("INSTANCE"), started = tracker.getDeclaredField("mForegroundCount");
        instance.setAccessible(true);
        started.setAccessible(true);
        started.setInt(instance.get(null), 0);
        signInWithProfile("13800000001");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // The in-app alert needs the IM login, so the message is only sent once ME is signed in.
        waitFor(() -> ME.equals(V2TIMManager.getInstance().getLoginUser()));

        say(SELLER, ME, "您好，碗还在吗？");
        shadowOf(Looper.getMainLooper()).idle();
        // With MainActivity in the foreground, the incoming text shows as a popup window holding
        // the message, not as a notification.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        ArrayList<View> texts = new ArrayList<>();
        window.getContentView().findViewsWithText(texts, "您好，碗还在吗？", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
        // Tapping the window's content opens the chat with the sender.
        window.getContentView().performClick();
        Intent chat = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(UserChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(SELLER, chat.getStringExtra("receiverId"));

        // Paused and stopped, the app counts as in the background, so the next message is posted
        // as a notification with id 10 instead.
        app.pause().stop();
        say(SELLER, ME, "我出1000");
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(10);
        assertEquals("我出1000", shadowOf(shown).getContentText().toString());
        // The notification's PendingIntent opens the chat with SELLER.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(UserChatMsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(SELLER, open.getStringExtra("receiverId"));
    }
}
