/*
 * Shows the signed-in user's inn record and a paged list of audit entries, both loaded through the
 * presenter. requestData resets paging, reads the access token from MMKV and sends two requests
 * tagged 100 and 101. onSuccess turns each response's data back into JSON with Gson and parses it
 * into an InnEntity or a list of BainAuditMyList. Tag 100 drives the header card: its visibility,
 * status icon, label color, contact fields and cover image. Tag 101 fills or extends the adapter.
 * The header and list rows open CertificationDetailsActivity with request code 256, and a
 * RESULT_OK return from it reloads both requests.
 */
package com.jalsara.mbdh.ruzhu

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.imageloader.DrawableIds
import app.imageloader.ImageLoaderDelegate
import app.layout.ViewUtils
import app.ui.adapter.InnAuditAdapter
import app.share.wechat.AppUtils
import app.share.wechat.PageInfo
import app.inn.tag.MyInnFinishListener
import app.api.listener.NetworkGuard
import app.api.response.ResponseListener

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.R
import com.jalsara.mbdh.base.BaseActivity
import com.jalsara.mbdh.bean.BainAuditMyList
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.InnEntity
import com.zenravia.net.net.response.MyResponse
import com.tencent.mmkv.MMKV

class MyInnActivity : BaseActivity() {
    /**
     * Stays null until initPresenter runs, and requestData silently sends nothing while it is
     * null.
     */
    var presenter: NetworkGuard<ResponseListener>? = null
    
    //悦居信息
    var innEntity : InnEntity?= null
    /**
     * Placed in the middle of the title bar by initView, but only when it is not empty.
     */
    var titleText = "我的认证"

