/*
 * Pairs an id with a card number for a picker; the card number is the text each picker row shows.
 */
package com.jalsara.mbdh.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class CardBean implements IPickerViewData {

  public CardBean(int id, String cardNo) {
    this.id = id;
    this.cardNo = cardNo;
  }

  public int id;
  public String cardNo;

  @Override
  public String getPickerViewText() {
    return cardNo;
  }
}
