/*
 * Replacement for the Xiaomi push client, whose server can't be had here: a pushed message, as
 * PushMessageReceiver hands it to its callbacks.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private final String content;
    private final String title;
    private final String alias;
    private final String topic;

    public MiPushMessage(String content, String title, String alias, String topic) {
        this.content = content;
        this.title = title;
        this.alias = alias;
        this.topic = topic;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }
}
