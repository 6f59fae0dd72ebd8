/*
 * init installs a fresh shared MapUtil. destroy sets it to null, so a later getInstance builds
 * another one.
 */
package app.lib.base.util.map;

/**
 * 地图页面的环境：进入时建立新的 MapUtil，离开时释放
 */
public class MapEnvironment {

    public static void init() {
        MapUtil.instance = new MapUtil();
    }

    public static void destroy() {
        MapUtil.instance = null;
    }
}
