/*
 * Plays a tutorial video whose URL and title arrive as intent extras. initView stores the extras
 * and fills in the optional title bar. initData relies on playUrl set there: if the URL is
 * non-empty, it reports it to PeriodicReportDate, sets up the DefinitionWeVideoView with a
 * DefinitionController and a single-entry definition map, and starts playback. The lifecycle
 * overrides pass pause, resume, release and back presses on to the same video view, looked up by
 * id each time.
 */
package com.jalsara.mbdh.luxuryshadow

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ids.ViewIds
import app.capture.PlayTutorialsCloseListener
import com.huawei.weplayer.videocontroller.DefinitionController
import com.huawei.weplayer.weplayer.DefinitionWeVideoView
import com.huawei.weplayer.weplayer.PlayerConfig
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import java.util.LinkedHashMap
import tv.danmaku.ijk.media.player.DataReporting.PeriodicReportDate

class PlayTemplateTutorialsActivity : BaseActivity() {
    private var videoUrl: String? = null
    private var videoTitle: String? = null

    private var controller: DefinitionController? = null
    private var title: String = ""
    /**
     * Holds the URL that initData plays; it starts as an empty string but becomes null if the
     * extra is missing.
     */
    var playUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initConfig() {}

    override fun initHttpServer() {}

    override fun initView() {
        videoUrl = intent.getStringExtra("intent_string")
        videoTitle = intent.getStringExtra("intent_string_1")
        title = videoTitle.toString()
        playUrl = videoUrl

        // The title bar is optional in the layout; without it the close icon and the title are
        // skipped.
        if (findViewById<View?>(ViewIds.app_title_bar) != null) {
            val mLeftIcon = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<ImageView>(R.id.iv_title_bar_left)
            mLeftIcon.visibility = View.VISIBLE
            mLeftIcon.setOnClickListener(PlayTutorialsCloseListener(this))
            val mMidTitleView = findViewById<View>(ViewIds.app_title_bar)
                .findViewById<TextView>(R.id.tv_title_bar_mid)
            if (!TextUtils.isEmpty(title)) {
                mMidTitleView.text = title
                mMidTitleView.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        // Caching of downloaded video is turned on before any playback is configured.
        controller = DefinitionController(this).apply { setDownloadCacheVideo(true) }
        playUrl?.apply {
            // A null or empty URL leaves the player unconfigured, so nothing plays.
            if (this.isNotEmpty()) {
                PeriodicReportDate.setPlayUrl(this)

                findViewById<DefinitionWeVideoView>(ViewIds.weVideoView)
                    .setPlayerConfig(PlayerConfig.Builder().build())
                controller?.setTitle("")
                val map = LinkedHashMap<String, String>()
                // One definition entry: the label is the key and the URL the value; LinkedHashMap
                // keeps entries in insertion order.
                map["流畅"] = this
                findViewById<DefinitionWeVideoView>(ViewIds.weVideoView)
                    .setDefinitionVideos(map)
                findViewById<DefinitionWeVideoView>(ViewIds.weVideoView)
                    .setVideoController(controller)
                // Playback starts only after the config, the definitions and the controller are
                // set.
                findViewById<DefinitionWeVideoView>(ViewIds.weVideoView)
                    .start(false)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_play_template_tutorials_activity
    }

    override fun initListener() {}

    override fun onBackPressed() {
        // The video view handles the back press first; the activity closes only when the view
        // returns false.
        if (!findViewById<DefinitionWeVideoView>(ViewIds.weVideoView)
                .onBackPressed()
        ) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the activity leaves the foreground.
        findViewById<DefinitionWeVideoView>(ViewIds.weVideoView)
            .pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the same view when the activity returns.
        findViewById<DefinitionWeVideoView>(ViewIds.weVideoView)
            .resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after super.onDestroy, while the view can still be found by id.
        findViewById<DefinitionWeVideoView>(ViewIds.weVideoView)
            .release()
    }

    companion object {
        private const val defaultIndex = 0
    }
}
