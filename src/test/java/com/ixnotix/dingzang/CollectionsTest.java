/*
 * Robolectric tests that drive the collection screens against a test backend, then read that
 * backend's records back to check what each screen sent. Each test signs a seeded user in, builds
 * the first screen, waits for its data, taps views as a user would, and follows each started
 * intent into the next screen with the same extras. The OSS credentials in static OssConfig fields
 * and the cached profile in UserInfoCache are shared process-wide. The OSS credentials are cleared
 * before and after every test, and the profile is re-cached on each sign-in. The static helpers
 * lay out lists, answer dialogs and pickers, and write small JPEGs for the photo flows.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.network.RetrofitWrap;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import com.ixnotix.dingzang.uiview.module_appraise.upload.AppRaisUploadActivity;
import com.ixnotix.dingzang.uiview.module_main.fragment.MainFragment;
import com.ixnotix.dingzang.uiview.module_appraise.upload.UploadSucActivity;
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.CollectionDetailActivity;
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.CollectionEditActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopEditActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopInfoActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopOpenActivity;
import com.ixnotix.dingzang.uiview.module_user.address.uiview.AddressListActivity;
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.CollectionListActivity;
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.UserCollectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import javax.imageio.ImageIO;

import java.util.ArrayList;
import java.util.Map;

import app.cache.CacheConstants;
import app.config.OssConfig;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.utils.ImageSelector;
import app.cache.rx.UserInfoCache;

/** J50-J53: the user's collections, their detail and sale, create / edit with photos, appraisal upload. */
public class CollectionsTest extends AppTest {

    /** The OSS credentials are process-wide: each test starts and ends without any. */
    @Before
    @After
    public void noOssToken() {
        // The chained assignment nulls all six fields in one statement. The photo tests then wait
        // for OssConfig.bucket to become non-null, so they can tell when the screen has fetched
        // its own credentials rather than finding some left over from an earlier test.
        OssConfig.accessKeyId = OssConfig.accessKeySecret = OssConfig.securityToken = OssConfig.bucket = OssConfig.domain = OssConfig.expiration = null;
    }

    /** Signs in and caches the profile as the mine tab does on its first load. */
    private void signInWithProfile(String mobile) {
        // The profile is fetched with a blocking call and cached under USER_INFO_CACHE_NAME. A
        // test that edits the user's record must call this again so the screens read the changed
        // values and not the stale cache.
        signIn(mobile);
        UserInfoCache.INSTANCE.put(CacheConstants.USER_INFO_CACHE_NAME,
                RetrofitWrap.INSTANCE.getLazyInstance().getPersonCenterInfo().blockingFirst().data);
    }

    /**
     * Takes the next started intent from the source's shadow, so a second call sees the intent
     * after it. It asserts the target class and builds that activity with the very same intent, so
     * extras such as collectionId reach it. If nothing was started, next is null and this throws.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lays the list out and taps the view with that id in the row at position. */
    static void clickItem(RecyclerView list, int position, int id) {
        // A RecyclerView in a test has no real window, so it creates no view holders until it is
        // measured and laid out. The 1080-wide, up-to-4000-high spec is large enough for the
        // scrolled-to row to exist; if it doesn't, findViewHolderForAdapterPosition returns null
        // and this throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Passing View.NO_ID targets the row itself when the row carries no id: row.getId() then
        // equals -1, so the ternary picks the row rather than searching its children.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == id ? row : row.findViewById(id)).performClick();
    }

    /**
     * Returns the first backend record with that collection_id, or null when none matches; the
     * delete test relies on the null.
     */
    private JsonObject collection(int id) {
        return backend.records("collections").stream().filter(c -> c.get("collection_id").getAsInt() == id).findFirst().orElse(null);
    }

