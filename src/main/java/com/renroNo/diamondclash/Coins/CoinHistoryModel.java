/*
 * Holds one coin-history entry as five strings: the coins, date, description, type and the
 * available coins after it. Firebase's DataSnapshot.getValue(Class) builds it through the
 * no-argument constructor and the setters. The redeem test reads a COIN_HISTORY child this way and
 * expects the type "Deduct".
 */
package com.renroNo.diamondclash.Coins;

public class CoinHistoryModel {
    private String Coins;

    private String Date;
    private String Description,
            Type, AvlCoins;

    /**
     * Firebase's mapping needs this constructor: it creates the object empty and then fills it
     * through the setters.
     */
    public CoinHistoryModel() {
    }

    public CoinHistoryModel(String coins, String date, String description, String type, String avlCoins) {
        Coins = coins;
        Date = date;
        Description = description;
        Type = type;
        AvlCoins = avlCoins;
    }

    public String getCoins() {
        return Coins;
    }

    public void setCoins(String coins) {
        Coins = coins;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getAvlCoins() {
        return AvlCoins;
    }

    public void setAvlCoins(String avlCoins) {
        AvlCoins = avlCoins;
    }
}
