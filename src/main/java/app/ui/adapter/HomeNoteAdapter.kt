/*
 * Binds home-screen note cards: a hot tag, the note name, and a round picture that is sized from
 * the screen width and loaded through the shared image loader.
 */
package app.ui.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.imageloader.ImageLoaderDelegate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.HomeNoteEntity
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 首页的笔记适配器
 */
class HomeNoteAdapter(data : MutableList<HomeNoteEntity>?)
    : BaseQuickAdapter<HomeNoteEntity, BaseViewHolder>(R.layout.home_recycle_item, data){
    override fun convert(holder: BaseViewHolder, item: HomeNoteEntity) {
        val tvHot: TextView = holder.getView(R.id.tv_hot) //热门小标签
        if (item!!.isHot) {
            tvHot!!.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the tag's space in the layout on cards that are not hot.
            tvHot!!.visibility = View.INVISIBLE
        }

        //文章名字
        holder.setText(R.id.tv_name, item!!.name)


        //图片展示开始
        val circleImageViewTx = holder.getView<CircleImageView>(R.id.circle_image_view_tx) //文章图片
        val displayMetrics = DisplayMetrics()
        val wm: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager //得到窗口对象
        // Window metrics are read on every bind, and the width in pixels drives the picture size.
        wm!!.defaultDisplay.getMetrics(displayMetrics) //获得框面的宽度于高度
        val screenWidth = displayMetrics.widthPixels

        val imageLayoutParams: ViewGroup.LayoutParams = circleImageViewTx.layoutParams
        // Width is screenWidth * 63 / 542, so a 1080 px screen gives 1080 / 8.603, about 125 px;
        // the next line copies the width into the height, making the picture square.
        imageLayoutParams.width = (screenWidth / (542/63f)).toInt()
        imageLayoutParams.height = (imageLayoutParams.width / 1.0f).toInt()
        var context = context
        val path = item!!.imgTxUrl
        var imageLoader = ImageLoaderDelegate.instance?.loader
        // Without a registered loader the picture is not loaded and the view keeps whatever it
        // showed before.
        if (imageLoader != null && context != null && circleImageViewTx != null) {
            imageLoader.loadImage(context, path, circleImageViewTx)
        }
    }
}
