/*
 * Plain value for one chat row, with getters and setters; it is not Serializable, so it cannot go
 * into an intent extra as it stands.
 */
package com.velralio.android.specialhouse.entity;

/**
 * One row of the old chat page. comMeg is true for a message from the other party (left side),
 * false for one the user sent; showDate marks rows that show their date above them.
 */
public class ChatMessage {
    private String icon;
    private String name;
    private String content;
    private String createDate;
    private String uid;
    /**
     * true puts the row on the other party's side; the constructor's isComMeg argument sets it.
     */
    private boolean comMeg;
    /**
     * false until set, so a row shows no date unless the list marks it.
     */
    private boolean showDate;

    public ChatMessage() {
    }

    /**
     * uid stays null and showDate false here; set them after building the message.
     */
    public ChatMessage(String icon, String name, String content, String createDate, boolean isComMeg) {
        this.icon = icon;
        this.name = name;
        this.content = content;
        this.createDate = createDate;
        this.comMeg = isComMeg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * The sender's user id.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isComMeg() {
        return comMeg;
    }

    public void setComMeg(boolean comMeg) {
        this.comMeg = comMeg;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }
}
