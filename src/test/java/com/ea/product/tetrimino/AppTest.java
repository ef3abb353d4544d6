/*
 * Robolectric tests that start MainActivity with the game's native callbacks replaced by
 * ShadowTetrimino. They check what the launched app shows, what the game's exit and more-games
 * calls do, and how AppBillingManager swaps its billing objects. Every test starts from launch(),
 * which builds a fresh, resumed activity and empties the shared record of native calls.
 */
package com.ea.product.tetrimino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.view.ViewGroup;

import com.ea.product.billing.AppBilling;
import com.ea.product.billing.AppBillingManager;
import com.ea.product.billing.CT_Billing;
import com.ea.product.tetrimino2015063002.MainActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTetrimino.class)
public class AppTest {
	private Activity activity;

	@Before
	public void launch() {
		// nativeCalls is static and outlives a test, so it is emptied first; otherwise a
		// whole-list compare would also see earlier tests' calls.
		ShadowTetrimino.nativeCalls.clear();
		// setup() carries the activity through create, start and resume, so the engine view and
		// billing manager exist before any test body runs.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsTheEngineViewWithCtBilling() {
		// Resolves the activity a launcher would start, proving the launch entry points at
		// MainActivity.
		Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals("com.ea.product.tetrimino", activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		assertTrue(activity.isResumed());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		AppBillingManager manager = AppBillingManager.getAppBillingManager();
		assertEquals(AppBillingManager.BILL_TYPE_CT, manager.getBillType());
		assertTrue(manager.getBilling() instanceof CT_Billing);
	}

	@Test
	public void exitReachesTheGameAndKillsTheProcess() {
		// exit() must reach the game as one successful exit result and then kill the app's own
		// process.
		tetrimino.exit();
		assertEquals("[exit true]", ShadowTetrimino.nativeCalls.toString());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void moreGamesOpensTheStorePage() {
		tetrimino.moreGames();
		tetrimino.moreGames1();
		MainActivity.moregame();
		// Each getNextStartedActivity call pops one started intent, oldest first, so three turns
		// check the three calls above; a missing intent would fail on the null.
		for (int i = 0; i < 3; i++) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("mm.10086.cn", intent.getData().getHost());
		}
	}

	@Test
	public void billingManagerMakesABillingObjectPerType() {
		AppBillingManager manager = AppBillingManager.getAppBillingManager();
		AppBilling ct = manager.getBilling();
		// Initialising the CT type again replaces the billing object made at start with a new one
		// and leaves music disabled.
		manager.initBilling(AppBillingManager.BILL_TYPE_CT, activity, null, null);
		assertNotSame(ct, manager.getBilling());
		assertFalse(manager.musicIsEnable());

		ct = manager.getBilling();
		// Switching to CMCC changes the bill type, but getBilling still returns the object from
		// the CT call.
		manager.initBilling(AppBillingManager.BILL_TYPE_CMCC, activity, null, null);
		assertEquals(AppBillingManager.BILL_TYPE_CMCC, manager.getBillType());
		assertSame(ct, manager.getBilling());

		// An unknown type such as 7 must log, as the first entry under the billing tag, an error.
		manager.initBilling(7, activity, null, null);
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag(AppBilling.APP_BILLING_TAG).get(0).type);
	}
}
