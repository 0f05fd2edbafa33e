/*
 * Shows the image_loader_main_activity layout as a plain screen, with no further setup or state.
 */
package com.zenravia.imageloader

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ImageLoaderMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_loader_main_activity)
    }
}
