/*
 * Defines the base for a payment back end: subclasses supply the purchase, exit, music and
 * more-games behaviour, and this class holds the activity and the two listeners they report to.
 * Subclasses read the listeners through the getters when a payment or exit finishes, so calling a
 * setter changes where later results go.
 */
package com.ea.product.billing;

import android.app.Activity;

public abstract class AppBilling{
    private Activity activity;
    private AppBillingListener appBillingListener;
	private AppBillingExitListener appBillingExitListener;
    
	public abstract void moreGames();
		
	public abstract void init();
	
	public abstract void onExit();	

    /**
     * CT_Billing returns true as soon as the request is handed off, and the real outcome reaches
     * the billing listener later.
     */
    public abstract boolean billing(boolean bCttCode,String consumeCode,String consumeHint,boolean useSMS);
	   
	public abstract boolean musicIsEnable();
	
	/**
	 * Log tag shared by the billing classes and the game activity.
	 */
	public static String APP_BILLING_TAG = "com.ea.product.Billing";
	
	public AppBilling(	Activity _activity,AppBillingListener _appBillingListener,AppBillingExitListener _appBillingExitListener){
		activity 				= _activity;
		appBillingListener 		= _appBillingListener;
		appBillingExitListener 	= _appBillingExitListener;
	}

	/**
	 * @return the activity
	 */
	public Activity getActivity() {
		return activity;
	}

	/**
	 * @param activity the activity to set
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @return the appBillingListener
	 */
	public AppBillingListener getAppBillingListener() {
		return appBillingListener;
	}

	/**
	 * @param appBillingListener the appBillingListener to set
	 */
	public void setAppBillingListener(AppBillingListener appBillingListener) {
		this.appBillingListener = appBillingListener;
	}

	/**
	 * @return the appBillingExitListener
	 */
	public AppBillingExitListener getAppBillingExitListener() {
		return appBillingExitListener;
	}

	/**
	 * @param appBillingExitListener the appBillingExitListener to set
	 */
	public void setAppBillingExitListener(
			AppBillingExitListener appBillingExitListener) {
		this.appBillingExitListener = appBillingExitListener;
	}
}
