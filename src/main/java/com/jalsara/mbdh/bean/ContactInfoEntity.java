/*
 * Holds one withdrawal account as four strings (its type, the holder's name, the bank and the card
 * number) with plain accessors.
 */
package com.jalsara.mbdh.bean;

/**
 * A withdrawal account.
 */
public class ContactInfoEntity {
    private String type;
    private String name;
    private String bank;
    /**
     * Kept as a string, so leading zeros and long numbers stay exactly as given.
     */
    private String cardNo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
