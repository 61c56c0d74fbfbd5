/*
 * Holds a single user id string, in the shape Firebase's DataSnapshot.getValue(Class) can build
 * through the no-argument constructor and the setter.
 */
package com.renroNo.diamondclash.Coins;

public class DailyCheckIn {
    private String UserId;

    public DailyCheckIn() {
    }

    public DailyCheckIn(String userId) {
        UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
