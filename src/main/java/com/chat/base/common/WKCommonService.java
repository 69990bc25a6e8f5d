/*
 * Retrofit endpoints for WKCommonModel, relative to the configured base URL; path values are
 * placed into the URL, so channel abc of type 2 requests channels/abc/2.
 */
package com.chat.base.common;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WKCommonService {
    @GET("channels/{channelID}/{channelType}")
    Observable<JSONObject> getChannel(@Path("channelID") String channelID, @Path("channelType") byte channelType);

    @GET("groups/{groupNo}/members")
    Observable<List<JSONObject>> getGroupMembers(@Path("groupNo") String groupNo);
}
