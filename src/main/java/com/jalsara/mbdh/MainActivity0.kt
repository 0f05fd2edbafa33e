package com.jalsara.mbdh

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the text returned by the native library in sample_text. The library must be loaded before
 * stringFromJNI is first called.
 */
class MainActivity0 : AppCompatActivity() {

    companion object {
        // Loads the 'native-lib' library when this class is initialized.
        init {
            // Runs once, when the class is initialized. If the library is missing, this throws and
            // the activity cannot start.
            System.loadLibrary("native-lib")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main0)

        // Example of a call to a native method
        findViewById<TextView>(R.id.sample_text).text = stringFromJNI()
    }

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    external fun stringFromJNI(): String
}
