// Plain stand-in for the IM SDK's message: the chat session it belongs to.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getSessionId();

    String getFromNick();
}
