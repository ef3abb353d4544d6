/*
 * Routes purchases through MainActivity.pay and turns the three pay-listener outcomes into
 * billingResult calls on the stored billing listener. Exit requests are confirmed at once, music
 * is reported as off, and moreGames does nothing.
 */
package com.ea.product.billing;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.ea.product.tetrimino2015063002.MainActivity;

public class CT_Billing extends AppBilling{
	public CT_Billing(final Activity _activity,AppBillingListener _appBillingListener,AppBillingExitListener _appBillingExitListener)
	{
		super(_activity, _appBillingListener, _appBillingExitListener);
	}

	@Override
	public void onExit() {
		// The exit is confirmed at once, so the exit listener goes ahead without asking the user.
		this.getAppBillingExitListener().onExitBilling(true);
	}

	@Override
	public void init() {
			

	}

	@Override
	public boolean musicIsEnable() {
		return false;
	}

	@Override
	public void moreGames() {}
		
	public boolean billing(boolean bCttCode,String consumeCode,String consumeHint,boolean useSMS)
	{
		final Activity activity = this.getActivity();
		
		Log.d(AppBilling.APP_BILLING_TAG,"Enter CT billing "+consumeCode+ " started ...");
		// The request is asynchronous: the method returns true right away, and the outcome arrives
		// later through one of the three callbacks below.
		MainActivity.pay(activity, consumeCode, new EgamePayListener() 
		{
			@Override
			public void paySuccess(String feeName) 
			{
				Log.d(AppBilling.APP_BILLING_TAG,"Pay success:"+feeName);
				// Error code 0 marks a success for the listener.
				CT_Billing.this.getAppBillingListener().billingResult(true, feeName, 0);
			}
				
			@Override
			public void payFailed(String feeName, int errorCode) 
			{
				Log.d(AppBilling.APP_BILLING_TAG,"Pay failed :"+feeName +"error code:"+errorCode);
				CT_Billing.this.getAppBillingListener().billingResult(false, feeName, errorCode);
			}
				
			@Override
			public void payCancel(String feeName) 
			{
				Log.d(AppBilling.APP_BILLING_TAG,"Pay cancel :"+feeName);
				// A cancel is reported as a failure with code -207, the same code MainActivity
				// uses for declined or refused orders.
				CT_Billing.this.getAppBillingListener().billingResult(false, feeName, -207);
			}
		});
		return true;
	}
}
