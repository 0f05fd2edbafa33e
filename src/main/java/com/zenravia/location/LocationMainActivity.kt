/*
 * Entry screen with two text views, and a tap on either one opens AddLocationActivity. Both
 * listeners are instances of one nested class that picks its action by the index it is given and
 * casts its stored target back to this activity.
 */
package com.zenravia.location

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalsara.mbdh.location.AddLocationActivity

class LocationMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.location_main_activity)
        // Index 0 (locate) and index 1 (POI search) both open AddLocationActivity, which locates and searches POIs.
        findViewById<TextView>(R.id.tv_location).setOnClickListener(ViewClickListener(0, this))
        findViewById<TextView>(R.id.tv_location_search).setOnClickListener(ViewClickListener(1, this))
    }

    /**
     * target must be a LocationMainActivity or the cast throws ClassCastException; any index other
     * than 0 or 1 throws on click.
     */
    class ViewClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> (target as LocationMainActivity).run {
                    // Inside run, this is the activity, so it serves as the Intent's context.
                    startActivity(Intent(this, AddLocationActivity::class.java))
                }
                1 -> (target as LocationMainActivity).run {
                    startActivity(Intent(this, AddLocationActivity::class.java))
                }
                else -> throw NullPointerException()
            }
        }
    }
}
