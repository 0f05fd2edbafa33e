package com.jalsara.mbdh.bean

/**
 * One winner of a raffle: who won and which prize.
 */
data class AwardUsersEnityItem(
    val nickname: String?,
    val photo: String?,
    val awardName: String?
)
