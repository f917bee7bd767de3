/*
 * Event for selecting indicators. The constructor sets only the action, and senders fill position
 * and the check flag through setters before posting, so events with other actions keep 0 and null
 * there.
 */
package com.pridavo.baseapp.eventbus;

/**
 * 指标选择事件："action_checked" 带行号和勾选状态("1"/"0")，"action_refresh" 通知列表重新加载
 */
public class EvZb {
    private String action;
    private int position;
    private String isCheck;

    public EvZb(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }
}