    /**
     * initView swaps in a new instance. initListener registers its click handlers on whatever this
     * field holds when it runs, so the handlers reach the displayed list only if initView has run
     * first.
     */
    var adapter = InnAuditAdapter()
    /**
     * Shared paging state: requestData resets it, and the tag 101 branch reads isFirstPage and
     * then advances it.
     */
    val pageInfo = PageInfo()
    override fun onSuccess(tag: Int, result: MyResponse<Any>) {
        super.onSuccess(tag, result)
        result.toString()
       
        // Tags match the request codes passed to the presenter in requestData: 100 for the inn
        // record, 101 for the audit list.
        when (tag){
            100, 101 ->{
                // Stops the pull-to-refresh spinner for either response, before any parsing, so it
                // also stops when data is null.
                mActivity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
              
                if (result.data != null){
                    val gson = Gson()
                    // The data arrives untyped, so it is written back to JSON and then parsed into
                    // the concrete type that the tag selects.
                    val dataJsonString = gson.toJson(result.data)
                    if (dataJsonString == null) return
                     when (tag){
                         100 ->{
                             val latestEntityType = object : TypeToken<InnEntity>() {}.type
                             innEntity = gson.fromJson(dataJsonString, latestEntityType)
                             var name = ""
                             // A positive innId means a record exists, which shows the header card
                             // and hides the empty placeholder. Otherwise the card is hidden, the
                             // placeholder is left as it was, and tv_szlx gets an empty name.
                             if (innEntity!!.innId >0){
                                 name  = "悦居"; mActivity.findViewById<LinearLayout>(R.id.ll_yueju_item).visibility = View.VISIBLE
                                 mActivity.findViewById<LinearLayout>(R.id.ll_empty_parent).visibility =  View.GONE
                             } else{ mActivity.findViewById<LinearLayout>(R.id.ll_yueju_item).visibility = View.GONE }
                             ViewUtils.setTextOrEmpty(mActivity.findViewById<TextView>(R.id.tv_szlx), name)
                             val auditStatus = innEntity!!.auditStatus
                             var  bg: Int
                             var  name_r = "待审核"
                             var  tv_edit =  false
                             var  tv_da_kai_yue_ju =  false
                             // Status mapping: 0 or 1 is the pending look, 2 is the approved look,
                             // and any other value falls to the failed look. Only status 2 sets
                             // the flag that shows tv_da_kai_yue_ju.
                             when(auditStatus){
                                 0,1->{ bg = R.mipmap.zt_dai_icon; name_r = "待审核"; tv_edit =  true; tv_da_kai_yue_ju =  false
                                     mActivity.findViewById<TextView>(R.id.tv_auditStatus0).setTextColor(ContextCompat.getColor(mActivity, R.color.c_n_6_ff444444))}
                                 2->{bg = R.mipmap.zt_shtg_icon; name_r= "审核通过";  tv_edit =  true; tv_da_kai_yue_ju =  true
                                     mActivity.findViewById<TextView>(R.id.tv_auditStatus0)
                                         .setTextColor(ContextCompat.getColor(mActivity, R.color.c_ff4ba181))}
                                 else->{bg = R.mipmap.zt_shibai_icon; name_r = "审核未通过";  tv_edit =  false; tv_da_kai_yue_ju =  false
                                     mActivity.findViewById<TextView>(R.id.tv_auditStatus0)
                                         .setTextColor(ContextCompat.getColor(mActivity, R.color.c_D24C4C))}
                             }
                             if (tv_edit){ mActivity.findViewById<TextView>(R.id.tv_edit).visibility = View.GONE}
                             else  mActivity.findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                             if (tv_da_kai_yue_ju){mActivity.findViewById<TextView>(R.id.tv_da_kai_yue_ju).visibility = View.VISIBLE}
                             else   mActivity.findViewById<TextView>(R.id.tv_da_kai_yue_ju).visibility = View.GONE
                             // The same status text goes into both status TextViews, while the
                             // icon comes from the branch above.
                             mActivity.findViewById<ImageView>(R.id.iv_auditStatus0).setImageResource(bg)
                             ViewUtils.setTextOrEmpty(mActivity.findViewById<TextView>(R.id.tv_auditStatus0), name_r)
                             ViewUtils.setTextOrEmpty(mActivity.findViewById<TextView>(R.id.tv_auditStatus1), name_r)
                           
                             // auditInfo is a JSON string that is parsed twice. First it is read
                             // as InnEntity for the contact name and mobile, then below as
                             // InfoEntity for the cover image.
                             val auditInfo = innEntity!!.auditInfo
                             if (auditInfo != null){
                                 val gson = Gson()
                                 val entity: InnEntity = gson.fromJson(auditInfo, object : TypeToken<InnEntity>() {}.type)

                                 ViewUtils.setTextOrEmpty(mActivity.findViewById<TextView>(R.id.tv_name), entity .contact )
                                 ViewUtils.setTextOrEmpty(mActivity.findViewById<TextView>(R.id.tv_phone), entity.mobile)
                             }


                             var entity: InfoEntity? = null
                             val gson2 = Gson()
                             if (innEntity!!.auditInfo != null){
                                 entity = gson2.fromJson(innEntity!!.auditInfo, object : TypeToken<InfoEntity>() {}.type)
                             }
                             if (entity != null){
                                 val info = entity.cover
                                 var  imageView = mActivity.findViewById<ImageView>(R.id.iv_show_img)
                                 val options = RequestOptions()
                                 options.placeholder(DrawableIds.picture_image_placeholder).error(DrawableIds.picture_image_placeholder)
                                 val imageLoader = ImageLoaderDelegate.instance.loader
                                 // When no image loader is registered, the cover view keeps
                                 // whatever it showed before.
                                 if (imageLoader != null &&  mActivity != null && imageView != null) {
                                     imageLoader.loadImageWithOptions(mActivity, options, info, imageView)
                                 }
                             }
                         }
                         101 ->{
                             val latestEntityType = object : TypeToken<MutableList<BainAuditMyList>>() {}.type
                             val entities: MutableList<BainAuditMyList> = gson.fromJson(dataJsonString, latestEntityType)
                             // A non-empty page hides the empty placeholder. An empty page leaves
                             // its visibility unchanged.
                             if (entities.size >0){
                                 mActivity.findViewById<LinearLayout>(R.id.ll_empty_parent).visibility = View.GONE
                             }
                             // After requestData resets pageInfo, the first response replaces the
                             // whole list and later responses append. nextPage runs after every
                             // response, so the next response is treated as an append.
                             if (pageInfo.isFirstPage) adapter.setList(entities) else adapter.addData(entities)
                             pageInfo.nextPage()
                         }
                     }
                }
            }
        }

    }



