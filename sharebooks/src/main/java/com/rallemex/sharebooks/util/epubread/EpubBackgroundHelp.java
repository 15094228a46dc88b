/*
 * Stores three reader display settings in the "book_background" preferences, each under its own
 * fixed key: a background string, whether brightness follows the system, and a manual brightness
 * level. Each getter uses the single-argument SPUtils read, so a setting that was never saved
 * returns SPUtils' own fallback.
 */
package com.rallemex.sharebooks.util.epubread;

import com.rallemex.sharebooks.shareprefence.SPUtils;

public class EpubBackgroundHelp {

    private String mBackground="background";
    private String mIsBrightnessSystem="BrightnessSystem";
    private String mBrightness="brightness";

    private SPUtils ls=new SPUtils("book_background");

    public void setBackground(String back){
        ls.put(mBackground,back);
    }

    public String getBackground(){
        return ls.getString(mBackground);
    }

    public void setBrightnessSystem(boolean back){
        ls.put(mIsBrightnessSystem,back);
    }

    public boolean getBrightnessSystem(){
        return ls.getBoolean(mIsBrightnessSystem);
    }

    public void setBrightness(int back){
        ls.put(mBrightness,back);
    }

    public int getBrightness(){
        return ls.getInt(mBrightness);
    }
}
