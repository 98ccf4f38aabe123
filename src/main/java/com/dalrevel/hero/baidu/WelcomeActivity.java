/*
 * Initialises the Baidu game SDK with the app's ID, key, release domain and landscape orientation
 * before the game starts. On success it opens HeroActivity and finishes itself. On any other
 * result it shows a launch-failure toast and finishes, so the game activity is never opened.
 */
package com.dalrevel.hero.baidu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;

public class WelcomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBDGameSDK();
    }

    private void initBDGameSDK() {
       final Activity aty = this;
       BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
       mBDGameSDKSetting.setAppID(0);
       mBDGameSDKSetting.setAppKey("YOUR_APP_KEY");
       mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
       mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
       
       // The callback runs once SDK init completes. aty refers to the activity inside the
       // anonymous IResponse, where this would be the callback object.
       BDGameSDK.init(this, mBDGameSDKSetting, new IResponse<Void>() {
           @Override
           public void onResponse(int resultCode, String resultDesc, Void extraData) {
               switch (resultCode) {
                   case 0:
                       Intent intent = new Intent(aty, HeroActivity.class);
                       startActivity(intent);
                       finish();
                       break;

                   default:
                       Toast.makeText(aty, "启动失败", Toast.LENGTH_LONG).show();
                       finish();
                       break;

               }
           }
       });
    }
}
