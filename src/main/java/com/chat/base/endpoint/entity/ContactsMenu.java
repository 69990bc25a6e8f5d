/*
 * Holds one entry of the contacts page: an id, an icon resource, a label and the no-argument click
 * callback, so anything the click needs must be captured when the entry is built.
 */
package com.chat.base.endpoint.entity;

/**
 * One entry of the contacts ("mail_list") page.
 */
public class ContactsMenu {
    public String sid;
    public int imgResourceID;
    public String text;
    public IContactsMenuClick iContactsMenuClick;

    public ContactsMenu(String sid, int imgResourceID, String text, IContactsMenuClick iContactsMenuClick) {
        this.sid = sid;
        this.imgResourceID = imgResourceID;
        this.text = text;
        this.iContactsMenuClick = iContactsMenuClick;
    }

    public interface IContactsMenuClick {
        void onClick();
    }
}
