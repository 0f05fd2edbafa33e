/*
 * Builds a three-tab pager of work lists and reports whether the visible tab's list is empty.
 * initView reads two ints from the arguments and creates one child fragment per TabEntity, passing
 * those ints on in a Bundle. For the third tab it can also pass a sid taken from the InfoEntity
 * stored in MMKV. The children go into a TitlePagerAdapter that is bound to the ViewPager and the
 * SlidingTabLayout, and currentTab picks the selected page and its highlighted tab. initView and
 * isCurrentListEmpty call requireView, so they need the layout from getLayoutId2 to be inflated
 * first.
 */
package com.jalsara.mbdh.me

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.me.listeners2.HostFragment
import app.res.ids.ViewIds
import app.ui.fragment.BaseFragment
import app.ui.fragment.TitlePagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.jalsara.mbdh.R
import com.jalsara.mbdh.bean.InfoEntity
import com.jalsara.mbdh.bean.TabEntity
import com.tencent.mmkv.MMKV

class MeMyZuoPing3TabNewUIFragment : BaseFragment() {


    /**
     * Read from the "intent_int" argument with a default of 0, and passed to every child fragment
     * under the same key.
     */
    var intentInt:Int=0
    /**
     * Read from "intent_int_1" and passed to the second and third tabs as "intent_int_2". When it
     * is 1, the third tab may also get the stored sid.
     */
    var intentInt1:Int=0

    @JvmField
    var tabEntities: ArrayList<TabEntity>?= null
    var pagerAdapter: TitlePagerAdapter? = null
    /**
     * Index of the page selected in initView and the only tab given the highlighted background.
     * Because the companion instance is shared, its value carries over between uses.
     */
    @JvmField
    var currentTab = 0
    /**
     * Cleared and refilled in tab order in initView, so fragments[i] is the page for tab i.
     */
    var fragments: ArrayList<Fragment> = ArrayList()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns true only when the visible child is one of the three known types and its adapter
     * holds a non-null list of size 0. For example, an empty public list gives true and a list of
     * three gives false. A missing pagerAdapter, a null adapter or an unknown fragment type gives
     * false.
     */
    public fun isCurrentListEmpty():Boolean{
        if(pagerAdapter != null){
            // The child is looked up by the ViewPager's currentItem. requireView throws if the
            // fragment has no view.
            val fragment = pagerAdapter!!.getItem(requireView()!!.findViewById<ViewPager>(ViewIds.viewpager).currentItem) ?: return false
            if(fragment is MeMyZuoPing3TabFragment){
                if(fragment.adapter == null || fragment.adapter!!.data == null || fragment.adapter!!.data.size > 0){
                    return false
                }
            }else  if(fragment is MePrivateWorksFragment){
                if(fragment.adapter == null || fragment.adapter!!.data == null || fragment.adapter!!.data.size > 0){
                    return false
                }
            }else  if(fragment is MeMimeNixFragment){
                if(fragment.adapter == null || fragment.adapter!!.data == null || fragment.adapter!!.data.size > 0){
                    return false
                }
            }else{
                return false
            }
            return true
        }
        return false
    }


    override fun initView() {

        arguments?.let {
            intentInt=it.getInt("intent_int",0)
            intentInt1=it.getInt("intent_int_1",0)
        }

        val context = getHostActivity()
        // The ids "0", "1" and "2" choose the child type below. Any other numeric id falls back to
        // the public-list fragment, and a non-numeric id makes toInt throw NumberFormatException.
        tabEntities = arrayListOf(TabEntity(0, "公开","0"),TabEntity(1, "私密","0"),TabEntity(2, "美文","0"))
        val stringList: ArrayList<String> = ArrayList()
        fragments.clear()
        for (entity1 in tabEntities!!) {
            entity1.title?.let {
                stringList.add(
                    it
                )
            }
            entity1.id?.let {
                when(it.toInt()){
                    0->{
                        val fragment = MeMyZuoPing3TabFragment(getHostActivity());
                        val bundle = Bundle();
                        bundle.putInt("intent_int", intentInt)
                        fragment.arguments = bundle;
                        fragments.add(fragment)
                    }
                    1->{
                        val fragment = MePrivateWorksFragment(this.getHostActivity());
                        val bundle = Bundle();
                        bundle.putInt("intent_int", intentInt)
                        bundle.putInt("intent_int_2", intentInt1)
                        fragment.arguments = bundle;
                        fragments.add(fragment)
                    }
                    2->{
                        val fragment = MeMimeNixFragment(getHostActivity());
                        val bundle = Bundle();
                        // The "intent_int_1" key is set only when intentInt1 is 1 and the stored
                        // InfoEntity exists with a sid above 0. Otherwise the key is left out of
                        // the bundle.
                        if(intentInt1 == 1){
                            val mm: MMKV = MMKV.defaultMMKV()
                            val infoEntity = mm.decodeParcelable("sp_info_entity",
                                InfoEntity::class.java)
                            if ((infoEntity) != null) {
                                if(infoEntity.sid > 0){
                                    bundle.putInt("intent_int_1", infoEntity.sid)
                                }
                            }
                        }
                        bundle.putInt("intent_int", intentInt)
                        bundle.putInt("intent_int_2", intentInt1)
                        fragment.arguments = bundle;
                        fragments.add(fragment)
                    }
                    else->{
                        val fragment = MeMyZuoPing3TabFragment(getHostActivity());
                        val bundle = Bundle();
                        bundle.putInt("intent_int", intentInt)
                        fragment.arguments = bundle;
                        fragments.add(fragment)
                    }
                }
            }
        }

        /** viewpager加载adapter  */
        pagerAdapter = TitlePagerAdapter(childFragmentManager, stringList, fragments)
        val viewpager = requireView().findViewById<View>(ViewIds.viewpager) as ViewPager?
        viewpager!!.adapter = pagerAdapter

        requireView().findViewById<ViewPager>(ViewIds.viewpager)
            .offscreenPageLimit = fragments.size - 1
        val mSlidingTabLaySout =
            requireView().findViewById<View>(ViewIds.sliding_tabLayout) as SlidingTabLayout
        //绑定viewpager
        mSlidingTabLaySout.setViewPager(
            requireView().findViewById<View>(ViewIds.viewpager)
                    as ViewPager
        )
        //再次把持原来的状态
        requireView().findViewById<ViewPager>(ViewIds.viewpager)
            .currentItem = currentTab

        // Backgrounds are painted once, from currentTab. Indices run from 0 to tabEntities.size -
        // 1, matching the title views made by setViewPager.
        for (i in 0..tabEntities!!.size - 1) {
            val tab = mSlidingTabLaySout.getTitleView(i)
            if (i == currentTab) {
                tab.setBackgroundResource(R.drawable.shape_tv_tab_bg_pre_zuoping)
            } else {
                tab.setBackgroundResource(R.drawable.shape_tv_tab_bg_def_zhoping)
            }
        }
        // The page-change listener is given this fragment so it can act on it when the page
        // changes.
        requireView().findViewById<ViewPager>(ViewIds.viewpager).addOnPageChangeListener(
            HostFragment(this)
        )

    }

    override fun releaseViews() {
    }

    override fun getLayoutId2(): Int {
        return R.layout.app_me_my_zuo_ping3_tab_new_ui_fragment
    }

    companion object {
        /**
         * A single shared instance is created lazily on first access and reused afterwards, so its
         * fields such as currentTab persist between uses, while fragments is rebuilt in initView.
         */
        val instance: MeMyZuoPing3TabNewUIFragment by lazy { MeMyZuoPing3TabNewUIFragment() }
    }
}
