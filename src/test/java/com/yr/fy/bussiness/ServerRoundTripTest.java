package com.yr.fy.bussiness;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;

import com.yr.fy.AppTestCase;
import com.yr.fy.bussiness.setting.SettingAppAction;
import com.yr.fy.module.entities.BlackListResponseBean;

import org.junit.Test;

import java.net.ServerSocket;

public class ServerRoundTripTest extends AppTestCase {
    /**
     * Set by the listener in send: the answer on success, or the error's name on failure.
     */
    private ApiResponse answer;
    private String failure;

    @Test
    public void blackListTravelsEncryptedToTheServerAndComesBackParsed() {
        login(1001);
        send(SettingAppAction.METHOD_TYPE_BL, 0);
        BlackListResponseBean data = (BlackListResponseBean) answer.getData();
        assertEquals(1, data.getBlackList().size());
        assertEquals("广告号", data.getBlackList().get(0).getNickname());
        assertEquals(1, data.getBlackList().get(0).getBlackID());
    }

    @Test
    public void noServerListeningIsAFailure() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket closes at once, so nothing listens
        // there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("fy.server.url", "http://127.0.0.1:" + port + "/backend/web/index.php");
        send(SettingAppAction.METHOD_TYPE_BL, 0);
        assertEquals(null, answer);
        assertEquals("SERVICE_ERROR", failure);
    }

    private void send(String method, Object... args) {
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
        // Both outcomes arrive asynchronously, so the main looper runs until either field is set.
        await("no answer reached the listener", () -> answer != null || failure != null);
    }
}
