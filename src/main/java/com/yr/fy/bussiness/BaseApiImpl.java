/*
 * Runs one API call off the main thread and reports back on it. The request object becomes JSON
 * and is encoded according to the send method, then handed to HttpEngine; the reply is decoded and
 * parsed by Gson into the given response type. Every listener callback is posted to a Handler on
 * the main looper, and success or fail is posted before finish.
 */
package com.yr.fy.bussiness;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yr.fy.util.HttpEngine;
import com.yr.fy.util.ParserUtil;

import java.lang.reflect.Type;
import java.net.URLEncoder;

public class BaseApiImpl implements BaseApi {
    private final String SERVER_URL = "http://api.sample-backend.example/backend/web/index.php";


    private final String API_KEYVALUE_STR = "r=api/msg&data=";

    public final String API_KEYVALUE_STR_SHARE = "?r=api/most&data=";
    /**
     * 发送http请求
     */
    protected void sendHttpRequest(final DefaultAppActionListener defaultAppActionListener, final ApiRequest apiRequest, final Type type, final HttpEngine.SEND_METHOD sendType) {
        // The exchange runs on a new Thread, so sendHttpRequest returns at once. The Handler is
        // bound to the main looper, so callbacks run on the UI thread whichever thread called in.
        // A null listener still sends the request but skips parsing and every callback.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String paramJsonStr = gson.toJson(apiRequest);
                String encodeParamJsonUrlStr = "";
                String result = "";

                // GET passes the JSON through ParserUtil.encryptDESString and URL-encodes it for
                // the query string, while POST sends the JSON as is. For any other method both
                // strings stay empty, so the listener gets SERVICE_ERROR.
                if(sendType == HttpEngine.SEND_METHOD.GET){
                    encodeParamJsonUrlStr = URLEncoder.encode(ParserUtil.encryptDESString(paramJsonStr));
                } else if(sendType == HttpEngine.SEND_METHOD.POST){
                    encodeParamJsonUrlStr = paramJsonStr;
                }

                String preResult = HttpEngine.getInstance().sendRequest(encodeParamJsonUrlStr, sendType);

                // Only GET replies go back through decryptDESString, to match the encoding chosen
                // above.
                if(sendType == HttpEngine.SEND_METHOD.GET){
                    result = ParserUtil.decryptDESString(preResult);
                } else if(sendType == HttpEngine.SEND_METHOD.POST){
                    result = preResult;
                }

                if (defaultAppActionListener != null) {
                    if (result == null || result.isEmpty()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                defaultAppActionListener.fail(BaseAppAction.BaseAppActionError.SERVICE_ERROR, null);
                            }
                        });
                    } else {
                        try {
                            // The Type from a TypeToken, such as ApiResponse<RegResponseBean>,
                            // keeps the generic data type, which a plain class object would lose.
                            final ApiResponse apiResponse = gson.fromJson(result, type);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (apiResponse.isSuccess()) {
                                        defaultAppActionListener.success(apiResponse);
                                    } else {
                                        defaultAppActionListener.fail(BaseAppAction.BaseAppActionError.SERVICE_ERROR, apiResponse.getMsg());
                                    }
                                }
                            });
                        } catch (JsonSyntaxException e) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    defaultAppActionListener.fail(BaseAppAction.BaseAppActionError.SERVICE_ERROR, null);
                                }
                            });
                        }
                    }
                    // The main looper runs posts in order, so isExecuted is already set when
                    // finish checks it, and onFinish runs.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            defaultAppActionListener.finish();
                        }
                    });
                }
            }
        };
        thread.start();
    }
}
