/*
 * Holds the current tutorial page and swaps it, hiding the old page before showing the new one; a
 * null page is ignored.
 */
package com.allatro.game.Teach;

/**
 * @dw  [教学页面管理员]
 */
public class TeachManage {
    public TeachBase teachBase;

    /**
     * @dw  [设置教学页面]
     * @param teachBase [教学页面父类]
     */
    public void setScreen (TeachBase teachBase) {
        if (null == teachBase) {
            return;
        }
        if (this.teachBase != null) this.teachBase.hide();
        this.teachBase = teachBase;
        this.teachBase.show();
    }
}
