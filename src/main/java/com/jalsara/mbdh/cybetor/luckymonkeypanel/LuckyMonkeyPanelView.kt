package com.jalsara.mbdh.cybetor.luckymonkeypanel

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jalsara.mbdh.bean.RaffleAward

/**
 * The raffle panel: eight prize cells around the centre (where the layout puts the start button).
 * A draw lights the cells one after another, slowing down until it stops on the prize the server
 * drew, reveals it and hands it to the callback.
 */
class LuckyMonkeyPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    fun interface ChouJiangViewCallback {
        fun onRaffleAward(raffleAward: RaffleAward)
    }

    /**
     * A cell's index in this array is the index used for awards, for startGame_New and for ROW and
     * COLUMN.
     */
    private val cells = Array(CELLS) { ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER } }
    private val handler = Handler(Looper.getMainLooper())
    private var wenHaoImage: String? = null
    private var awards: List<RaffleAward>? = null
    private var revealAll = false
    /**
     * -1 means no single cell is revealed; revealAll can still show all of them.
     */
    private var revealed = -1
    private var callback: ChouJiangViewCallback? = null
    private var current = 0
    private var stepsLeft = 0
    private var target = -1

    /** True from the start of a draw until the panel has stopped on the prize. */
    var isGameRunning = false
        private set

    init {
        cells.forEach { addView(it) }
        // Lights cell 0, the starting value of current, before any draw.
        light()
    }

    /** The picture that covers a prize while it is hidden. */
    fun setWenHaoImage(url: String?) {
        wenHaoImage = url
        showImages()
    }

    /** true shows every prize; false hides them all behind the cover picture. */
    fun setFlag(showPrizes: Boolean) {
        revealAll = showPrizes
        // Clears any single reveal so that the flag alone decides what shows.
        revealed = -1
        showImages()
    }

    /** The prizes, one a cell, in panel order. */
    fun setNoWenHaoImage(list: List<RaffleAward>?) {
        awards = list
        showImages()
    }

    fun setChouJiangViewCallBack(callback: ChouJiangViewCallback?) {
        this.callback = callback
    }

    /** Runs a draw that stops on cell [index] (0..7). */
    fun startGame_New(index: Int) {
        // A draw already running, or an index outside 0..7, is ignored, so a second tap cannot
        // restart the spin.
        if (isGameRunning || index < 0 || index >= CELLS) {
            return
        }
        isGameRunning = true
        target = index
        // Hides the prize revealed by the previous draw while this one runs.
        revealed = -1
        showImages()
        // Three full laps, then the forward distance to index; adding CELLS keeps the modulo
        // non-negative. Example: current 6 and index 2 give 24 + (2 - 6 + 8) % 8 = 28 steps; index
        // equal to current gives exactly 24.
        stepsLeft = LAPS * CELLS + (index - current + CELLS) % CELLS
        handler.postDelayed(::step, STEP_MS)
    }

    private fun step() {
        current = (current + 1) % CELLS
        stepsLeft--
        light()
        if (stepsLeft > 0) {
            // the last lap slows down
            handler.postDelayed(::step, if (stepsLeft < CELLS) STEP_MS * (CELLS - stepsLeft + 1) else STEP_MS)
            return
        }
        // Cleared before the callback runs, so the callback can start the next draw.
        isGameRunning = false
        revealed = target
        showImages()
        // If awards is null or has no entry at target, the panel still stops and reveals, but no
        // callback fires.
        val award = awards?.getOrNull(target) ?: return
        callback?.onRaffleAward(award)
    }

    private fun light() {
        cells.forEachIndexed { i, cell ->
            cell.setBackgroundColor(if (i == current) Color.parseColor("#FFCF00") else Color.parseColor("#FFF3D6"))
        }
    }

    private fun showImages() {
        cells.forEachIndexed { i, cell ->
            val award = awards?.getOrNull(i)
            val shown = revealAll || i == revealed
            cell.contentDescription = if (shown) award?.awardName else null
            val url = if (shown) award?.awardPic else wenHaoImage
            if (url.isNullOrEmpty()) {
                cell.setImageDrawable(null)
            } else {
                Glide.with(this).load(url).into(cell)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Drops pending steps so none runs after detaching; an unfinished draw ends without
        // reaching the callback.
        handler.removeCallbacksAndMessages(null)
        isGameRunning = false
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Without an exact height, the panel is made square.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else width
        // A cell is a third of the shorter side minus a gap on each side: for 300 px, 100 - 8 = 92
        // px.
        val cell = MeasureSpec.makeMeasureSpec(minOf(width, height) / 3 - 2 * GAP, MeasureSpec.EXACTLY)
        cells.forEach { it.measure(cell, cell) }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // A cell's origin is its column or row times a third of the side, plus GAP. With size 100,
        // column 2 gives x = 204.
        val size = minOf(r - l, b - t) / 3
        cells.forEachIndexed { i, cell ->
            val x = COLUMN[i] * size + GAP
            val y = ROW[i] * size + GAP
            cell.layout(x, y, x + cell.measuredWidth, y + cell.measuredHeight)
        }
    }

    private companion object {
        const val CELLS = 8
        const val LAPS = 3
        const val STEP_MS = 60L
        const val GAP = 4
        // cells clockwise from the top left corner
        val ROW = intArrayOf(0, 0, 0, 1, 2, 2, 2, 1)
        /**
         * ROW and COLUMN must describe the same cell at each index; (1, 1), the centre, is never
         * used.
         */
        val COLUMN = intArrayOf(0, 1, 2, 2, 2, 1, 0, 0)
    }
}
