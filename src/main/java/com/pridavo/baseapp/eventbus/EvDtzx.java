/*
 * Immutable event that carries a single action string, which receivers compare in order to decide
 * what to do.
 */
package com.pridavo.baseapp.eventbus;

/**
 * 资讯相关事件：action 说明要做的事，例如 "action_switch_type_home" 让首页切到资讯 Tab
 */
public class EvDtzx {
    private String action;

    public EvDtzx(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
