/*
 * Shows the skin_support_main_activity layout as a plain screen, with no further setup or state.
 */
package com.galrolio.skin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SkinSupportMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.skin_support_main_activity)
    }
}
