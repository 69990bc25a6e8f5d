/*
 * Holds one entry of the personal center list: an icon resource, a label and a no-argument click
 * callback, all given to the constructor and kept in public fields.
 */
package com.chat.base.endpoint.entity;

/**
 * One entry of the personal center list.
 */
public class PersonalInfoMenu {
    public int imgResourceID;
    public String text;
    public IPersonalInfoMenuClick iPersonalInfoMenuClick;

    public PersonalInfoMenu(int imgResourceID, String text, IPersonalInfoMenuClick iPersonalInfoMenuClick) {
        this.imgResourceID = imgResourceID;
        this.text = text;
        this.iPersonalInfoMenuClick = iPersonalInfoMenuClick;
    }

    public interface IPersonalInfoMenuClick {
        void onClick();
    }
}
