/*
 * Starts the app once per process. It publishes itself as the shared instance, points the API at
 * the base URL from resources and loads the stored account. It then plugs server fetchers and the
 * attachment uploader into the IM SDK, sets the pull-to-refresh defaults and starts each feature
 * module with this context, one after another.
 */
package com.chat.base;

import android.app.Application;

import com.chat.base.common.WKCommonModel;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.base.net.ud.WKUploader;
import com.chat.favorite.WKFavoriteApplication;
import com.chat.label.WKLabelApplication;
import com.chat.hotline.WKHotlineApplication;
import com.chat.file.WKFileApplication;
import com.chat.flagship.WKFlagshipApplication;
import com.chat.security.WKSecurityApplication;
import com.chat.sticker.WKStickerApplication;
import com.chat.map.WKLocationApplication;
import com.chat.video.WKVideoApplication;
import com.chat.moments.WKMomentsApplication;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xinbida.wukongim.WKIM;

/**
 * The app: sets up the base, then starts each module.
 */
public class WKBaseApplication extends Application {
    private static WKBaseApplication instance;
    /** false while the user is briefly in another app (such as the image picker) and the IM connection should stay. */
    public boolean disconnect = true;

    public static WKBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because WKSharedPreferencesUtil reaches its preferences through getInstance()
        // and would fail on any call made before this assignment.
        instance = this;
        // Set before any request is built; WKBaseModel rebuilds its Retrofit whenever this value
        // differs from the one it was built on.
        WKApiConfig.baseUrl = getString(R.string.wk_api_base_url);
        // Loads the stored account and gives the IM SDK its uid; the token WKBaseModel sends with
        // each request is read from here.
        WKConfig.getInstance().init(this);
        // The SDK's channel fetcher goes to the server through WKCommonModel, which saves the
        // channel in the SDK and answers with it, or with null on failure.
        WKIM.getInstance().getChannelManager().setChannelFetcher((id, type, back) -> WKCommonModel.getInstance().getChannel(id, type, back::onResult));
        WKIM.getInstance().getChannelMembersManager().setMembersFetcher((id, type, back) -> WKCommonModel.getInstance().getGroupMembers(id, back));
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        WKIM.getInstance().getMsgManager().setUploadAttachment(WKUploader.getInstance()::uploadChatAttachment);
        // Modules start only after the base setup above, in this fixed order.
        WKFavoriteApplication.getInstance().init(this);
        WKLabelApplication.getInstance().init(this);
        WKHotlineApplication.getInstance().init(this);
        WKFileApplication.getInstance().init(this);
        WKSecurityApplication.getInstance().init(this);
        WKStickerApplication.getInstance().init(this);
        WKLocationApplication.getInstance().init(this);
        WKFlagshipApplication.getInstance().init(this);
        WKVideoApplication.getInstance().init(this);
        WKMomentsApplication.getInstance().init(this);
    }
}
