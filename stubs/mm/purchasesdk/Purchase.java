/* Stand-in for the MM purchase SDK's Purchase (the SDK and its billing service are not in this
 * source). It answers unpaid: every order finishes with UNPAID. Only a test's own call to
 * answerPaidForTest(true) makes it finish orders with PAID. */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	private static final String PAID = "";
	private static final String UNPAID = "unpaid";
	private static final String INIT_DONE = "init";

	private static Purchase instance;
	private boolean paid;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_DONE);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		listener.onBillingFinish(paid ? PAID : UNPAID, new HashMap<String, Object>());
	}

	public void answerPaidForTest(boolean paid) {
		this.paid = paid;
	}
}
