/*
 * One withdrawal request as written under WITHDRAW/<uid>/<id>. It records the user, the day, the
 * status, the coins spent, the cash amount, its own id and the payment type. All fields are
 * strings. The public no-argument constructor and the getter/setter pairs let it be built empty
 * and filled field by field.
 */
package com.renroNo.diamondclash.Coins;

public class WithdrewHistory {
    private String UserId;

    private String WithdrewDate;
    /**
     * ExchangeCoins holds the coin cost as text. WithdrewId equals the key the record is stored
     * under, because both come from the same random id.
     */
    private String WithdrewStatus,
            ExchangeCoins , AmountSend,WithdrewId,WithdrewType;

    public WithdrewHistory() {
    }

    /**
     * Arguments are assigned in the order shown. Callers must pass the status third and the type
     * last.
     */
    public WithdrewHistory(String userId, String withdrewDate, String withdrewStatus, String exchangeCoins, String amountSend, String withdrewId, String withdrewType) {
        UserId = userId;
        WithdrewDate = withdrewDate;
        WithdrewStatus = withdrewStatus;
        ExchangeCoins = exchangeCoins;
        AmountSend = amountSend;
        WithdrewId = withdrewId;
        WithdrewType = withdrewType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getWithdrewDate() {
        return WithdrewDate;
    }

    public void setWithdrewDate(String withdrewDate) {
        WithdrewDate = withdrewDate;
    }

    public String getWithdrewStatus() {
        return WithdrewStatus;
    }

    public void setWithdrewStatus(String withdrewStatus) {
        WithdrewStatus = withdrewStatus;
    }

    public String getExchangeCoins() {
        return ExchangeCoins;
    }

    public void setExchangeCoins(String exchangeCoins) {
        ExchangeCoins = exchangeCoins;
    }

    public String getAmountSend() {
        return AmountSend;
    }

    public void setAmountSend(String amountSend) {
        AmountSend = amountSend;
    }

    public String getWithdrewId() {
        return WithdrewId;
    }

    public void setWithdrewId(String withdrewId) {
        WithdrewId = withdrewId;
    }

    public String getWithdrewType() {
        return WithdrewType;
    }

    public void setWithdrewType(String withdrewType) {
        WithdrewType = withdrewType;
    }
}
