/*
 * Hosts the native game on a Cocos2d-x surface and connects it to billing. Native code calls the
 * static billing, exit and moreGames methods. billing posts a message to a main-thread Handler,
 * which passes the code to the CT back end. Results come back through billingResult, which
 * forwards them to nativeBillingResult on the GL thread. exit goes to the back end, whose answer
 * arrives at onExitBilling and may end the process. onCreate must have run before any static entry
 * point is used, because it sets the manager, instance and handler.
 */
package com.ea.product.tetrimino;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ea.product.billing.AppBilling;
import com.ea.product.billing.AppBillingExitListener;
import com.ea.product.billing.AppBillingListener;
import com.ea.product.billing.AppBillingManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class tetrimino extends Cocos2dxActivity  implements AppBillingExitListener,AppBillingListener {
    /**
     * Set in onCreate; the static entry points use it to start activities.
     */
    private static tetrimino instance= null;
    private static AppBillingManager billingManager = null;
	static 
    {
        // Loads the native library when the class is loaded, before any native method here can be
        // called.
        System.loadLibrary("tetrimino");
	}
	
    /**messages*/
    private static final int MSG_BILLING = 0;
    /**
     * Message kinds for myHandler; the success and failed kinds pass the string in msg.obj on to
     * native code.
     */
    private static final int MSG_BILLING_SUCCESS = 1;
    private static final int MSG_BILLING_FAILED = 2;
    /**
     * Created in onCreate on the main thread, so its messages are handled on that thread.
     */
    public static Handler myHandler;
    
    /**
     * Opens a fixed web address through ACTION_VIEW, so instance must already be set.
     */
    public static void moreGames()
    {
    	Uri uri=Uri.parse("http://mm.10086.cn/");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);						
		instance.startActivity(it);
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		billingManager = AppBillingManager.getAppBillingManager();
		// This activity acts as both the billing listener and the exit listener.
		billingManager.initBilling(AppBillingManager.BILL_TYPE_CT,this,this,this);
		
		instance = this;
		myHandler = new Handler(){
				@Override
                public void handleMessage(Message msg){
                        switch(msg.what){
                                case MSG_BILLING:
                                	String consume=(String)msg.obj;
                                	// Starts the purchase on the main thread, with the code taken
                                	// from msg.obj; the hint and both flags are fixed values here.
                                	billingManager.billing(true, consume, "CT Billing...", true);
                                	break;
                                case MSG_BILLING_SUCCESS:
                                	nativeBillingResult(true,(String)msg.obj);
                                	break;
                                case MSG_BILLING_FAILED:
                                	nativeBillingResult(false,(String)msg.obj);
                                case 3:
                                        break;
                                default:
                                        break;
                        }
                        super.handleMessage(msg);
                }

        };
	};

    public Cocos2dxGLSurfaceView onCreateView() 
    {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8); // must
        return glSurfaceView;
    }
	
    private native static void 	nativeBillingResult(boolean bSuccess, String info);
    private native static void nativeSetMusicOnOff(boolean _isOn);
    private native static void   nativeExitResult(boolean bSuccess);
   	
	/**
	 * Called from native code. It does not start billing directly; it posts the code to myHandler
	 * so the purchase begins on the main thread. consumeHint, bCttCode and useSMS are only logged
	 * or dropped.
	 */
	public static void billing(boolean bCttCode,String consumeCode,String consumeHint,boolean useSMS)
	{
		Log.e(AppBilling.APP_BILLING_TAG,"billing code:"+consumeCode+"billing name:"+consumeHint);
		Message msg=new Message(); 
        msg.what = MSG_BILLING;
        msg.obj=consumeCode;
        //Send message
        myHandler.sendMessage(msg);
	}
   	
    public void billingResult(boolean bSuccess, String info,int eCode)
    {
    	Log.e(AppBilling.APP_BILLING_TAG,info+" billing result:"+bSuccess);
    	
                // Posts the result to the GL thread, so the native side receives it there and not
                // on the thread that reported it.
                runOnGLThread(new Runnable() {  
                  @Override  
                  public void run() {  
                    tetrimino.nativeBillingResult(bSuccess, info);  
                  }  
                });
    }
    
    public static void exit()
    {
    	billingManager.exit();
    }

	@Override
	public void onExitBilling(boolean bExit) {
		nativeExitResult(bExit);
		// The process is ended right after native code is told, so nothing after this runs when
		// bExit is true.
		if(bExit)android.os.Process.killProcess(android.os.Process.myPid());
	}
	public static void moreGames1()
	{
		Uri uri=Uri.parse("http://mm.10086.cn");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);						
		instance.startActivity(intent);		
	}
	
	
	
}
