package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.network.RetrofitWrap;
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.CollectionDetailActivity;
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.CollectionListActivity;
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.UserCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.cache.CacheConstants;
import app.cache.rx.UserInfoCache;

/** J50-J53: the user's collections, their detail and sale, create / edit with photos, appraisal upload. */
public class CollectionsTest extends AppTest {

    /** Signs in and caches the profile as the mine tab does on its first load. */
    private void signInWithProfile(String mobile) {
        signIn(mobile);
        UserInfoCache.INSTANCE.put(CacheConstants.USER_INFO_CACHE_NAME,
                RetrofitWrap.INSTANCE.getLazyInstance().getPersonCenterInfo().blockingFirst().data);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lays the list out and taps the view with that id in the row at position. */
    static void clickItem(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == id ? row : row.findViewById(id)).performClick();
    }

    private JsonObject collection(int id) {
        return backend.records("collections").stream().filter(c -> c.get("collection_id").getAsInt() == id).findFirst().orElse(null);
    }

    @Test
    public void myCollectionsByStatusAndOneStatusList() {
        signInWithProfile("13800000001");
        UserCollectActivity grids = Robolectric.buildActivity(UserCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCollectActivity.class)).setup().get();
        waitFor(() -> grids.getUnsellList().size() == 1 && grids.getNormalList().size() == 1 && grids.getSelledList().size() == 1);
        assertEquals("铜鎏金佛像", grids.getUnsellList().get(0).collectionName);
        assertEquals("清代山水立轴", grids.getNormalList().get(0).collectionName);
        assertEquals("宋代建盏", grids.getSelledList().get(0).collectionName);
        assertTrue(grids.getBidList().isEmpty());

        grids.binding.rlNormalSell.performClick();
        CollectionListActivity list = follow(grids, CollectionListActivity.class);
        waitFor(() -> list.getCollectionList().size() == 1);
        assertEquals("议价出售中", list.binding.toolbar.titleText.getText().toString());
        assertEquals("3004", list.getCollectionList().get(0).collectionId);
    }

    @Test
    public void listsACollectionAtAFixedPrice() {
        signInWithProfile("13800000001");
        UserCollectActivity grids = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        waitFor(() -> grids.getUnsellList().size() == 1);
        clickItem(grids.binding.rvUnsellCollect, 0, R.id.ll_item);
        CollectionDetailActivity detail = follow(grids, CollectionDetailActivity.class);
        waitFor(() -> "铜鎏金佛像".equals(detail.binding.label5.getText().toString()));
        detail.binding.container.performClick();
        detail.typePopup.linDirect.performClick();
        detail.directBuyPopup.edMoney.setText("880");
        detail.directBuyPopup.linSure.performClick();
        waitFor(() -> collection(3005).get("collection_status").getAsInt() == 5);
    }
}
