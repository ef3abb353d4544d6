/*
 * Runs the purchase flow behind CT_Billing. pay stores the request code, picks a purchase point by
 * matching that code, and shows either a confirm dialog or, for a one-time item already owned, a
 * refusal dialog. Confirming calls Purchase.order with payCode[index]. mlistener then reports the
 * outcome to ctBilling's billing listener, which is this activity, and for points 1 to 7 records
 * the purchase in shared preferences. All of this state lives in static fields that onCreate sets.
 */
package com.ea.product.tetrimino2015063002;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.ea.product.billing.CT_Billing;
import com.ea.product.tetrimino.tetrimino;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MainActivity extends tetrimino
{
   /**
    * Indexed by the purchase point held in index, which pay sets to values from 1 to 10.
    */
   public static String 			payCode[]={"","","","","","","","","","",""}; //计费代号
   public static MainActivity  instance;
   
   public static final String APPID = "";/** 应用ID */
   public static final String APPKEY = "";/** 应用Key */
   public static Purchase purchase;/*计费接口 */
   public static AlertDialog.Builder builder;/*对话框*/
   public static String message;/*计费提示*/
   /**
    * Purchase point of the latest request. confirmOrder reads it when the user confirms, and
    * mlistener reads it when the order finishes, so it only describes the most recent pay call.
    */
   public static int index;/* 计费点 */
   /**
    * Request code from pay, returned as the item info in every result sent from this class.
    */
   public static String param;/* 记录支付点*/
   public static EgamePayListener listener;
   public static SharedPreferences sp;
   public static SharedPreferences.Editor editor ;
   /**
    * Built in onCreate with this activity as the activity and as both listeners; each result from
    * this class goes through its billing listener.
    */
   public static CT_Billing ctBilling;
   public static tetrimino            thisActivity;
   
   
   	/**
   	 * Each block below compares the code with one purchase point's code and, on a match, sets the
   	 * prompt and index. The blocks are separate ifs rather than an else chain, so a code that
   	 * matches several blocks opens a dialog for each, and the last one to run leaves its message
   	 * and index in place.
   	 */
   	public static void pay(Context paramContext, String paramString, EgamePayListener paramEgamePayListener)
  	{
    	param = paramString;
    	listener = paramEgamePayListener;
    	
    	builder.setTitle("");
		if(paramString.equals(""))  //正版激活
		{
			// Points 1 to 7 are sold once: after a successful order a flag is stored, and any
			// later request for that point goes to the refusal dialog.
			if(!isbuy1())/* 首次购买 */
			{
				index = 1;
				message = "正版激活只需5元，是否购买？";
				confirmOrder();
			}
			else
			{
				message = "该计费点不可重复计费，只能购买一次！";
				refuseRepeatOrder();
			}	
		}
		if(paramString.equals(""))  //开启第二大关
		{
			if(!isbuy2())/* 首次购买 */
			{
				index = 2;
				message = "开启第二大关只需4元，是否购买？";
				confirmOrder();
			}
			else
			{
				message = "该计费点不可重复计费，只能购买一次！";
				refuseRepeatOrder();
			}	
		}	
		if(paramString.equals(""))  //开启第三大关
		{
			if(!isbuy3())/* 首次购买 */
			{
				index = 3;
				message = "开启第三大关只需4元，是否购买？";
				confirmOrder();
			}
			else
			{
				message = "该计费点不可重复计费，只能购买一次！";
				refuseRepeatOrder();
			}
			
		}	
		
		if(paramString.equals(""))  //开启第四大关
		{
			if(!isbuy4())/* 首次购买 */
			{
				index = 4;
				message = "开启第四大关只需4元，是否购买？";
				confirmOrder();
			}
			else
			{
				message = "该计费点不可重复计费，只能购买一次！";
				refuseRepeatOrder();
			}	
		}
		
		if(paramString.equals(""))  //开启第五大关
		{
			if(!isbuy5())/* 首次购买 */
			{
				index = 5;
				message = "开启第五大关只需4元，是否购买？";
				confirmOrder();
			}
			else
			{
				message = "该计费点不可重复计费，只能购买一次！";
				refuseRepeatOrder();
			}	
		}
		
		if(paramString.equals(""))  //开启第六大关
		{
			index = 6;
			if(!isbuy6())/* 首次购买 */
			{
				message = "开启第六大关只需4元，是否购买？";
				confirmOrder();
			}
			else
			{
				message = "该计费点不可重复计费，只能购买一次！";
				refuseRepeatOrder();
			}	
		}
		if(paramString.equals(""))  //挑战模式
		{
			index = 7;
			if(!isbuy7())
			{
				message = "开启挑战模式只需5元，是否购买？";
				confirmOrder();
			}
			else
			{
				message = "该计费点不可重复计费，只能购买一次！";
				refuseRepeatOrder();
			}	
			
		}
		// Points 8 to 10 have no stored flag, so they are offered every time.
		if(paramString.equals(""))  //时间增加
		{
			index = 8;
			message = "时间增加只需2元，是否购买？";
			confirmOrder();	
		}
		if(paramString.equals(""))  //自助码放
		{
			index = 9;
			message = "自助码放只需2元，是否购买？";
			confirmOrder();	
		}
		if(paramString.equals(""))  //复活道具
		{
			index = 10;
			message = "复活道具只需2元，是否购买？";
			confirmOrder();	
		}		
		
  	}
   	
   	/**
   	 * Configures the shared builder with the current message and shows the dialog through
   	 * runOnUiThread, so it appears on the UI thread whichever thread called pay.
   	 */
   	public static void confirmOrder()
   	{
   		builder.setMessage(message).setPositiveButton("", new DialogInterface.OnClickListener() 
   		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// payCode[index] is read when the user confirms, not when the dialog is built.
				try {
					purchase.order(MainActivity.instance, payCode[index], MainActivity.mlistener);
				} catch (Exception e) {
					e.printStackTrace();
					// If the order cannot be started, the failure is reported as a decline with
					// -207, so the game still receives a result.
					ctBilling.getAppBillingListener().billingResult(false, MainActivity.param, -207);
				}				
			}
		}).setNegativeButton("", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining and cancelling the dialog both end the request as a failure with -207.
				ctBilling.getAppBillingListener().billingResult(false, MainActivity.param, -207);
				
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() 
		{
			@Override
			public void onCancel(DialogInterface dialog) {
				ctBilling.getAppBillingListener().billingResult(false, MainActivity.param, -207);
			}
		});
        instance.runOnUiThread(new Runnable() {
            public void run() {
            	builder.create().show();    
            }
        });		   		
   	}
   	/**
   	 * Shows the notice that the item is already owned; the positive button and cancelling both
   	 * report a failure, so the game learns the item was not bought again.
   	 */
   	public static void refuseRepeatOrder()
 
   	{
   		builder.setMessage(message).setPositiveButton("", new DialogInterface.OnClickListener() 
   		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				ctBilling.getAppBillingListener().billingResult(false, MainActivity.param, -207);
				
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() 
		{
			@Override
			public void onCancel(DialogInterface dialog) {
				ctBilling.getAppBillingListener().billingResult(false, MainActivity.param, -207);
			}
		});
        instance.runOnUiThread(new Runnable() {
            public void run() {
            	builder.create().show();    
            }
        });		   		
   	}

   	/**
   	 * Each flag defaults to false, so on a fresh install every one-time item is offered.
   	 */
   	public static boolean isbuy1()
    {
    	
    	return sp.getBoolean("buyed1", false);
    }
    public static boolean isbuy2()
    {
    	return sp.getBoolean("buyed2", false);
    }   	
    public static boolean isbuy3()
    {
    	return sp.getBoolean("buyed3", false);
    }    
    
    public static boolean isbuy4()
    {
    	return sp.getBoolean("buyed4", false);
    }  
    
    public static boolean isbuy5()
    {
    	return sp.getBoolean("buyed5", false);
    }  
    
    public static boolean isbuy6()
    {
    	return sp.getBoolean("buyed6", false);
    }  
    public static boolean isbuy7()
    {
    	return sp.getBoolean("buyed7", false);
    } 
    
    /**
     * commit saves synchronously, so the flag is kept even if the process is killed right after.
     */
    public static void store1()
    {
    	editor.putBoolean("buyed1", true).commit(); 
    }
    public static void store2()
    {
    	editor.putBoolean("buyed2", true).commit(); 
    } 
    public static void store3()
    {
    	editor.putBoolean("buyed3", true).commit(); 
    } 
    
    public static void store4()
    {
    	editor.putBoolean("buyed4", true).commit(); 
    } 
    
    public static void store5()
    {
    	editor.putBoolean("buyed5", true).commit(); 
    } 
    
    public static void store6()
    {
    	editor.putBoolean("buyed6", true).commit(); 
    } 
    public static void store7()
    {
    	editor.putBoolean("buyed7", true).commit(); 
    } 
    
   
     public static void  moregame()
    {
    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mm.10086.cn/"));
    	instance.startActivity(intent);
    }  
 
    
    
    /**
     * Sets up the statics that pay, the dialogs and mlistener read; they stay null until this
     * runs.
     */
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	instance = this;
    	
    	{
			// This runs after super.onCreate, which has already set up the billing manager and
			// handler in tetrimino.
			thisActivity = this;
			purchase = Purchase.getInstance();/*初始化计费*/
	    	builder = new AlertDialog.Builder(instance);	
	        sp = PreferenceManager.getDefaultSharedPreferences(instance);
	    	editor = sp.edit();
			// A second CT_Billing, separate from the one the manager holds, used to route results
			// from this class; both point at this activity.
			ctBilling = new CT_Billing(thisActivity,thisActivity,thisActivity);

	    	try 
		    {
		    	// Setup exceptions are printed, and startup carries on.
		    	purchase.setAppInfo(APPID, APPKEY);
				purchase.init(instance, mlistener);				
			} catch (Exception e1) 
			{
				e1.printStackTrace();
			}	    		
		} 
   
    }
    
   /** 计费接口 */
    public static final OnPurchaseListener mlistener = new OnPurchaseListener()
	{
		// Of the purchase callbacks, only onBillingFinish does anything; the rest are left empty.
		@Override
		public void onAfterApply()
		{	
		}

		@Override
		public void onAfterDownload()
		{	
		}

		@Override
		public void onBeforeApply() 
		{	
		}

		@Override
		public void onBeforeDownload() 
		{
		}

		@Override
		public void onBillingFinish(String code, HashMap<String, Object> arg2)
		{
			// A code that equals none of the three accepted codes counts as a failure; otherwise
			// index picks which item to credit.
			if(!"".equalsIgnoreCase(code) &&
					!"".equalsIgnoreCase(code)
					&&!"".equalsIgnoreCase(code))
				{
					ctBilling.getAppBillingListener().billingResult(false, MainActivity.param, -207);
				}
			else
			{
				// Success is reported first, and for points 1 to 7 the ownership flag is stored
				// afterwards; points 8 to 10 store nothing. For example, index 3 reports success
				// with param and then sets buyed3, so the next pay for that point shows the
				// refusal dialog.
				switch(index)
				{
				case 1:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);
					store1();
					break;
				case 2:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);
					store2();
					break;
				case 3:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);
					store3();
					break;
				case 4:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);
					store4();
					break;
				case 5:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);
					store5();
					break;
				case 6:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);
					store6();
					break;
				case 7:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);
					store7();
					break;
				case 8:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);

					break;
				case 9:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);

					break;
				case 10:
					ctBilling.getAppBillingListener().billingResult(true, MainActivity.param, 0);

					break;
				 // Any index outside 1 to 10, including the starting value 0, sends no result at
				 // all.
				 default:
					 break;
				}
			}

		}
		    
		@Override
		public void onInitFinish(String arg0)
		{	
		}
	
		@Override
		public void onQueryFinish(String arg0, HashMap<String, Object> arg1) 
		{	
		}

		@Override
		public void onUnsubscribeFinish(String arg0)
		{	
		}
		    
	};
    
    
    /**
     * These lifecycle overrides only call through to the parent.
     */
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    }
    @Override
    protected void onPause()
    {
    	super.onPause();
    }
    @Override
    protected void onResume()
    {
    	super.onResume();
    }
}
