/*
 * Shows the module_view_main_activity layout as a plain screen, with no further setup or state.
 */
package com.galrolio.module_view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ModuleViewMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_view_main_activity)
    }
}
