/*
 * Singleton model behind the IM SDK's fetchers: getChannel loads one channel's details and
 * getGroupMembers a group's member list, each mapping the server's JSON into SDK entities. Both go
 * through WKBaseModel.request, so callbacks arrive on the main thread, and a failure arrives as a
 * null result instead of an error.
 */
package com.chat.base.common;

import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseModel;
import com.chat.base.net.IRequestResultListener;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelMember;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.manager.ChannelMembersManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Calls shared by the modules: channel info from the server, stored in the IM SDK's channel cache.
 */
public class WKCommonModel extends WKBaseModel {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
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
        // A service object is created for each call from the shared Retrofit.
        request(createService(WKCommonService.class).getChannel(channelID, channelType), new IRequestResultListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Builds a fresh channel from the reply; fastjson's getIntValue gives 0 for a
                // missing number.
                WKChannel channel = new WKChannel(channelID, channelType);
                channel.channelName = result.getString("name");
                channel.channelRemark = result.getString("remark");
                channel.avatarCacheKey = result.getString("avatar_cache_key");
                channel.forbidden = result.getIntValue("forbidden");
                channel.invite = result.getIntValue("invite");
                JSONObject extra = result.getJSONObject("extra");
                // Copied into the channel's own top-level map.
                if (extra != null) channel.remoteExtraMap = new HashMap<>(extra);
                channel.screenshot = result.getIntValue("screenshot");
                // Saved before the listener is told.
                WKIM.getInstance().getChannelManager().saveOrUpdateChannel(channel);
                if (listener != null) listener.onResult(channel);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure answers with null; the HTTP code and message are dropped.
                if (listener != null) listener.onResult(null);
            }
        });
    }

    /** Fetches all members of a group, the blacklisted ones too, for the IM SDK's member cache; null when it fails. */
    public void getGroupMembers(String groupNo, ChannelMembersManager.IMembersBack back) {
        request(createService(WKCommonService.class).getGroupMembers(groupNo), new IRequestResultListener<List<JSONObject>>() {
            @Override
            public void onSuccess(List<JSONObject> result) {
                // Every member gets the queried group and type GROUP; an empty reply gives an
                // empty list, not null.
                List<WKChannelMember> list = new ArrayList<>();
                for (JSONObject json : result) {
                    WKChannelMember member = new WKChannelMember();
                    member.channelID = groupNo;
                    member.channelType = WKChannelType.GROUP;
                    member.memberUID = json.getString("uid");
                    member.memberName = json.getString("name");
                    member.memberRemark = json.getString("remark");
                    member.role = json.getIntValue("role");
                    member.status = json.getIntValue("status");
                    member.forbiddenExpirationTime = json.getLongValue("forbidden_expir_time");
                    list.add(member);
                }
                back.onResult(list);
            }

            @Override
            public void onFail(int code, String msg) {
                // Unlike getChannel's listener, back is called without a null check, so callers
                // must pass one.
                back.onResult(null);
            }
        });
    }
}
