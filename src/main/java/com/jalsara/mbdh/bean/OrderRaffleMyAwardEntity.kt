/*
 * Gives a list of OrderRaffleMyAwardEntityItem its own type name and adds no members.
 */
package com.jalsara.mbdh.bean

class OrderRaffleMyAwardEntity : ArrayList<OrderRaffleMyAwardEntityItem>()
