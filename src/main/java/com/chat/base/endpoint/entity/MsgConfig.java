package com.chat.base.endpoint.entity;

/**
 * What a message type allows, as its "msg_config<type>" endpoint answers.
 */
public class MsgConfig {
    /**
     * Whether reactions are shown for messages of this type.
     */
    public boolean isCanShowReaction;

    public MsgConfig(boolean isCanShowReaction) {
        this.isCanShowReaction = isCanShowReaction;
    }
}
