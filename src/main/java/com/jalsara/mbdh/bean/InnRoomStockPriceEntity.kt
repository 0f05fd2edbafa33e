/*
 * Gives a list of per-date stock and price entries its own type.
 */
package com.jalsara.mbdh.bean

class InnRoomStockPriceEntity : ArrayList<InnRoomStockPriceEntityItem>()
