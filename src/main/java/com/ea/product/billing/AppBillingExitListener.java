package com.ea.product.billing;

public interface AppBillingExitListener{
	/*
	 * @param bExit 			true：退出应用程序   false：不退出 
	 * 
	 * */
	  void onExitBilling(boolean bExit);
}
