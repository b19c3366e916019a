/*
 * Stand-in for the native game runtime: the callback type through which the game page calls the
 * app by name.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
