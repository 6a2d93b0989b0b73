package com.ixnotix.dingzang;

import static com.ixnotix.dingzang.CollectionsTest.clickItem;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.dingzang.network.RetrofitWrap;
import com.ixnotix.dingzang.uiview.module_message.uiview.SystemMsgDetailActivity;
import com.ixnotix.dingzang.uiview.module_message.uiview.SystemMsgListActivity;
import com.ixnotix.dingzang.uiview.module_message.uiview.UserChatMsgActivity;
import com.ixnotix.dingzang.uiview.module_message.uiview.UserMsgListActivity;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.cache.CacheConstants;
import app.cache.rx.UserInfoCache;

/** J54-J58: the message centre, system / order messages, 1:1 chat with another IM user, chat cards, incoming chat alerts. */
public class MessagesTest extends AppTest {

    static final String ME = "0000001001", SELLER = "0000001002";

    @Before
    public void freshIm() {
        IMCloud.reset();
    }

    /** Signs in and caches the profile as the mine tab does on its first load. */
    private void signInWithProfile(String mobile) {
        signIn(mobile);
        UserInfoCache.INSTANCE.put(CacheConstants.USER_INFO_CACHE_NAME,
                RetrofitWrap.INSTANCE.getLazyInstance().getPersonCenterInfo().blockingFirst().data);
    }

    /** Another user of the IM cloud sends a text. */
    static void say(String from, String to, String text) {
        IMCloud.send(from, V2TIMManager.getMessageManager().createTextMessage(text), to, null, false);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(RecyclerView list, int position, int id) {
        clickItem(list, position, View.NO_ID);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messageCentreShowsUnreadDotsAndConversations() {
        signInWithProfile("13800000001");
        say(SELLER, ME, "您好，碗还在吗？");
        UserMsgListActivity centre = Robolectric.buildActivity(UserMsgListActivity.class).setup().get();
        waitFor(() -> centre.getConversationList().size() == 1);
        assertEquals(View.VISIBLE, centre.binding.systemUnreadDot.getVisibility());
        assertEquals(View.VISIBLE, centre.binding.orderUnreadDot.getVisibility());
        assertEquals("您好，碗还在吗？", text(centre.binding.recyclerView, 0, R.id.last_message_text));
        assertEquals("1", text(centre.binding.recyclerView, 0, R.id.unread_count_text));

        clickItem(centre.binding.recyclerView, 0, R.id.item_layout);
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals(UserChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(SELLER, chat.getStringExtra("receiverId"));
    }

    @Test
    public void systemMessagesListThenDetail() {
        signInWithProfile("13800000001");
        UserMsgListActivity centre = Robolectric.buildActivity(UserMsgListActivity.class).setup().get();
        centre.binding.systemItem.performClick();
        SystemMsgListActivity list = follow(centre, SystemMsgListActivity.class);
        waitFor(() -> list.getMessageList().size() == 1);
        assertEquals("欢迎使用", text(list.binding.recyclerView, 0, R.id.title_text));
        clickItem(list.binding.recyclerView, 0, R.id.item_layout);
        SystemMsgDetailActivity detail = follow(list, SystemMsgDetailActivity.class);
        assertEquals("欢迎使用", detail.binding.title.getText().toString());
        assertEquals("欢迎来到收藏交易平台，开店、竞拍、议价一站完成。", detail.binding.contentText.getText().toString());

        UserMsgListActivity again = Robolectric.buildActivity(UserMsgListActivity.class).setup().get();
        waitFor(() -> again.binding.orderUnreadDot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.binding.systemUnreadDot.getVisibility());
    }
}
