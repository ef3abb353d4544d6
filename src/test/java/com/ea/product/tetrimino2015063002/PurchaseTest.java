/*
 * Robolectric tests of the purchase path. The game calls tetrimino.billing, MainActivity shows one
 * confirm dialog per pay point, and the result of Purchase, which finishes orders unpaid until
 * answerPaidForTest(true), reaches the game through ShadowTetrimino. The tests also check that
 * only points 1 to 7 are stored as bought and that stored points are refused afterwards.
 */
package com.ea.product.tetrimino2015063002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ea.product.tetrimino.ShadowTetrimino;
import com.ea.product.tetrimino.tetrimino;

import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTetrimino.class)
public class PurchaseTest {
	/**
	 * Message a confirm dialog carries when its point is already marked bought; comparing against
	 * it tells refused points from open ones.
	 */
	private static final String CANT_BUY_TWICE = "该计费点不可重复计费，只能购买一次！";

	@Before
	public void launch() {
		ShadowTetrimino.nativeCalls.clear();
		// Purchase is a single shared instance, so its paid answer is reset before each test.
		Purchase.getInstance().answerPaidForTest(false);
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The game asks to buy with the only consume code that pay() matches; returns the dialogs shown. */
	private List<Dialog> gameBuys() {
		tetrimino.billing(true, "", "hint", true);
		// Idling the main looper runs the posted work that shows the dialogs before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getShownDialogs();
	}

	private void click(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void confirmedOrderReachesTheGameAsThePurchaseSdkAnswers() {
		List<Dialog> dialogs = gameBuys();
		// One dialog per pay point: dialog i belongs to point i + 1.
		assertEquals(10, dialogs.size());
		// Confirming point 10 while orders answer unpaid sends one failed result and stores
		// nothing.
		click(dialogs.get(9), DialogInterface.BUTTON_POSITIVE);
		assertEquals("[billing false ]", ShadowTetrimino.nativeCalls.toString());
		assertTrue(MainActivity.sp.getAll().isEmpty());

		Purchase.getInstance().answerPaidForTest(true);
		// Once orders answer paid, confirming point 9 sends a success as the second record.
		click(dialogs.get(8), DialogInterface.BUTTON_POSITIVE);
		assertEquals("[billing false , billing true ]", ShadowTetrimino.nativeCalls.toString());
	}

	@Test
	public void declinedOrDismissedOrderFailsInTheGame() {
		List<Dialog> dialogs = gameBuys();
		// Declining dialog 0 and pressing Back on dialog 1 each send one failed result.
		click(dialogs.get(0), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("[billing false ]", ShadowTetrimino.nativeCalls.toString());
		dialogs.get(1).onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[billing false , billing false ]", ShadowTetrimino.nativeCalls.toString());
	}

	@Test
	public void boughtPointCantBeBoughtTwice() {
		for (int point = 1; point <= 7; point++) {
			// Marks points 1 to 7 bought under the same "buyed" + point keys the activity reads.
			MainActivity.editor.putBoolean("buyed" + point, true).commit();
		}
		List<Dialog> dialogs = gameBuys();
		for (int point = 1; point <= 10; point++) {
			CharSequence message = shadowOf((AlertDialog) dialogs.get(point - 1)).getMessage();
			assertEquals(point <= 7, CANT_BUY_TWICE.equals(message));
		}
		// Confirming a refused point still reports one failed result to the game.
		click(dialogs.get(0), DialogInterface.BUTTON_POSITIVE);
		assertEquals("[billing false ]", ShadowTetrimino.nativeCalls.toString());
	}

	@Test
	public void finishedOrderStoresOnlyOneTimePoints() {
		Purchase.getInstance().answerPaidForTest(true);
		for (int point = 1; point <= 10; point++) {
			// Orders directly, skipping the dialogs; index is set first so each finished order is
			// booked to that point.
			MainActivity.index = point;
			MainActivity.purchase.order(MainActivity.instance, MainActivity.payCode[point], MainActivity.mlistener);
			assertEquals(point <= 7, MainActivity.sp.getBoolean("buyed" + point, false));
		}
		// Each finished order, stored or not, reaches the game, so ten results are recorded.
		assertEquals(10, ShadowTetrimino.nativeCalls.size());
	}
}
