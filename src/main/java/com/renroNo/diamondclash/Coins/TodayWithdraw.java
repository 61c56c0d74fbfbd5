/*
 * Holds the user id stored under each day's redeem node; the node's presence marks that day used.
 */
package com.renroNo.diamondclash.Coins;

public class TodayWithdraw {
    private String UserId;

    public TodayWithdraw() {
    }

    public TodayWithdraw(String userId) {
        UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
