// Stand-in for AutoLayout (hongyang, com.zhy:autolayout): the library is not served by any
// registry here. The configuration singleton, under the library's own spelling.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /**
     * Chooses the whole device size (status and navigation bars included) as the reference size.
     * The layouts of this stand-in do not scale, so the choice is only recorded.
     */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
