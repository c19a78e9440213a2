/* Stand-in for Alibaba Cloud Push, which can not be had here. register() reports success
 * with a device id that is made once and kept in the app's preferences; getDeviceId returns it
 * (null before register).
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService() {
        private String deviceId;

        @Override
        public void register(Context ctx, CommonCallback callback) {
            SharedPreferences prefs = ctx.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
            deviceId = prefs.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", deviceId).apply();
            }
            callback.onSuccess(deviceId);
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    };

    public static void init(Context ctx) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
