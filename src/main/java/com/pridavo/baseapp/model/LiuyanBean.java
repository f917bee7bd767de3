/*
 * Serializable message record with public name, time and content text fields.
 */
package com.pridavo.baseapp.model;

import java.io.Serializable;

/**
 * 留言模块属性
 */
public class LiuyanBean implements Serializable{

    public String msgName;
    public String msgTime;
    public String msgContent;
}
