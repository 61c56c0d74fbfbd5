/*
 * Holds a notification's title, message and date as strings, with the no-argument constructor and
 * setters that Firebase's DataSnapshot.getValue(Class) needs to build it.
 */
package com.renroNo.diamondclash.Notification;

public class NotificationModel {
    private String Title;

    private String Message, Date;

    public NotificationModel() {
    }

    public NotificationModel(String title, String message, String date) {
        Title = title;
        Message = message;
        Date = date;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
