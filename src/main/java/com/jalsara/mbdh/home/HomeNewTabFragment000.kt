/*
 * Holds a lazily created, shared HomeNewTabFragment and a nested broadcast receiver that filters
 * incoming intents by the "playerLog" action and a step extra.
 */
package com.jalsara.mbdh.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class HomeNewTabFragment000 {
    companion object {
        /**
         * lazy builds the instance on first access and returns that same object afterwards.
         */
        val instance by lazy { HomeNewTabFragment() }
    }

class PlayerLogBroadCastReceive : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        if(intent.action=="playerLog"){
            if("播放完成".equals(intent.getStringExtra("step"))){

            }

        }
    }

}
}
