/*
 * A single redeem option: its coin cost, payment type, cash amount paid out and a key. Every value
 * is held as a string. The adapter turns the cost into an int only when the row is clicked. The
 * public no-argument constructor and the getter/setter pairs let an instance be built empty and
 * filled field by field.
 */
package com.renroNo.diamondclash.Coins;

public class WalletType {

    /**
     * RequiredCoins must be plain decimal integer text, because the click handler passes it to
     * Integer.valueOf. PaymentType is compared case-insensitively and must be non-null.
     */
    private String RequiredCoins,
            PaymentType, ExchangeCash,WalletKey;

    public WalletType() {
    }

    public WalletType(String requiredCoins, String paymentType, String exchangeCash, String walletKey) {
        RequiredCoins = requiredCoins;
        PaymentType = paymentType;
        ExchangeCash = exchangeCash;
        WalletKey = walletKey;
    }

    public String getRequiredCoins() {
        return RequiredCoins;
    }

    public void setRequiredCoins(String requiredCoins) {
        RequiredCoins = requiredCoins;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public String getExchangeCash() {
        return ExchangeCash;
    }

    public void setExchangeCash(String exchangeCash) {
        ExchangeCash = exchangeCash;
    }

    public String getWalletKey() {
        return WalletKey;
    }

    public void setWalletKey(String walletKey) {
        WalletKey = walletKey;
    }
}
