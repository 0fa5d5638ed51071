/*
 * Empty implementation of the Baidu location listener: onReceiveLocation ignores each result,
 * leaving handling to any subclass that overrides it.
 */
package com.velralio.android.specialhouse.interfaces;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

 /**
         * 定位请求回调接口
         */
        public class RequestLocationListener implements BDLocationListener {

            public static final String TAG = "RequestLocationListener";

            //接收定位请求回调结果

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

            }
        }
