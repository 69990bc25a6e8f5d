package com.chat.base.endpoint.entity;

import android.content.Context;

/**
 * The request of "choose_location": pick a place, then hand back its address, title and position.
 */
public class ChooseLocationMenu {
    public Context context;
    public IChooseLocationBack iChooseLocationBack;

    public ChooseLocationMenu(Context context, IChooseLocationBack iChooseLocationBack) {
        this.context = context;
        this.iChooseLocationBack = iChooseLocationBack;
    }

    public interface IChooseLocationBack {
        /**
         * lat and lng are the chosen place's latitude and longitude; title names the place and
         * address gives its location.
         */
        void onResult(String address, String title, double lat, double lng);
    }
}
