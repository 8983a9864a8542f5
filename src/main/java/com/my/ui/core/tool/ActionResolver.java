package com.my.ui.core.tool;

/**
 * 辅助Java 接口类
 * １、广告
 */
public interface ActionResolver {
    
    /**切换登陆。*/
    public void googleSignIn();
    
    /**广告*/
    public void showAd();

    /**
     * Counterpart of showAd.
     */
    public void hideAd();

    /**游戏中心*/
    public void showGooglePlay();
    
    /**非支持*/
    public void notSupport();
    
    /**显示插页广告.*/
    public void showPause();
    
    /**隐藏插页广告*/
    public void hidePause();
    
    /**封锁关卡*/
    public void levelLock();
    
    /**移除广告*/
    public void noAd();
    
    /**跳转到其他游戏*/
    public void showMore();
    
    /**安装其他游戏。*/
    public void showCpAd(boolean autoClear);
    
    /**
     * The cleared level is passed as text.
     */
    public void clearGame(String level);
}
