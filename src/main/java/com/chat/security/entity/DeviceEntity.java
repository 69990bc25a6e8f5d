/*
 * Describes one logged-in device; self equal to 1 marks the current device.
 */
package com.chat.security.entity;

public class DeviceEntity {
    public long id;
    public String device_id;
    public String device_name;
    public String device_model;
    public int self;
    public String last_login;
}
