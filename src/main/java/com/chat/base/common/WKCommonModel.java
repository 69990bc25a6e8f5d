package com.chat.base.common;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;

/**
 * Calls shared by the modules: channel info from the server, stored in the IM SDK's channel cache.
 */
public class WKCommonModel extends WKBaseModel {
    private static final WKCommonModel instance = new WKCommonModel();

    private WKCommonModel() {
    }

    public static WKCommonModel getInstance() {
        return instance;
    }

    public interface IChannelListener {
        void onResult(WKChannel channel);
    }

    /** Fetches the channel, caches it and hands it to the listener, which may be null. */
    public void getChannel(String channelID, byte channelType, IChannelListener listener) {
        request(createService(WKCommonService.class).getChannel(channelID, channelType), new IRequestResultListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                WKChannel channel = new WKChannel(channelID, channelType);
                channel.channelName = result.getString("name");
                channel.channelRemark = result.getString("remark");
                channel.avatarCacheKey = result.getString("avatar_cache_key");
                channel.screenshot = result.getIntValue("screenshot");
                WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
                if (listener != null) listener.onResult(channel);
            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null) listener.onResult(null);
            }
        });
    }
}
