package com.norreto.employee.modules.msg.bean;

/**
 * A message to the staff member; type "system" is a system notice. createTime is epoch milliseconds.
 */
public class MessageBean {
    public String id;
    public String type;
    public String content;
    public long createTime;
    public boolean unread;
}
