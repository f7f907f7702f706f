/*
 * Robolectric tests of the SDK's default implementations: inventory query, purchase consumption,
 * the pay-with-ads mode, the customer-service contact dialog and sharing. Answer implements all
 * four listener interfaces and keeps the latest callback as a string, plus the Inventory. Tests
 * wait with TestGame.await until said is set or an expected log line appears. Paid orders come
 * from BillingRoutes.markPaid under the SDK's client id and this device's id, the same three
 * values the unconsumed-orders route matches a query against. Dialog answers are produced by
 * clicking buttons after the main looper has run.
 */
package com.welretia.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.welretia.sdk.ICSPhone;
import com.welretia.sdk.ICSPhoneUiListener;
import com.welretia.sdk.IConsumeListener;
import com.welretia.sdk.IQueryListener;
import com.welretia.sdk.IShareUiListener;
import com.welretia.sdk.TestGame;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.plugin.WelretiaDeliver;
import com.welretia.sdk.server.Inventory;
import com.welretia.sdk.utils.GUtils;
import com.welretia.stubs.BillingRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DefaultsTest {

    /** Keeps what a listener heard. */
    static class Answer implements IQueryListener, IConsumeListener, ICSPhoneUiListener, IShareUiListener {
        /**
         * Each callback overwrites this, so it holds only the latest answer; tests that reuse one
         * Answer read it right after each call.
         */
        String said;
        Inventory inventory;

        public void onFailure(String error) { said = "failure: " + error; }
        public void onSuccess(Inventory inventory) { this.inventory = inventory; said = "inventory"; }
        public void onSuccess() { said = "success"; }
        public void onSucceed(String info) { said = "succeed: " + info; }
        public void onSucceed() { said = "succeed"; }
        public void onFailed() { said = "failed"; }
        public void onFailed(String msg) { said = "failed: " + msg; }
    }

    /** A customer-service contact plugin, as a game would configure for type 12. */
    public static class ContactPlugin implements ICSPhone {
        public void CSContactInformation(String IsDebug, ICSPhoneUiListener listener) { listener.onSucceed("plugin " + IsDebug); }
        public boolean isSupportMethod(String methodName) { return true; }
    }

    /**
     * No product ids are sent as null, not as an empty list. The method returns once any callback
     * has set said.
     */
    private static Answer query(String userId, String... productIds) throws InterruptedException {
        Answer answer = new Answer();
        WelretiaDeliver.getInstance().queryInventory(userId, productIds.length == 0 ? null : Arrays.asList(productIds), answer);
        TestGame.await(() -> answer.said != null);
        return answer;
    }

    /**
     * Returns the new order id, such as "order-1", for tests that compare it with the inventory.
     */
    private static String paid(String userId, String productId) {
        return BillingRoutes.markPaid(WelretiaSDK.getInstance().getClientId(), userId,
                GUtils.getDeviceID(WelretiaSDK.getInstance().getContext()), productId);
    }

    /**
     * Prefix match on the WelretiaSDK tag, so a line only needs to begin with the expected text.
     */
    private static boolean logged(String prefix) {
        return ShadowLog.getLogsForTag("WelretiaSDK").stream().anyMatch(log -> log.msg.startsWith(prefix));
    }

    @Test
    public void queryInventoryAnswersTheCatalogueAndPaidPurchases() throws Exception {
        TestGame.start();
        String orderId = paid("u1", "coins_300");
        // "unknown" has no catalogue entry and is dropped. The products route walks the catalogue,
        // so the listed order follows the catalogue rather than the request.
        Inventory inventory = query("u1", "coins_60", "coins_300", "unknown").inventory;
        assertEquals("[ProductInfo{productId='coins_60', price='6.00'}, ProductInfo{productId='coins_300', price='30.00'}]",
                inventory.getProductInfos().toString());
        assertEquals("[PurchaseInfo{orderId='" + orderId + "', productId='coins_300'}]", inventory.getPurchaseInfos().toString());

        // Clearing the log means the next check sees only requests made by the query that follows.
        ShadowLog.clear();
        inventory = query("u1").inventory;
        assertTrue(inventory.getProductInfos().isEmpty());
        assertEquals(1, inventory.getPurchaseInfos().size());
        // With no product ids the products request is never made, yet the paid purchase is still
        // listed.
        assertFalse(logged("WelretiaCommunication GET http://127.0.0.1:18839/products"));
        // Orders also match on user id, so u2 sees none of u1's.
        assertTrue(query("u2").inventory.getPurchaseInfos().isEmpty());

        // The server serves nothing under this path, so the query fails with the message checked
        // here.
        TestGame.set("WELRETIA_SERVER_URL", "http://127.0.0.1:18839/missing");
        assertEquals("failure: billing server did not answer", query("u1").said);
    }

    @Test
    public void consumeFailsUnpaidAndDeliversPaidReportingThePrice() throws Exception {
        TestGame.start();
        Answer answer = new Answer();
        // No order is paid yet, so the consume route answers status "0" and its message reaches
        // onFailure.
        WelretiaDeliver.getInstance().consumePurchase("coins_60", "ext", "cp-1", answer);
        TestGame.await(() -> answer.said != null);
        assertEquals("failure: no paid, unconsumed order of coins_60", answer.said);

        // The consume route matches on product and client id only, so the order paid for u3 is
        // consumed below without any user id being given.
        paid("u3", "coins_60");
        assertEquals(1, query("u3").inventory.getPurchaseInfos().size());
        Answer consumed = new Answer();
        WelretiaDeliver.getInstance().consumePurchase("coins_60", "ext", "cp-1", consumed);
        // The wait ends on the charge log line, which carries the cpOrderId passed in and the
        // product's price.
        TestGame.await(() -> logged("chargeSuccess cpOrderId=cp-1 productId=coins_60 price=6.0"));
        assertEquals("success", consumed.said);
        // The consumed order is removed from the paid list, so u3 has no purchases left.
        assertTrue(query("u3").inventory.getPurchaseInfos().isEmpty());
    }

    @Test
    public void pay2AdsShowsItsToastAndDeliversAfterTheVideo() throws Exception {
        TestGame.startAgreed();
        // The flag is set before the deliver is built, and the toast is checked right after
        // construction.
        TestGame.set("WELRETIA_PAY2ADS", "true");
        WelretiaDefaultDeliver deliver = new WelretiaDefaultDeliver();
        assertEquals("付费道具均可通过观看广告获取...", ShadowToast.getTextOfLatestToast());
        Answer answer = new Answer();
        // no_ads has no paid order, yet it succeeds; the log shows the rewarded video event that
        // comes first.
        deliver.consumePurchase("no_ads", "ext", "cp-2", answer);
        TestGame.await(() -> answer.said != null);
        assertEquals("success", answer.said);
        assertTrue(logged("event 激励-完整播放"));
    }

    @Test
    public void csContactShowsTheTestDialogAndItsAnswers() throws Exception {
        TestGame.start();
        Answer answer = new Answer();
        WelretiaDefaultCSPhone.getInstance().CSContactInformation("1", answer);
        // click runs the looper before clicking so the dialog exists, and again after so the
        // listener callback has run.
        click(AlertDialog.BUTTON_POSITIVE);
        // The positive button passes the contact text to onSucceed, and the negative one calls
        // onFailed with no message.
        assertEquals("succeed: Email: support@mail.example\nQQ: 10000000", answer.said);
        WelretiaDefaultCSPhone.getInstance().CSContactInformation("1", answer);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("failed", answer.said);

        // with a contact plugin, values other than "1" and "0" ask the plugin
        TestGame.set("PLUGIN_12", ContactPlugin.class.getName());
        // ContactPlugin answers inside the call, so no looper run is needed before the check.
        WelretiaDefaultCSPhone.getInstance().CSContactInformation("release", answer);
        assertEquals("succeed: plugin release", answer.said);

        WelretiaDefaultCSPhone.getInstance().CSContactInformationDialog("Contact", "QQ 1");
        // The dialog is shown from a posted task, so the looper must run first.
        ShadowLooper.idleMainLooper();
        assertDialog("Contact", "QQ 1");
    }

    @Test
    public void shareSucceedsWithAnIdAndFailsWithoutOne() throws Exception {
        TestGame game = TestGame.start();
        Answer answer = new Answer();
        new WelretiaDefaultShare().ShareToShow(game.activity(), "share-1", answer);
        ShadowLooper.idleMainLooper();
        assertEquals("succeed", answer.said);
        assertEquals("ShareToShow Test", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // An empty share id fails, and an Error dialog with the same message is shown.
        new WelretiaDefaultShare().ShareToShow(game.activity(), "", answer);
        ShadowLooper.idleMainLooper();
        assertEquals("failed: ShareID is null", answer.said);
        assertDialog("Error", "ShareID is null");

        // A null activity fails at once, without running the looper.
        new WelretiaDefaultShare().ShareToShow(null, "share-1", answer);
        assertEquals("failed: activityis null", answer.said);
    }

    private static void click(int button) {
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Checks the most recent alert dialog only, so it must be called right after the step that
     * shows it.
     */
    private static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
    }
}
