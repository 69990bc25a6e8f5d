/*
 * Connects the location module to the app at init. It configures osmdroid and the geocoding base
 * url, registers the location message content and its chat bubble for type 6, and answers the
 * choose_location endpoint. That endpoint stores the request and opens the chooser, which takes
 * the request back with takeChooseLocationMenu. Only the application context is kept, and only
 * weakly.
 */
package com.chat.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChooseLocationMenu;
import com.chat.base.endpoint.entity.MsgConfig;
import com.chat.base.msgitem.WKMsgItemViewManager;
import com.chat.map.msgmodel.WKLocationContent;
import com.chat.map.net.NominatimApi;
import com.chat.map.provider.WKLocationProvider;
import com.chat.map.ui.ChooseLocationActivity;
import com.xinbida.wukongim.WKIM;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 位置模块接入口：注册位置消息(6)、气泡 Provider、choose_location，并配置地图与地理编码服务。
 */
public class WKLocationApplication {
    /** The tile source the map layouts name in their tilesource attribute. */
    public static final String TILE_SOURCE = "wk_tiles";

    /**
     * Private, so the holder below makes the only instance.
     */
    private WKLocationApplication() {
    }

    private static class Binder {
        static final WKLocationApplication application = new WKLocationApplication();
    }

    public static WKLocationApplication getInstance() {
        return Binder.application;
    }

    /**
     * Null until init runs. getLastMsgPrefix uses it for the localised text.
     */
    private WeakReference<Context> mContext;
    /** The pending choose_location request, held until the chooser takes it. */
    private ChooseLocationMenu chooseLocationMenu;

    public String getLastMsgPrefix() {
        Context ctx = mContext == null ? null : mContext.get();
        // Without a context, either before init or after it is collected, the fixed text is used.
        return ctx == null ? "[位置]" : ctx.getString(R.string.wkmap_last_msg);
    }

    public void init(Context context) {
        mContext = new WeakReference<>(context.getApplicationContext());
        initMap(context);
        // The geocoding base url comes from a string resource, so it can differ per build resource
        // set.
        NominatimApi.setBaseUrl(context.getString(R.string.wk_nominatim_base_url));

        WKIM.getInstance().getMsgManager().registerContentMsg(WKLocationContent.class);
        WKMsgItemViewManager.getInstance().addChatItemViewProvider(6, new WKLocationProvider());
        EndpointManager.getInstance().setMethod("msg_config6", pojo -> new MsgConfig(true));
        EndpointManager.getInstance().setMethod("choose_location", pojo -> {
            // Any other payload is ignored, and the endpoint answers null.
            if (!(pojo instanceof ChooseLocationMenu)) return null;
            // A new request replaces an earlier one the chooser has not yet taken.
            chooseLocationMenu = (ChooseLocationMenu) pojo;
            Context ctx = chooseLocationMenu.context;
            Intent intent = new Intent(ctx, ChooseLocationActivity.class);
            // A context that is not an Activity needs a new task to start the chooser.
            if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            return null;
        });
    }

    /**
     * osmdroid keeps its cache in the app's cache folder, sends the package name as its user agent
     * and loads tiles only from the server the setting names.
     */
    private void initMap(Context context) {
        IConfigurationProvider config = Configuration.getInstance();
        config.setUserAgentValue(context.getPackageName());
        File base = new File(context.getCacheDir(), "osmdroid");
        config.setOsmdroidBasePath(base);
        config.setOsmdroidTileCache(new File(base, "tiles"));
        // Removing before adding keeps a second init from registering the same name twice.
        TileSourceFactory.removeTileSources(TILE_SOURCE);
        // Zoom 0 to 19 with 256 px PNG tiles, all from the one base url in the string resource.
        TileSourceFactory.addTileSource(new XYTileSource(TILE_SOURCE, 0, 19, 256, ".png",
                new String[]{context.getString(R.string.wk_map_tile_url)}));
    }

    /** Returns the pending request once and clears it. */
    public ChooseLocationMenu takeChooseLocationMenu() {
        ChooseLocationMenu menu = chooseLocationMenu;
        // Clearing the request hands it to one chooser only. A later chooser gets null.
        chooseLocationMenu = null;
        return menu;
    }
}
