// Plain stand-in for the IM SDK's auth service: a login succeeds at once and is kept in DemoCache.
package com.netease.nimlib.sdk.auth;

import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.RequestCallback;

public class AuthService {
    public LoginCall login(LoginInfo info) {
        DemoCache.setAccount(info.getAccount());
        return new LoginCall(info);
    }

    public void logout() {
        DemoCache.setAccount(null);
    }

    public static class LoginCall {
        private final LoginInfo info;

        LoginCall(LoginInfo info) {
            this.info = info;
        }

        public void setCallback(RequestCallback<LoginInfo> callback) {
            callback.onSuccess(info);
        }
    }
}
