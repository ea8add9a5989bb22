/*
 * Sends one blocking request to the backend per call and returns the response body as UTF-8 text,
 * so it must run off the main thread. A single lazily created instance is shared; it holds no
 * state, and each call opens and disconnects its own connection. GET puts the payload into the
 * query of route r=api/msg, and POST sends it as the form field data to route r=api/most.
 */
package com.yr.fy.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking HTTP client of the app's server. The address is the system property fy.server.url.
 */
public class HttpEngine {
    private static final String SERVER_URL = "http://api.sample-backend.example/backend/web/index.php";

    public enum SEND_METHOD {GET, POST}

    private static HttpEngine mInstance;

    public static synchronized HttpEngine getInstance() {
        if (mInstance == null) {
            mInstance = new HttpEngine();
        }
        return mInstance;
    }

    /**
     * GET sends the payload as it is (already URL-encoded); POST sends it form-encoded.
     * Answers null when the server cannot be reached or does not answer 200.
     */
    public String sendRequest(String payload, SEND_METHOD method) {
        // When the system property is set, it replaces the built-in address.
        String address = System.getProperty("fy.server.url", SERVER_URL);
        HttpURLConnection conn = null;
        try {
            if (method == SEND_METHOD.GET) {
                conn = (HttpURLConnection) new URL(address + "?r=api/msg&data=" + payload).openConnection();
            } else {
                conn = (HttpURLConnection) new URL(address + "?r=api/most").openConnection();
            }
            // Allows 10 s to connect and 30 s to read. A timeout surfaces as an IOException and so
            // comes back as null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            if (method == SEND_METHOD.POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                // The payload is form-encoded as UTF-8: for example, a&b=c is sent as
                // data=a%26b%3Dc.
                out.write(("data=" + URLEncoder.encode(payload, "UTF-8")).getBytes("UTF-8"));
                out.close();
            }
            // Any code other than 200, including other 2xx codes, gives null without reading the
            // body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block also runs after the early null return and after exceptions, so the
            // connection is always released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