    /**
     * A cancelled request marks load-more as failed, so the adapter's load-more footer can be
     * retried.
     */
    override fun onCancel2(mRequstCode: Int) {
        super.onCancel2(mRequstCode)
        adapter.loadMoreModule?.loadMoreFail()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            when (requestCode){
                // 256 is the request code used by every CertificationDetailsActivity.start call in
                // this class, so returning from any of those screens with RESULT_OK refetches the
                // record and the list.
                256 ->{
                    requestData()
                }
            }
        }
    }
    //网络请求相关：创建beanModel
    override fun initPresenter() {
        presenter = NetworkGuard(this);
    }
    //是初始化 view 的地方
    override fun initView() {
        // The title bar is optional in the layout. Without it, the back button and the title are
        // not set up.
        if (mActivity.findViewById<View>(R.id.app_title_bar) != null) {
            val left_btn: ImageView? = mActivity.findViewById<View>(R.id.app_title_bar).findViewById(R.id.iv_title_bar_left) as ImageView
            left_btn?.setVisibility(View.VISIBLE)
            // The back button's click is handled by MyInnFinishListener, which is given this
            // activity.
            left_btn?.setOnClickListener( MyInnFinishListener(this))
            val mid_text_view: TextView? = mActivity.findViewById<View>(R.id.app_title_bar).findViewById(R.id.tv_title_bar_mid) as TextView
            if (!TextUtils.isEmpty(titleText)) {
                mid_text_view?.setText(titleText)
                mid_text_view?.setVisibility(View.VISIBLE)
            }
        }
        // The RecyclerView gets a vertical linear layout and the fresh adapter created here.
        mActivity.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mActivity)
        adapter = InnAuditAdapter()
        mActivity.findViewById<RecyclerView>(R.id.recycler_view).adapter =  adapter

    }

    override fun getLayoutId(): Int {
        return R.layout.app_my_inn_activity
    }


    override fun initData() {
          requestData()
    }



    //点击事件：创建listen
    override fun initListener() {
        // A pull-to-refresh gesture reruns requestData, which resets paging and refetches both the
        // record and the list.
        mActivity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                this@MyInnActivity.requestData()
            }
        })
        mActivity.findViewById<TextView>(R.id.tv_da_kai_yue_ju).setOnClickListener( object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens a mini program through AppUtils using a fixed id string.
                AppUtils.launchMiniProgram(mActivity,"gh_000000000000")
            }
        })
        mActivity.findViewById<LinearLayout>(R.id.ll_yueju_item).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               // Uses the same innId check as the tag 100 branch, so tapping the card does nothing
               // until a record with a positive innId has loaded. The -1 id passes the whole
               // record instead.
               if (innEntity != null && innEntity!!.innId >0){
                    CertificationDetailsActivity.start(mActivity,256, -1 ,innEntity)
                }
            }

        })
        // The child click listener below only receives taps on ids registered here.
        adapter.addChildClickViewIds(R.id.tv_edit) //设置需要点击的子控件id
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.tv_edit -> {
                        val item = this@MyInnActivity.adapter.getItem(position) as BainAuditMyList?
                        if (item != null) {
                            // The edit action passes the extra true argument, which the plain row
                            // tap below leaves out.
                            CertificationDetailsActivity.start(mActivity, 256, item.bainAuditId, null, true)
                        }
                    }
                }
            }
        })
        adapter.setOnItemClickListener(object: OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = this@MyInnActivity.adapter.getItem(position) as BainAuditMyList?
                if (item != null) {
                    // A plain row tap opens the same details screen for the item's bainAuditId
                    // with request code 256.
                    CertificationDetailsActivity.start(mActivity, 256, item.bainAuditId,null)
                }
            }
        })

    }

    fun requestData() {
        // Paging is reset before the token and presenter checks, so the page is reset even when no
        // request is sent.
        pageInfo.reset()
        val kv = MMKV.defaultMMKV()
        val spAccessToken = kv.decodeString("sp_access_token", "")
        // With an empty or missing token, no request is sent and onSuccess is never called.
        if (TextUtils.isEmpty(spAccessToken)) return
        if (presenter == null) return
        val params = HashMap<String, Any>()
        // The same parameter map, holding the token, page and size, is sent with both requests.
        params.put("access_token", spAccessToken)
        params.put("page",pageInfo.page)
        params.put("size",pageInfo.size)
        presenter!!.fetchMyInn(100,params)  //页面
        presenter!!.fetchMyBainAuditList(101,params)  //列表
    }
}
