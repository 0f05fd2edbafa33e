package com.jalsara.mbdh.bean

/**
 * The raffle's winner list, as the server sends it: a JSON array of winners.
 */
class AwardUsersEnity : ArrayList<AwardUsersEnityItem>()
