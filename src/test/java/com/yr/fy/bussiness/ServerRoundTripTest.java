package com.yr.fy.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.setting.SettingAppAction;
import com.yr.fy.module.entities.BlackListResponseBean;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
    private ApiResponse answer;
    private String failure;

    @Before
    public void setUp() {
        SPUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void blackListTravelsEncryptedToTheServerAndComesBackParsed() throws Exception {
        StandInServer.start();
        MCache.setToken(StandInServer.tokenFor(1001));
        send(SettingAppAction.METHOD_TYPE_BL, 0);
        BlackListResponseBean data = (BlackListResponseBean) answer.getData();
        assertEquals(1, data.getBlackList().size());
        assertEquals("广告号", data.getBlackList().get(0).getNickname());
        assertEquals(1, data.getBlackList().get(0).getBlackID());
    }

    @Test
    public void noServerListeningIsAFailure() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("fy.server.url", "http://127.0.0.1:" + port + "/backend/web/index.php");
        send(SettingAppAction.METHOD_TYPE_BL, 0);
        assertEquals(null, answer);
        assertEquals("SERVICE_ERROR", failure);
    }

    private void send(String method, Object... args) throws InterruptedException {
        SettingAppAction.getInstance().handle(method, new DefaultAppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                answer = apiResponse;
            }

            @Override
            public void onFail(BaseAppAction.BaseAppActionError error, String msg) {
                failure = error.name();
            }
        }, args);
        for (int i = 0; i < 200 && answer == null && failure == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer reached the listener", answer != null || failure != null);
    }
}
