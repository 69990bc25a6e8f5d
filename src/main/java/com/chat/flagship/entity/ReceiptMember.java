/*
 * Plain holder of a member's uid and name, with no behaviour.
 */
package com.chat.flagship.entity;

public class ReceiptMember {
    public String uid;
    public String name;
}
