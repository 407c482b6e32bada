/*
 * Holds one language option: code, display name, flag drawable, and a select flag that the list
 * adapter and the picker screen flip as the user chooses.
 */
package com.evvoro.myphotokeyboard.lag;

public class LanguageModel_new {

    public int drawRes;
    public String lan_code;
    public String lan_name;
    public boolean select;

    public LanguageModel_new(String lan_code, String lan_name, boolean select, int drawRes) {
        this.lan_code = lan_code;
        this.lan_name = lan_name;
        this.select = select;
        this.drawRes = drawRes;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
