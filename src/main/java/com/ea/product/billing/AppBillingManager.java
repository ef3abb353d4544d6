/*
 * Holds one process-wide billing back end chosen by type and forwards the purchase, exit, music
 * and more-games calls to it. Only the CT type creates a back end, and with other types appBilling
 * stays null. Call initBilling with BILL_TYPE_CT before any forwarding method, because each of
 * them dereferences appBilling.
 */
package com.ea.product.billing;

import android.app.Activity;
import android.util.Log;

public class AppBillingManager
{
	public static final int BILL_TYPE_CMCC	= 0;
	public static final int BILL_TYPE_CT   	= 1;
	public static final int BILL_TYPE_NONE = -1;
	
    private int billType = BILL_TYPE_NONE;
	private AppBilling appBilling = null;
	
	private static AppBillingManager appBillingManager = null;
	private AppBillingManager(){}
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static AppBillingManager getAppBillingManager()
	{
		if (appBillingManager == null)
		{
			appBillingManager = new AppBillingManager();
		}
		return appBillingManager;
	}
	
	public void initBilling(final int _billType, final Activity _activity,AppBillingListener _appBillingListener,AppBillingExitListener	_appBillingExitListener)
	{
		// The type is stored even when it is unknown, so getBillType returns whatever value was
		// passed in.
		setBillType(_billType);
		if (billType == BILL_TYPE_CMCC)
		{
			// no billing object is created for this type
		}
		else if(billType == BILL_TYPE_CT)
		{
			appBilling = new CT_Billing(_activity, _appBillingListener, _appBillingExitListener);
		}
		else{
			Log.e(AppBilling.APP_BILLING_TAG,"");
		}
	}
   	
	public void billing(boolean bCttCode,String consumeCode,String consumeHint,boolean useSMS)
	{
		appBilling.billing(bCttCode, consumeCode, consumeHint, useSMS);
	}
   	
	public int getBillType() {
		return billType;
	}
	
	private void setBillType(int billType) {
		this.billType = billType;
	}

	public AppBilling getBilling()
	{
		return appBilling;
	}

	public void exit(){
		appBilling.onExit();
	}
	
	public boolean musicIsEnable(){
		return appBilling.musicIsEnable();
	}

	public void moreGames(){
		appBilling.moreGames();
	}
	
}
