/*
 * Robolectric tests of the address book. They open AddressListActivity either from settings or
 * with a pick intent, drive AddressDetailActivity to add, edit and delete, and compare the screens
 * with member 1001's records in the backend. Rows exist only after layout, so tap and tapRow
 * measure and lay out the list before searching it. find walks a view tree depth-first for a
 * TextView with exact text. pickRegion steps through the region popup one level at a time.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_user.address.uiview.AddressDetailActivity;
import com.ixnotix.dingzang.uiview.module_user.address.uiview.AddressListActivity;
import com.ixnotix.dingzang.uiview.module_user.setting.uiview.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

import app.base.BindingViewHolder;
import app.message.MessageBus;
import app.ui.binding.FourTextRowBinding;

/** J16 the address book: list, pick for an order, add / edit / delete with the region picker. */
public class AddressTest extends AppTest {

    @Before
    public void signedIn() {
        MessageBus.getInstance().listeners.clear();
        signIn("13800000001");
    }

    private List<JsonObject> mine() {
        // Filters by member_id, so counts ignore rows that belong to any other member.
        return backend.records("addresses").stream().filter(a -> a.get("member_id").getAsInt() == 1001).collect(Collectors.toList());
    }

    private AddressListActivity openList() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.cacheRow.performClick();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Returns only after the first page has loaded, so callers can read getAddressList
        // directly.
        waitFor(() -> !list.getAddressList().isEmpty());
        return list;
    }

    /** Lays the list out and taps the view with the given text. */
    private static void tap(RecyclerView list, String text) {
        // Under Robolectric, a RecyclerView has no child views until it is measured and laid out,
        // so find would otherwise see nothing.
        layOut(list);
        View view = find(list, text);
        if (view == null) throw new AssertionError("no row " + text);
        view.performClick();
    }

    private static void layOut(RecyclerView list) {
        // At a fixed 1080 by 1920 size, only rows that fit are created, so target rows must fall
        // within this first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Taps the address row of this receiver. */
    @SuppressWarnings("unchecked")
    private static void tapRow(AddressListActivity list, String name) {
        RecyclerView rv = list.binding.recyclerView;
        layOut(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each position up to getItemCount needs a laid-out holder here. The cast also assumes
            // the adapter uses BindingViewHolder with FourTextRowBinding.
            FourTextRowBinding row = ((BindingViewHolder<FourTextRowBinding>) rv.findViewHolderForAdapterPosition(i)).getBinding();
            // Rows are matched by exact text in valueText.
            if (name.contentEquals(row.valueText.getText())) {
                row.contentLayout.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View find(View view, String text) {
        // Children are searched in index order and the first match wins; returns null when nothing
        // in the subtree matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private void pickRegion(AddressDetailActivity detail, String... names) {
        // Opens the region popup. Each name then selects one level, so three names give province,
        // city and district.
        detail.binding.firstLayout.performClick();
        for (String name : names) {
            // Each level's options load after the previous tap, so this waits until the wanted
            // name appears before tapping it.
            waitFor(() -> detail.choosePopup.getAddresses().stream().anyMatch(a -> a.name.equals(name)));
            tap(detail.choosePopup.rvArea, name);
        }
    }

    @Test
    public void anAddressIsAddedEditedAndDeleted() {
        AddressListActivity list = openList();
        // The fresh backend holds a single address for this member.
        assertEquals(1, list.getAddressList().size());

        list.binding.contentLayout.performClick();
        AddressDetailActivity add = Robolectric.buildActivity(AddressDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        add.binding.nameInput.setText("李四");
        add.binding.phoneInput.setText("13700001111");
        add.binding.titleInput.setText("漕溪北路88号");
        // Saving before a region is chosen is refused with a toast.
        add.binding.thirdLayout.performClick();
        assertEquals("请选择收货区域", latestToastText());
        pickRegion(add, "上海市", "上海城区", "徐汇区");
        // The chosen names are joined with single spaces.
        assertEquals("上海市 上海城区 徐汇区", add.binding.captionText.getText().toString());
        add.binding.thirdLayout.performClick();
        waitFor(add::isFinishing);
        waitFor(() -> list.getAddressList().size() == 2);
        JsonObject added = mine().stream().filter(a -> a.get("name").getAsString().equals("李四")).findFirst().get();
        // Each id extends its parent's digits: 31, then 3101, then 310104.
        assertEquals(31, added.get("province_id").getAsInt());
        assertEquals(3101, added.get("city_id").getAsInt());
        assertEquals(310104, added.get("district_id").getAsInt());
        assertEquals("漕溪北路88号", added.get("full_address").getAsString());

        tapRow(list, "李四");
        AddressDetailActivity edit = Robolectric.buildActivity(AddressDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("上海市 上海城区 徐汇区", edit.binding.captionText.getText().toString());
        edit.binding.nameInput.setText("李四光");
        edit.binding.thirdLayout.performClick();
        waitFor(edit::isFinishing);
        assertEquals("李四光", backend.records("addresses").stream()
                .filter(a -> a.get("id").getAsString().equals(added.get("id").getAsString())).findFirst().get().get("name").getAsString());
        assertEquals(310104, added.get("district_id").getAsInt());

        waitFor(() -> list.getAddressList().stream().anyMatch(a -> "李四光".equals(a.name)));
        tapRow(list, "李四光");
        AddressDetailActivity delete = Robolectric.buildActivity(AddressDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The delete action, which is shown only when editing; aNameIsRequired checks that it is
        // hidden when adding.
        delete.binding.secondLayout.performClick();
        waitFor(delete::isFinishing);
        waitFor(() -> list.getAddressList().size() == 1);
        assertEquals(1, mine().size());
    }

    @Test
    public void anAddressIsPickedForAnOrder() {
        Intent pick = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddressListActivity.class);
        // This extra puts the list into pick mode, where tapping a row returns that address
        // instead of opening the editor.
        pick.putExtra("addressType", "addressType");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        waitFor(() -> !list.getAddressList().isEmpty());
        tapRow(list, "张清风");
        assertTrue(list.isFinishing());
        // Pick mode finishes with result code 10 and returns the address text in the addressString
        // extra.
        assertEquals(10, shadowOf(list).getResultCode());
        assertTrue(shadowOf(list).getResultIntent().getStringExtra("addressString").contains("潘家园路18号"));
    }

    @Test
    public void theListLoadsPageByPageAndStopsAtTheEnd() {
        // Ten copies with distinct ids, added to the existing address, make eleven in total, which
        // needs a second page.
        for (int i = 0; i < 10; i++) {
            JsonObject a = mine().get(0).deepCopy();
            a.addProperty("id", String.valueOf(9100 + i));
            a.addProperty("name", "收件人" + i);
            a.addProperty("is_default", 0);
            backend.records("addresses").add(a);
        }
        AddressListActivity list = openList();
        // The first page holds ten addresses.
        assertEquals(10, list.getAddressList().size());
        list.binding.refreshLayout.autoLoadMore();
        waitFor(() -> list.getAddressList().size() == 11);
        // Loads once more after all eleven are shown. The list size cannot change, so the wait is
        // on the page counter instead.
        list.binding.refreshLayout.autoLoadMore();
        waitFor(() -> list.getPageIndex() == 3);
        // Advances the looper a further second so that any late reply has been handled before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Eleven distinct ids and a size of eleven show that no page was appended twice.
        assertEquals(11, list.getAddressList().stream().map(a -> a.id).distinct().count());
        assertEquals(11, list.getAddressList().size());
    }

    @Test
    public void aNameIsRequired() {
        AddressListActivity list = openList();
        list.binding.contentLayout.performClick();
        AddressDetailActivity add = Robolectric.buildActivity(AddressDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // When adding, the delete row stays hidden.
        assertEquals(View.GONE, add.binding.secondLayout.getVisibility());
        add.binding.phoneInput.setText("13700001111");
        // Saving with a phone number but no name is refused locally.
        add.binding.thirdLayout.performClick();
        assertEquals("请输入收货人姓名", latestToastText());
        assertFalse(add.isFinishing());
    }
}
