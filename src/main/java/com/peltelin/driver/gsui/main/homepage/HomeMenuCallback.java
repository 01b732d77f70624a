package com.peltelin.driver.gsui.main.homepage;

import com.peltelin.driver.nmodel.NIndexMenuResponse;

/**
 * 主页面菜单回调接口
 */
public interface HomeMenuCallback {

    /**
     * 菜单数据加载完成
     * @param response 菜单响应数据
     */
    void onMenuLoaded(NIndexMenuResponse response);

}
