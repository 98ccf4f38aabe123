/*
 * Bridges the native game code and the Baidu game SDK. init creates a Handler on the thread that
 * calls it, builds the ad-page and analytics helpers that the lifecycle hooks forward to, and
 * registers the account-change and session-invalid listeners. loginCenter and purchase only post
 * messages, so the SDK's login and pay calls run on the Handler's thread whatever thread calls
 * them. Results go back through the helpers, which queue the native callbacks on the GL thread via
 * runOnGLThread. init must run before any other method, since all of them use the static fields it
 * sets.
 */
package com.dalrevel.hero.baidu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaiduGameSDK {
	/**
	 * Values of Message.what that the Handler built in init switches on.
	 */
	private static final int MESSAGE_ID_GAME_OPEN_LOGIN_CENTER = 1;
	private static final int MESSAGE_ID_GAME_PURCHASE = 2;

	private static final String TAG = "BaiduGameSDK";
    private static final String channel = "baidu";
    /**
     * While this is false, init calls onResourcePackageNotPrepare on the native side.
     */
    private static boolean mUseExtZipFile = false;
    private static Handler mainThreadHandler;

    static Cocos2dxActivity activity;
    private static ActivityAdPage mActivityAdPage;
    private static ActivityAnalytics mActivityAnalytics;

    /**
     * Codes sent to onLoginCenterComplete; only LOGIN_ERROR_CODE_NO_ERROR makes
     * loginCenterComplete include the uid and token.
     */
    public static final int LOGIN_ERROR_CODE_INITIALIZE_FAILED = -1;
    public static final int LOGIN_ERROR_CODE_FAILED = -2;

    public static final int LOGIN_ERROR_CODE_NO_ERROR = 0;
    public static final int LOGIN_ERROR_CODE_NEED_VERIFY_SESSION_UID = 1;

    /**
     * Codes sent to onPurchaseComplete; the pay callback in init sends only
     * PURCHASE_ERROR_CODE_NO_ERROR and PURCHASE_ERROR_CODE_PURCHASE_FAILED.
     */
    public static final int PURCHASE_ERROR_CODE_NOT_LOGIN = -1;
    public static final int PURCHASE_ERROR_CODE_ORDER_EXCEPTION = -2;
    public static final int PURCHASE_ERROR_CODE_PURCHASE_FAILED = -3;

    public static final int PURCHASE_ERROR_CODE_NO_ERROR = 0;
    
    /**
     * Implemented in the native libraries the activity loads. The methods here call them from
     * runOnGLThread runnables, except onResourcePackageNotPrepare, which init calls directly.
     */
    public static native void onResourcePackageNotPrepare();
    public static native void onResourcePackagePrepare();
	public static native void onLoginCenterComplete(final String channel, int errorCode, String uid, String token);
	public static native void onPurchaseComplete(int errorCode, String productId, String parameters);
	public static native void onRegisterComplete(final String channel, int errorCode, String uid, String token);
    public static native void onLogoutComplete(final String channel);
	
    public static void init(final Cocos2dxActivity ac) {
    	activity = ac;
    	
		mActivityAnalytics = new ActivityAnalytics(activity);
		mActivityAdPage = new ActivityAdPage(activity, new ActivityAdPage.Listener() {

			@Override
			public void onClose() {
			}
		});
		
		// 检测是否使用外部资源包
		if (!mUseExtZipFile) {
			BaiduGameSDK.onResourcePackageNotPrepare();
		}
		
		// Created without a Looper argument, so it handles messages on the thread that runs init;
		// loginCenter and purchase depend on this to reach the SDK from there.
		mainThreadHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MESSAGE_ID_GAME_OPEN_LOGIN_CENTER:
					// Result 0 shows the floating window and reports success. -20 maps to
					// LOGIN_ERROR_CODE_INITIALIZE_FAILED, and any other code maps to
					// LOGIN_ERROR_CODE_FAILED.
					BDGameSDK.login(new IResponse<Void>() {

	                    @Override
	                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
	                        switch (resultCode) {
	                        case 0:
	                            BDGameSDK.showFloatView(activity);
	                            loginCenterComplete(LOGIN_ERROR_CODE_NO_ERROR);
	                            break;
	                        case -20:
	                            loginCenterComplete(LOGIN_ERROR_CODE_INITIALIZE_FAILED);
	                            break;
	                        default:
	                            loginCenterComplete(LOGIN_ERROR_CODE_FAILED);
	                            break;
	                        }
	                    }
	                });
					break;
				case MESSAGE_ID_GAME_PURCHASE:
					// The bundle comes from purchase: product_id is used as sent, and parameters
					// must hold product_name and a numeric price. server_id and role_id are copied
					// into the order's ext info.
					final String pId = msg.getData().getString("product_id");
					Bundle parameterBundle = parseParameters(msg.getData().getString("parameters"), "&", "=");
					PayOrderInfo payOrderInfo = new PayOrderInfo();
					
					StringBuilder ext = new StringBuilder();
					// Builds text like server_id=1&role_id=7&product_id=gem; an absent key appends
					// the word null in its place.
					ext.append("server_id=").append(parameterBundle.getString("server_id"));
					ext.append("&role_id=").append(parameterBundle.getString("role_id"));
					ext.append("&product_id=").append(pId);
					
					// A fresh random UUID is made on each call, so every purchase request, a
					// repeated one included, becomes a separate order.
					String cpOrderId = UUID.randomUUID().toString();
					payOrderInfo.setCooperatorOrderSerial(cpOrderId);
					payOrderInfo.setProductName(parameterBundle.getString("product_name"));
					// Price text is scaled by 100 and rounded to whole cents: "6" gives 600, "2.10"
					// gives 210.
					long price = Math.round(Float.parseFloat(parameterBundle.getString("price")) * 100);
					payOrderInfo.setTotalPriceCent(price);
					payOrderInfo.setRatio(10);
					payOrderInfo.setExtInfo(ext.toString());
                    BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {

                        @Override
                        public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                            // 0 reports success, and both -30 and -31 report
                            // PURCHASE_ERROR_CODE_PURCHASE_FAILED with the SDK's description. Any
                            // other code sends no callback to the native side.
                            switch (resultCode) {
                            case 0:
                            	purchaseComplete(PURCHASE_ERROR_CODE_NO_ERROR, pId, resultDesc);
                            	break;
                            case -31:
                            	purchaseComplete(PURCHASE_ERROR_CODE_PURCHASE_FAILED, pId, resultDesc);
                                break;
                            case -30:
                            	purchaseComplete(PURCHASE_ERROR_CODE_PURCHASE_FAILED, pId, resultDesc);
                            	break;
                            }
                        }
                    });
					break;
				}
			}
		};
		
        // On result 0 the native side first hears a logout and then a successful login, which
        // reads the new account's uid and token. Both runnables are queued to the GL thread in
        // that order.
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {

                switch (resultCode) {
                case 0:
                    logoutComplete();
                    loginCenterComplete(LOGIN_ERROR_CODE_NO_ERROR);
                    break;
                }
            }
        });
        
        // After a toast, reported as a logout followed by a failed login: the expired account's
        // uid and token are not sent, and the player has to log in again.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                case 0:
                    Toast.makeText(activity.getApplicationContext(), "会话失效，请重新登录", Toast.LENGTH_LONG).show();
                    logoutComplete();
                    loginCenterComplete(LOGIN_ERROR_CODE_FAILED);
                    break;
                }
            }
        });
        
        BDGameSDK.getAnnouncementInfo(activity);
    }

    /**
     * Runs on the GL thread. On success it reads the current uid and token at that moment and
     * sends the token as "AccessToken=<token>"; otherwise it sends empty uid and token strings.
     */
    static void loginCenterComplete(final int errorCode) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if (errorCode == LOGIN_ERROR_CODE_NO_ERROR) {
					String uid = BDGameSDK.getLoginUid();
					String token = BDGameSDK.getLoginAccessToken();
					StringBuilder data = new StringBuilder();
					
					data.append("AccessToken=").append(token);
					
					BaiduGameSDK.onLoginCenterComplete(BaiduGameSDK.channel, errorCode, uid, data.toString());
				}
				else {
					BaiduGameSDK.onLoginCenterComplete(BaiduGameSDK.channel, errorCode, "", "");
				}
			}
		});
    }
    
    private static void logoutComplete()
    {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				BaiduGameSDK.onLogoutComplete(BaiduGameSDK.channel);
			}
		});
    }
    
    /**
     * Hands the result, the product id and the SDK's description unchanged to the GL thread.
     */
    static void purchaseComplete(final int resultCode, final String productId, final String data) {
    	activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				BaiduGameSDK.onPurchaseComplete(resultCode, productId, data);
			}
		});
    }
    
	/**
	 * Same splitting rules as UmengGameAnalytics.parseParameters, but into a Bundle of strings.
	 * "price=6&product_name=Gem&vip" gives price "6", product_name "Gem" and vip "", and a
	 * repeated key keeps its last value.
	 */
	public static Bundle parseParameters(String param, String split, String subSplit) {
		Bundle ret = new Bundle();
		String[] pairs = param.split(split);
		for (String pair : pairs) {
			String[] keyValue = pair.split(subSplit);
        	if (keyValue.length < 1) {
        		continue;
        	}

        	if (keyValue.length == 1) {
        		ret.putString(keyValue[0], "");
        	}
        	else {
        		ret.putString(keyValue[0], keyValue[1]);
        	}
		}
		
		return ret;
	}
    
	public static void onStop() {
		mActivityAdPage.onStop();
	}
	
	public static void onPause() {
		mActivityAdPage.onPause();
		mActivityAnalytics.onPause();
	}
	
	public static void onResume() {
		mActivityAdPage.onResume();
		mActivityAnalytics.onResume();
	}
	
	public static void onDestroy() {
		mActivityAdPage.onDestroy();
		BDGameSDK.destroy();
	}
	
	public static boolean isLogin() {
		return BDGameSDK.isLogined();
	}
	
	/**
	 * Callable from any thread because it only posts a message; the login result arrives later
	 * through onLoginCenterComplete on the GL thread.
	 */
	public static void loginCenter() {
		Message retMsg = new Message();
		retMsg.what = MESSAGE_ID_GAME_OPEN_LOGIN_CENTER;
		mainThreadHandler.sendMessage(retMsg);
	}
	
	/**
	 * Packs the arguments into a message for the Handler. The outcome arrives later through
	 * onPurchaseComplete, and only for the result codes the pay callback handles.
	 */
	public static void purchase(String channel, String productId, String parameters) {
		Message retMsg = new Message();
		retMsg.what = MESSAGE_ID_GAME_PURCHASE;
		Bundle bundle = new Bundle();
		bundle.putString("channel", channel);
		bundle.putString("product_id", productId);
		bundle.putString("parameters", parameters);
		retMsg.setData(bundle);
		mainThreadHandler.sendMessage(retMsg);
	}
	
	public static void onRoleLoaded(String parameters) {
	}
	
}
