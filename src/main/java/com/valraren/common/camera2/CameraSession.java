package com.valraren.common.camera2;

/**
 * Camera settings access plus one-shot mode and shutter sound. CameraController returns itself as
 * its session.
 */
public interface CameraSession extends CameraInfoProvider, SettingsBuilder {

    /**
     * Check One Shot Mode.
     *
     * @return 設定されているか．
     */
    public boolean isOneShotMode();

    /**
     * シャッター音を鳴らす／鳴らさないを決める。
     *
     * @param enabled シャッター音を鳴らす時はtrue
     * @return 設定することはできましたか．
     */
    public boolean setShutterSound(final boolean enabled);
}
