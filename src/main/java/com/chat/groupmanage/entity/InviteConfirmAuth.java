/*
 * Holds an invite number, auth code and URL returned together.
 */
package com.chat.groupmanage.entity;

public class InviteConfirmAuth {
    public String invite_no;
    public String auth_code;
    public String url;
}
