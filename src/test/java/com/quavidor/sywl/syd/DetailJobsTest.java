/*
 * Drives the product detail screen against the local ApiServer. Each test opens
 * CommodityParticularsActivity for a product id and waits until the product reply fills the coupon
 * price text. It then checks the rows, the coupon page, collecting, sharing or the shop page.
 * setUp starts the server on a free port, reused after the first start, and clears the stored
 * login, so each test begins logged out. tearDown runs pending main-looper work. find searches
 * only attached rows, so tests first wait until the list holds enough items.
 */
package com.quavidor.sywl.syd;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity;
import com.quavidor.sywl.syd.home.activity.DiscountCouponActivity;
import com.quavidor.sywl.syd.home.activity.ShopPtActivity;
import com.quavidor.sywl.syd.login.LoginToActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static com.quavidor.sywl.syd.AppHost.count;
import static com.quavidor.sywl.syd.AppHost.nextStarted;
import static com.quavidor.sywl.syd.AppHost.runUntil;
import static com.quavidor.sywl.syd.AppHost.text;
import static com.quavidor.sywl.syd.AppHost.texts;
import static com.quavidor.sywl.syd.AppHost.waitForCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class DetailJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startApi(0);
        AppHost.logout();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The price text is filled for both outcomes: a product price, or the off-the-shelf text for
     * an unknown id. A non-empty value therefore marks the reply's arrival.
     */
    private CommodityParticularsActivity detail(String productId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityParticularsActivity.class)
                .putExtra("product_id", productId);
        final CommodityParticularsActivity detail = Robolectric.buildActivity(CommodityParticularsActivity.class, intent)
                .setup().get();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(detail.findViewById(R.id.tv_coupon_price)).isEmpty();
            }
        }, 10000);
        return detail;
    }

    /**
     * Searches only the RecyclerView's current children, not every adapter item. A missing view
     * fails with its resource name, for example "not shown: tv_shop_name".
     */
    private static View find(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.crlv_commodity_particulars);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("not shown: " + root.getResources().getResourceEntryName(id));
    }

    /**
     * Logged in, product 1001 shows its coupon price, name, shop and a score label. The visit
     * reaches the server after the screen loads, so the browse history is polled. Each poll logs
     * in again to get a token for the request.
     */
    @Test
    public void productDetailShowsTheProductAndRecordsTheVisit() throws Exception {
        AppHost.login("13800000001");
        final CommodityParticularsActivity detail = detail("1001");
        assertEquals("157.00", text(detail.findViewById(R.id.tv_coupon_price)));
        View root = detail.findViewById(R.id.crlv_commodity_particulars);
        // More than ten items means the lower sections, such as the shop row, are in the adapter.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(detail.findViewById(R.id.crlv_commodity_particulars)) > 10;
            }
        }, 10000);
        assertEquals("雪纺连衣裙", text(find(root, R.id.tv_commodity_name)));
        assertEquals("好物小铺", text(find(root, R.id.tv_shop_name)));
        assertTrue(texts(root).toString(), texts(root).contains("描述相符"));
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppHost.post("/Api/Person/getProductBrowseHistory.html", "token",
                        AppHost.login("13800000001")).toString().contains("雪纺连衣裙");
            }
        }, 10000);
    }

    /**
     * An unknown id puts the off-the-shelf text in the price field, and tapping it then starts
     * nothing.
     */
    @Test
    public void unknownProductIsOffTheShelf() throws Exception {
        CommodityParticularsActivity detail = detail("9999");
        assertEquals("产品已下架", text(detail.findViewById(R.id.tv_coupon_price)));
        detail.findViewById(R.id.tv_coupon_price).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /**
     * The coupon page loads the product's URL in its WebView. With web history, back does not
     * finish the activity. With none, the cancel view finishes it.
     */
    @Test
    public void couponOpensTheProductPageThatBackWalks() throws Exception {
        CommodityParticularsActivity detail = detail("1002");
        detail.findViewById(R.id.tv_coupon_price).performClick();
        Intent intent = nextStarted(detail);
        assertEquals(DiscountCouponActivity.class.getName(), intent.getComponent().getClassName());
        DiscountCouponActivity coupon = Robolectric.buildActivity(DiscountCouponActivity.class, intent).setup().get();
        WebView web = (WebView) coupon.findViewById(R.id.wv_discount_coupon);
        assertEquals("https://detail.example.com/item/1002", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).setCanGoBack(true);
        coupon.onBackPressed();
        assertFalse(coupon.isFinishing());
        shadowOf(web).setCanGoBack(false);
        coupon.findViewById(R.id.tv_cancel).performClick();
        assertTrue(coupon.isFinishing());
    }

    /**
     * Logged out, a tap must leave the box unchecked and open the login screen. Logged in, the
     * checked state follows the server reply, marked by the success toast. The server's collect
     * list and a freshly opened 1003 detail then both show the product as collected. A second tap
     * uncollects it.
     */
    @Test
    public void collectFollowsTheReplyAndNeedsALogin() throws Exception {
        CommodityParticularsActivity detail = detail("1003");
        final CheckBox star = (CheckBox) detail.findViewById(R.id.cb_collects);
        star.performClick();
        assertFalse(star.isChecked());
        assertEquals(LoginToActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        String token = AppHost.login("13800000002");
        star.performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        }, 10000);
        assertTrue(star.isChecked());
        assertTrue(AppHost.post("/Api/ProductCollect/getCollectList.html", "token", token).toString().contains("高腰牛仔裤"));
        assertTrue(((CheckBox) detail("1003").findViewById(R.id.cb_collects)).isChecked());

        star.performClick();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        }, 10000);
        assertFalse(star.isChecked());
    }

    /**
     * Permissions are granted first so the share tap is not stopped by a permission request. The
     * board must be an AlertDialog list of four platforms.
     */
    @Test
    public void shareOffersTheBoardOfPlatforms() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
        CommodityParticularsActivity detail = detail("1004");
        detail.findViewById(R.id.ll_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        assertEquals(4, board.getListView().getAdapter().getCount());
        assertEquals("微信", board.getListView().getAdapter().getItem(0));
    }

    /**
     * Waits for enough rows that the go-shop button is attached. It then checks the shop header
     * and that the shop's product list fills to fifteen items.
     */
    @Test
    public void shopShowsTheSellerAndItsCoupons() throws Exception {
        final CommodityParticularsActivity detail = detail("1001");
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(detail.findViewById(R.id.crlv_commodity_particulars)) > 10;
            }
        }, 10000);
        find(detail.findViewById(R.id.crlv_commodity_particulars), R.id.tv_go_shop).performClick();
        Intent intent = nextStarted(detail);
        ShopPtActivity shop = Robolectric.buildActivity(ShopPtActivity.class, intent).setup().get();
        assertEquals("好物小铺", text(shop.findViewById(R.id.tv_shop_name)));
        assertEquals("描述相符", text(shop.findViewById(R.id.tv_nameone)));
        assertEquals("4.6", text(shop.findViewById(R.id.tv_one_value)));
        waitForCount(shop.findViewById(R.id.plmrlv_commoditylist), 15);
    }
}
