package com.chat.base;

import android.app.Application;

import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.base.net.ud.WKUploader;
import com.chat.favorite.WKFavoriteApplication;
import com.chat.label.WKLabelApplication;
import com.chat.hotline.WKHotlineApplication;
import com.chat.file.WKFileApplication;
import com.chat.security.WKSecurityApplication;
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

    public static WKBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        WKApiConfig.baseUrl = getString(R.string.wk_api_base_url);
        WKConfig.getInstance().init(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        WKIM.getInstance().getMsgManager().setUploadAttachment(WKUploader.getInstance()::uploadChatAttachment);
        WKFavoriteApplication.getInstance().init(this);
        WKLabelApplication.getInstance().init(this);
        WKHotlineApplication.getInstance().init(this);
        WKFileApplication.getInstance().init(this);
        WKSecurityApplication.getInstance().init(this);
        WKMomentsApplication.getInstance().init(this);
    }
}
