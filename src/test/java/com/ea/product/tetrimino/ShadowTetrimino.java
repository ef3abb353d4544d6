/*
 * Replaces the game's native result callbacks under Robolectric and records, as strings in one
 * static list, each billing and exit result that reaches the game.
 */
package com.ea.product.tetrimino;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Stands in for the native game: records the calls that reach it. */
@Implements(tetrimino.class)
public class ShadowTetrimino extends ShadowActivity {
	/**
	 * Static so tests read it without the shadow instance; each test clears it first.
	 */
	public static final List<String> nativeCalls = new ArrayList<String>();

	@Implementation
	protected static void nativeBillingResult(boolean bSuccess, String info) {
		nativeCalls.add("billing " + bSuccess + " " + info);
	}

	@Implementation
	protected static void nativeExitResult(boolean bSuccess) {
		nativeCalls.add("exit " + bSuccess);
	}
}
