/*
 * Callback that receives a purchase outcome: success flag, item info and error code.
 */
package com.ea.product.billing;

public interface AppBillingListener{
			
  void billingResult(boolean bSuccess, String eGoodsInfo,int eCode);
			
}
