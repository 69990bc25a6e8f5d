package com.chat.base.net.entity;

/**
 * The server's answer to a call that returns no entity: a status code and a message.
 */
public class CommonResponse {
    public int status;
    public String msg;
}
