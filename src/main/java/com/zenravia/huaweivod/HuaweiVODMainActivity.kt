/*
 * Shows the huaweivod_main_activity layout as a plain screen, with no further setup or state.
 */
package com.zenravia.huaweivod

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class HuaweiVODMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.huaweivod_main_activity)
    }
}
