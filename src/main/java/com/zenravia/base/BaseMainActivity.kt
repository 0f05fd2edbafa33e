/*
 * Shows the base_main_activity layout as a plain screen, with no further setup or state.
 */
package com.zenravia.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class BaseMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_main_activity)
    }
}