    @Test
    public void myCollectionsByStatusAndOneStatusList() {
        signInWithProfile("13800000001");
        UserCollectActivity grids = Robolectric.buildActivity(UserCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCollectActivity.class)).setup().get();
        // Waits until each of the three status grids holds exactly one entry. The seeded user
        // 13800000001 has one unsold, one on fixed-price sale and one sold collection, and no
        // bids.
        waitFor(() -> grids.getUnsellList().size() == 1 && grids.getNormalList().size() == 1 && grids.getSelledList().size() == 1);
        assertEquals("铜鎏金佛像", grids.getUnsellList().get(0).collectionName);
        assertEquals("清代山水立轴", grids.getNormalList().get(0).collectionName);
        assertEquals("宋代建盏", grids.getSelledList().get(0).collectionName);
        assertTrue(grids.getBidList().isEmpty());

        // Tapping the on-sale grid opens a list filtered to that one status; its only entry is
        // collection 3004.
        grids.binding.rlNormalSell.performClick();
        CollectionListActivity list = follow(grids, CollectionListActivity.class);
        waitFor(() -> list.getCollectionList().size() == 1);
        assertEquals("议价出售中", list.binding.toolbar.titleText.getText().toString());
        assertEquals("3004", list.getCollectionList().get(0).collectionId);
    }

    /** The detail of one collection as the grids open it. */
    private CollectionDetailActivity detail(String collectionId, String collectionNumber) {
        // Both extras are needed to open the detail, just as the grids put them. The wait on
        // label5 (where the collection name shows, as the next test checks) marks the detail as
        // loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionDetailActivity.class)
                .putExtra("collectionId", collectionId).putExtra("collectionNumber", collectionNumber);
        CollectionDetailActivity detail = Robolectric.buildActivity(CollectionDetailActivity.class, intent).setup().get();
        waitFor(() -> !detail.binding.label5.getText().toString().isEmpty());
        return detail;
    }

    /** Taps the button of the dialog (a prompt or a picker) on top that shows this text. */
    static void tapInDialog(String text) {
        // Idling first lets a dialog whose show was posted to the main looper actually appear.
        // findViewsWithText matches views whose text contains the given text, ignoring case. The
        // last match is clicked, so a title sharing the word loses to the button placed after it.
        // No match throws IndexOutOfBoundsException. The second idle runs whatever the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        // Reads the standard android.R.id.message view. It works only for dialogs built with that
        // layout; any other dialog gives null and throws.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void listsACollectionAtAFixedPrice() {
        // Collection 3005 is the seeded unsold item. Its detail offers listing (label7), and the
        // container tap opens the sale-type popup.
        signInWithProfile("13800000001");
        UserCollectActivity grids = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        waitFor(() -> grids.getUnsellList().size() == 1);
        clickItem(grids.binding.rvUnsellCollect, 0, R.id.ll_item);
        CollectionDetailActivity detail = follow(grids, CollectionDetailActivity.class);
        waitFor(() -> "铜鎏金佛像".equals(detail.binding.label5.getText().toString()));
        assertEquals("上架", detail.binding.label7.getText().toString());

        detail.binding.container.performClick();
        assertTrue(detail.typePopup.linDirect.isShown());
        detail.typePopup.linDirect.performClick();
        assertFalse(detail.directBuyPopup.linFuelCost.isShown()); // free shipping, as the popup starts, asks for no fee
        // The price is entered as text. After confirming, the record's status becomes 5 and an
        // auctions record of type "4" carries that price of 880.
        detail.directBuyPopup.edMoney.setText("880");
        detail.directBuyPopup.linSure.performClick();
        waitFor(() -> collection(3005).get("collection_status").getAsInt() == 5);
        JsonObject sale = backend.records("auctions").stream()
                .filter(a -> a.get("collection_id").getAsInt() == 3005).findFirst().get();
        assertEquals("4", sale.get("auction_type").getAsString());
        assertEquals(880, sale.get("price").getAsInt());
        // On success the detail finishes and starts the grids again.
        waitFor(detail::isFinishing);
        assertEquals(UserCollectActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsByAuctionThenTakesItDown() {
        signInWithProfile("13800000001");
        // Opens 3005 directly with collectionNumber "1", skipping the grids.
        CollectionDetailActivity detail = detail("3005", "1");
        detail.binding.container.performClick();
        detail.typePopup.linBid.performClick();
        detail.bidPopup.edMoney.setText("100");
        detail.bidPopup.edAddMoney.setText("10");
        // Each time picker is confirmed with its preset value. The resulting end time lies 600
        // seconds, ten minutes, after the start, as the check below shows.
        tap(detail.bidPopup.linStarTime);
        tapInDialog("确认");
        tap(detail.bidPopup.linEndTime);
        tapInDialog("确认");
        detail.bidPopup.linSure.performClick();
        // Listing by auction sets status 6 and auction_type "2", as against 5 and "4" for a fixed
        // price.
        waitFor(() -> collection(3005).get("collection_status").getAsInt() == 6);
        JsonObject sale = backend.records("auctions").stream()
                .filter(a -> a.get("collection_id").getAsInt() == 3005).findFirst().get();
        assertEquals("2", sale.get("auction_type").getAsString());
        assertEquals(600, sale.get("end_time").getAsLong() - sale.get("start_time").getAsLong());
        // The backend stores times in epoch seconds, hence the multiplication by 1000 before
        // formatting. The popup shows the end time to the minute in this local pattern.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(sale.get("end_time").getAsLong() * 1000)),
                detail.bidPopup.tvEndTime.getText().toString());

        // A fresh detail is needed to see the on-sale state. Its label7 now offers take-down, and
        // the container tap asks for confirmation before doing it.
        CollectionDetailActivity onSale = detail("3005", "1");
        assertEquals("下架", onSale.binding.label7.getText().toString());
        onSale.binding.container.performClick();
        tapInDialog("确定");
        waitFor(() -> collection(3005).get("collection_status").getAsInt() == 0);
        // sale was read before the take-down; this reads auction_status from that same object and
        // expects 3 once the collection is back at status 0.
        assertEquals(3, sale.get("auction_status").getAsInt());
        waitFor(onSale::isFinishing);
    }

    @Test
    public void previewsEditsAndDeletes() {
        signInWithProfile("13800000001");
        CollectionDetailActivity detail = detail("3005", "1");
        // Idling lets the banner bind its images before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        detail.binding.banner.findViewById(R.id.iv_result).performClick();
        // The preview dialog's content view wraps a container whose first child is the ViewPager.
        // It has one page per image of 3005, which has two.
        ViewPager preview = (ViewPager) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(2, preview.getAdapter().getCount());
        // The preview must be dismissed; otherwise it stays the latest dialog and tapInDialog
        // would search it instead of the delete confirmation.
        ShadowDialog.getLatestDialog().dismiss();

        detail.binding.titleBar.ivRight.performClick();
        detail.editPopup.linEdit.performClick();
        // Edit only starts CollectionEditActivity, in edit mode for this id; the editing itself is
        // covered by editsACollectionAddingAPhoto.
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(CollectionEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("3005", edit.getStringExtra("collectionId"));
        assertEquals("editCollection", edit.getStringExtra("collectType"));

        detail.binding.titleBar.ivRight.performClick();
        detail.editPopup.linDelete.performClick();
        tapInDialog("确定");
        waitFor(detail::isFinishing);
        // After the delete succeeds the record is gone, so the lookup gives null.
        assertEquals(null, collection(3005));
        assertEquals("删除成功", latestToastText());
    }

    @Test
    public void anExpiredOrUnsavedShopIsSentToItsPage() {
        // The backend's user record 1003 (signed in below as 13800000003) is changed in place. A
        // shop_status of 2 makes listing prompt for shop renewal.
        JsonObject user = backend.records("users").stream().filter(u -> u.get("member_id").getAsInt() == 1003).findFirst().get();
        user.addProperty("shop_status", 2);
        signInWithProfile("13800000003");
        // collectionNumber "0" with a freshly uploaded, unsold collection of this user.
        CollectionDetailActivity detail = detail(newCollection("瓷瓶", null), "0");
        detail.binding.container.performClick();
        assertEquals("您的店铺已过期，是否立即去重新续费店铺？", dialogMessage());
        tapInDialog("确定");
        assertEquals(ShopInfoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // With an active shop (status 1), a shop id and identify_status 1, listing instead asks
        // for the shop details to be edited first. editType "1" is passed to the edit screen.
        user.addProperty("shop_status", 1);
        user.addProperty("shop_id", "2009");
        user.addProperty("identify_status", 1);
        // Signing in again re-caches the profile so the detail sees the new shop fields.
        signInWithProfile("13800000003");
        CollectionDetailActivity unsaved = detail(newCollection("玉佩", null), "0");
        unsaved.binding.container.performClick();
        assertEquals("上架藏品需要先编辑店铺信息，是否确定立即去编辑信息？", dialogMessage());
        tapInDialog("确定");
        Intent edit = shadowOf(unsaved).getNextStartedActivity();
        assertEquals(ShopEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("editType"));
    }

    /** A new collection of the signed-in user, put on sale at a fixed price when price is set. */
    private String newCollection(String name, String price) {
        // Map.of rejects null values, so name must not be null. The record gets a single image
        // under the backend's base URL and category 1. The returned id is read from the response.
        String id = RetrofitWrap.INSTANCE.getLazyInstance().uploadCollection(Map.of("collection_name", name,
                "imgs", backend.baseUrl() + "oss/a.jpg", "category_id", "1")).blockingFirst().data.collectionId;
        // createIdle lists the collection at the given price, the same fixed-price sale the detail
        // creates.
        if (price != null) RetrofitWrap.INSTANCE.getLazyInstance().createIdle(Map.of("collection_id", id, "price", price)).blockingFirst();
        return id;
    }

    @Test
    public void withoutAShopTwoOnSaleAskToOpenOne() {
        signInWithProfile("13800000003");
        // The address is added first so that the shop check, not the address check, decides the
        // prompt.
        RetrofitWrap.INSTANCE.getLazyInstance().addAddress(Map.of("name", "李四", "mobile", "13800000003",
                "full_address", "长安街1号")).blockingFirst();
        // Two fixed-price sales plus one unsold collection; the grids show 1 unsold and 2 on sale
        // before the unsold one is opened.
        newCollection("瓷瓶", "100");
        newCollection("玉佩", "200");
        newCollection("铜镜", null);
        UserCollectActivity grids = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        waitFor(() -> grids.getUnsellList().size() == 1 && grids.getNormalList().size() == 2);
        clickItem(grids.binding.rvUnsellCollect, 0, R.id.ll_item);
        CollectionDetailActivity detail = follow(grids, CollectionDetailActivity.class);
        waitFor(() -> "铜镜".equals(detail.binding.label5.getText().toString()));
        detail.binding.container.performClick();
        // Polls until a dialog is showing rather than assuming it appears on the click itself.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开通店铺即可出售更多藏品，是否立即去开通店铺？", dialogMessage());
        tapInDialog("确定");
        assertEquals(ShopOpenActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutAnAddressIsSentToAddOne() {
        // This user has no address here, so listing prompts to add one and leads to the address
        // list.
        signInWithProfile("13800000003");
        CollectionDetailActivity detail = detail(newCollection("瓷瓶", null), "0");
        detail.binding.container.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("上架藏品需要先添加收货地址，是否确定立即去添加收货地址？", dialogMessage());
        tapInDialog("确定");
        assertEquals(AddressListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A small JPEG on the device, as the gallery would hand it over. */
    static String photo(String name, int width, int height) throws Exception {
        // The JPEG is blank RGB, and only its size matters: the created collection's ratio is
        // height over width, so 40×30 gives 0.75.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }

    /** Answers the picker the screen opened (ImageSelector) with these paths. */
    static void pick(Activity screen, String... paths) {
        // Fails unless the screen's next for-result launch targets ImageSelectorActivity. The
        // result lists the paths under SELECT_RESULT and is delivered as RESULT_OK. The paths need
        // not exist; the edit test passes a missing one to make its upload fail.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, new ArrayList<>(Arrays.asList(paths))));
    }

    @Test
    public void createsACollectionWithAPhoto() throws Exception {
        signInWithProfile("13800000001");
        // The storage permissions are granted so the photo picker is not blocked by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserCollectActivity grids = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        grids.binding.addCollection.performClick();
        CollectionEditActivity edit = follow(grids, CollectionEditActivity.class);
        assertEquals("新增藏品", edit.binding.toolbar.titleText.getText().toString());
        // Waits for 5 categories, OSS credentials and 9 dynasties. Picking a photo or a dynasty
        // before then would act on empty data.
        waitFor(() -> edit.getCategories().size() == 5 && OssConfig.bucket != null
                && edit.dynastyPopup.rvDynasty.getAdapter().getItemCount() == 9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View firstChip = edit.binding.recyclerView.getChildAt(0), secondChip = edit.binding.recyclerView.getChildAt(1);
        assertTrue(secondChip != null && secondChip.getLeft() >= firstChip.getRight()); // the categories stand side by side
        // contentLayout submits. With no photo, the first check stops the submit with a toast.
        edit.binding.contentLayout.performClick();
        assertEquals("请上传图片", latestToastText());

        // Slot 0 is the empty add slot. Gallery opens ImageSelector, which pick answers with a
        // 40×30 photo.
        clickItem(edit.binding.photoLayout, 0, View.NO_ID);
        edit.photoPopup.lin_gallery.performClick();
        pick(edit, photo("vase.jpg", 40, 30));
        // Category position 1 is saved as category_id 2; dynasty position 6 shows as the dynasty
        // text checked below.
        clickItem(edit.binding.recyclerView, 1, R.id.lin_category);
        edit.binding.footerLayout.performClick();
        clickItem(edit.dynastyPopup.rvDynasty, 6, R.id.tv_dynasty);
        edit.dynastyPopup.tvSure.performClick();
        assertEquals("清代", edit.binding.counterText.getText().toString());
        // The tagEdit text is saved as collection_name and the priceEdit text as appearance, as
        // the record checks below show.
        edit.binding.tagEdit.setText("粉彩瓶");
        edit.binding.priceEdit.setText("完好");
        edit.binding.contentEdit.setText("高20cm");
        edit.binding.titleEdit.setText("清中期粉彩");
        // The loading dialog closes once the photo upload ends; submitting earlier could send no
        // image.
        waitFor(() -> !edit.getLoadingDialog().tipDialog.isShowing());
        edit.binding.contentLayout.performClick();

        waitFor(edit::isFinishing);
        JsonObject made = backend.records("collections").stream().filter(c -> "粉彩瓶".equals(c.get("collection_name").getAsString())).findFirst().get();
        assertEquals(2, made.get("category_id").getAsInt());
        assertEquals("完好", made.get("appearance").getAsString());
        assertEquals(0.75, made.get("ratio").getAsDouble(), 0.001);
        assertEquals(1, made.getAsJsonArray("imgs").size());
        assertEquals(1, made.getAsJsonArray("thumbnail").size());
        // One photo gives one image and one thumbnail, hence two uploads.
        assertEquals(2, backend.uploads().size());
        // After saving, the editor opens the detail of the new record.
        Intent shown = shadowOf(edit).getNextStartedActivity();
        assertEquals(CollectionDetailActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(made.get("collection_id").getAsString(), shown.getStringExtra("collectionId"));
    }

    @Test
    public void editsACollectionAddingAPhoto() throws Exception {
        signInWithProfile("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Edit mode is chosen by collectType "editCollection" plus the id; the title and fields
        // are filled from collection 3005.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionEditActivity.class)
                .putExtra("collectionId", "3005").putExtra("collectType", "editCollection");
        CollectionEditActivity edit = Robolectric.buildActivity(CollectionEditActivity.class, intent).setup().get();
        assertEquals("编辑藏品", edit.binding.toolbar.titleText.getText().toString());
        waitFor(() -> "铜鎏金佛像".equals(edit.binding.tagEdit.getText().toString()) && OssConfig.bucket != null);
        assertEquals("明代", edit.binding.counterText.getText().toString());

        // Slots 0 and 1 hold 3005's two images, so 2 is the add slot. After the failed photo the
        // add slot is at 3.
        clickItem(edit.binding.photoLayout, 2, View.NO_ID);
        edit.photoPopup.lin_gallery.performClick();
        pick(edit, "/nonexistent/gone.jpg"); // its upload fails; the next photo still gets its thumbnail
        waitFor(() -> "图片上传失败，请稍后重试".equals(latestToastText()));
        clickItem(edit.binding.photoLayout, 3, View.NO_ID);
        edit.photoPopup.lin_gallery.performClick();
        pick(edit, photo("base.jpg", 30, 60));
        waitFor(() -> !edit.getLoadingDialog().tipDialog.isShowing());
        edit.binding.tagEdit.setText("铜鎏金观音像");
        edit.binding.contentLayout.performClick();

        // The final record keeps category 5 and has its two old images plus the one successful new
        // one, each with a thumbnail.
        waitFor(edit::isFinishing);
        assertEquals("操作成功", latestToastText());
        JsonObject c = collection(3005);
        assertEquals("铜鎏金观音像", c.get("collection_name").getAsString());
        assertEquals(5, c.get("category_id").getAsInt());
        assertEquals(3, c.getAsJsonArray("imgs").size());
        assertEquals(3, c.getAsJsonArray("thumbnail").size());
    }

    @Test
    public void uploadsForAppraisalThenShowsSuccess() throws Exception {
        signInWithProfile("13800000003");
        // The camera permission is granted here as well, alongside storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The home banner whose link carries target=appraise opens it.
        MainFragment home = BrowseTest.home();
        BrowseTest.tapBanner(BrowseTest.row(home.binding.productList, 0), 5);
        Intent intent = BrowseTest.next(home.requireActivity());
        AppRaisUploadActivity upload = Robolectric.buildActivity(AppRaisUploadActivity.class, intent).setup().get();
        assertEquals("发起鉴宝", upload.binding.includedBar.titleText.getText().toString());
        // Waits for the 5 category chips and OSS credentials before touching the form.
        waitFor(() -> upload.binding.recyclerView.getAdapter().getItemCount() == 5 && OssConfig.bucket != null);

        // The name is filled first so the submit checks reach the category and then the photo.
        upload.binding.contentEdit.setText("青铜爵");
        upload.binding.rowLayout.performClick();
        assertEquals("请选择藏品分类", latestToastText());
        // Position 4 is saved as category_id 5; the chosen chip's name turns white.
        clickItem(upload.binding.recyclerView, 4, View.NO_ID);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.white), ((android.widget.TextView) upload.binding.recyclerView
                .findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.name_text)).getCurrentTextColor()); // the chosen one stands out
        upload.binding.rowLayout.performClick();
        assertEquals("请上传藏品图片", latestToastText());

        clickItem(upload.binding.photoLayout, 0, View.NO_ID);
        // The photo choice is a popup window, found as the application's latest one. Its gallery
        // item launches BGAPhotoPickerActivity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lin_gallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Two photos are returned: the missing one fails with a toast, and the real 50×50 one
        // uploads.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new BGAPhotoPickerActivity.IntentBuilder(upload)
                .selectedPhotos(new ArrayList<>(Arrays.asList("/nonexistent/gone.jpg", photo("jue.jpg", 50, 50)))).build());
        waitFor(() -> "图片上传失败，请稍后重试".equals(latestToastText()) && !ShadowDialog.getLatestDialog().isShowing());
        // The failed photo sits in slot 0 and is removed before submitting.
        deletePhoto(upload.binding.photoLayout, 0); // the one that failed
        // Each pass clears toasts and submits again. The loop stops at the first submit that
        // raises no toast, that is, one no longer stopped by a form check.
        waitFor(() -> {
            ShadowToast.reset();
            upload.binding.rowLayout.performClick();
            return ShadowToast.getLatestToast() == null;
        });

        waitFor(upload::isFinishing);
        JsonObject made = backend.records("collections").stream().filter(c -> "青铜爵".equals(c.get("collection_name").getAsString())).findFirst().get();
        assertEquals(5, made.get("category_id").getAsInt());
        // 1003 is the member id of 13800000003, the user signed in here.
        assertEquals(1003, made.get("member_id").getAsInt());
        // The backend's upload paths begin with "/", which substring(1) drops before appending to
        // the base URL. The image must be the first upload.
        assertEquals(backend.baseUrl() + backend.uploads().get(0).substring(1), made.getAsJsonArray("imgs").get(0).getAsString());
        // On success the upload screen starts the success screen, which shows the collection name.
        UploadSucActivity done = follow(upload, UploadSucActivity.class);
        assertEquals("青铜爵", done.binding.collectName.getText().toString());
    }
}
