/*
 * Shows one ranking list, chosen by an integer id passed in the launching intent. For each id it
 * picks the header gradient, cover image and title, and a background image when VipTypeChecker
 * allows one. The song list itself is handed to a HomeVpFragment placed in fl_content.
 * Launcher.startActivity is the entry point: it stores the id under the "id" extra, and initView
 * reads it back. The play-all button forwards to that fragment, which initView creates before it
 * returns.
 */
package com.obsadex.ringelves.ui.classify

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import com.obsadex.ringelves.base.BusinessBaseActivity
import com.obsadex.ringelves.databinding.ActivityRankDetailBinding
import com.obsadex.ringelves.ui.home.HomeVpFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar
import com.xnxzm.xreeringtone.R
import unnamed.VipTypeChecker

class RankDetailActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityRankDetailBinding>() {

    /**
     * Assigned at the end of initView; the play-all listener reads it only when tapped, so the
     * lateinit is always set by then.
     */
    private lateinit var songsFragment: HomeVpFragment

    companion object Launcher {

        /**
         * The "id" key written here must match the key read in initView, or the activity falls
         * back to the default branch.
         */
        fun startActivity(context: Context, id: Int) {
            val intent = Intent(context, RankDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        adStartInterstitial()

        // Both branches push the back button below the status bar; only the first also forces
        // light (non-dark) status bar text.
        if (VipTypeChecker.useLightStatusBarText()) {
            ImmersionBar.with(this)
                    .titleBarMarginTop(R.id.iv_back)
                    .statusBarDarkFont(false)
                    .init()
        } else {
            ImmersionBar.with(this).titleBarMarginTop(R.id.iv_back)
                    .init()
        }

        mDataBinding.ivBack.setOnClickListener {
            finish()
        }

        // clickDelay(500L) throttles repeated taps, and each accepted tap is forwarded to the
        // hosted fragment's playAll.
        mDataBinding.llPlayAll.clickDelay(500L) {
            songsFragment.playAll()
        }

        // A missing extra yields 0. Like any id not listed below (for example 1 or 5), it takes
        // the else branch.
        val id = intent.getIntExtra("id", 0)

        // Each branch runs the same steps with different values: gradient, cover, title, then an
        // optional background. Ids 3 and 8 share one gradient, as do 7 and the else case.
        when (id) {
            2 -> {
                // shapeBuilder may be null, and the safe calls then skip the gradient, leaving the
                // header as the layout defines it. into(this@run) applies the built shape back
                // onto rankHeader itself.
                mDataBinding.rankHeader.run {
                    shapeBuilder?.setShapeGradientStartColor(Color.parseColor("#EB333B"))
                            ?.setShapeGradientEndColor(Color.parseColor("#FFA2A3"))
                            ?.into(this@run)
                }
                mDataBinding.ivRankCover.setImageResource(R.drawable.img_rank_new)
                mDataBinding.tvRankName.text = "新歌榜"

                // bg_img_iv is found through the root view, not through a binding field. It is
                // changed only when hasRankBackground() is true; otherwise the layout's image
                // stays.
                if (VipTypeChecker.hasRankBackground()){
                    mDataBinding.root.findViewById<AppCompatImageView>(R.id.bg_img_iv)
                        .setImageResource(R.drawable.bg_show_ring_rank_2)
                }
            }

            3 -> {
                mDataBinding.rankHeader.run {
                    shapeBuilder?.setShapeGradientStartColor(Color.parseColor("#2FB8E6"))
                            ?.setShapeGradientEndColor(Color.parseColor("#80DFFF"))
                            ?.into(this@run)
                }
                mDataBinding.ivRankCover.setImageResource(R.drawable.img_rank_soar)
                mDataBinding.tvRankName.text = "飙升榜"

                if (VipTypeChecker.hasRankBackground()){
                    mDataBinding.root.findViewById<AppCompatImageView>(R.id.bg_img_iv)
                        .setImageResource(R.drawable.bg_show_ring_rank_3)
                }
            }

            4 -> {
                mDataBinding.rankHeader.run {
                    shapeBuilder?.setShapeGradientStartColor(Color.parseColor("#E53B91"))
                            ?.setShapeGradientEndColor(Color.parseColor("#FE879B"))
                            ?.into(this@run)
                }
                mDataBinding.ivRankCover.setImageResource(R.drawable.img_rank_call)
                mDataBinding.tvRankName.text = "来电榜"

                if (VipTypeChecker.hasRankBackground()){
                    mDataBinding.root.findViewById<AppCompatImageView>(R.id.bg_img_iv)
                        .setImageResource(R.drawable.bg_show_ring_rank_4)
                }
            }

            6 -> {
                mDataBinding.rankHeader.run {
                    shapeBuilder?.setShapeGradientStartColor(Color.parseColor("#4A48CF"))
                            ?.setShapeGradientEndColor(Color.parseColor("#AB85FE"))
                            ?.into(this@run)
                }
                mDataBinding.ivRankCover.setImageResource(R.drawable.img_rank_sms)
                mDataBinding.tvRankName.text = "短信榜"

                if (VipTypeChecker.hasRankBackground()){
                    // Background numbering differs from the id: 6 uses rank_5, 7 uses rank_6, 8
                    // uses rank_7, and the else case uses rank_1.
                    mDataBinding.root.findViewById<AppCompatImageView>(R.id.bg_img_iv)
                        .setImageResource(R.drawable.bg_show_ring_rank_5)
                }
            }

            7 -> {
                mDataBinding.rankHeader.run {
                    shapeBuilder?.setShapeGradientStartColor(Color.parseColor("#F17144"))
                            ?.setShapeGradientEndColor(Color.parseColor("#FDBB5D"))
                            ?.into(this@run)
                }
                mDataBinding.ivRankCover.setImageResource(R.drawable.img_rank_alarm)
                mDataBinding.tvRankName.text = "闹钟榜"

                if (VipTypeChecker.hasRankBackground()){
                    mDataBinding.root.findViewById<AppCompatImageView>(R.id.bg_img_iv)
                        .setImageResource(R.drawable.bg_show_ring_rank_6)
                }
            }

            8 -> {
                mDataBinding.rankHeader.run {
                    shapeBuilder?.setShapeGradientStartColor(Color.parseColor("#2FB8E6"))
                            ?.setShapeGradientEndColor(Color.parseColor("#80DFFF"))
                            ?.into(this@run)
                }
                mDataBinding.ivRankCover.setImageResource(R.drawable.img_rank_sick)
                mDataBinding.tvRankName.text = "伤感榜"

                if (VipTypeChecker.hasRankBackground()){
                    mDataBinding.root.findViewById<AppCompatImageView>(R.id.bg_img_iv)
                        .setImageResource(R.drawable.bg_show_ring_rank_7)
                }
            }

            else -> {
                mDataBinding.rankHeader.run {
                    shapeBuilder?.setShapeGradientStartColor(Color.parseColor("#F17144"))
                            ?.setShapeGradientEndColor(Color.parseColor("#FDBB5D"))
                            ?.into(this@run)
                }
                mDataBinding.ivRankCover.setImageResource(R.drawable.img_rank_hot)
                mDataBinding.tvRankName.text = "热歌榜"

                if (VipTypeChecker.hasRankBackground()){
                    mDataBinding.root.findViewById<AppCompatImageView>(R.id.bg_img_iv)
                        .setImageResource(R.drawable.bg_show_ring_rank_1)
                }
            }
        }

        // The same id, as a string, tells the fragment which ranking to load, so the header chosen
        // above and the list shown below stay matched.
        songsFragment = HomeVpFragment.newInstance(id.toString(), needLazyLoadData = true, isRank = true)

        // replace, not add, so anything already in fl_content is swapped out rather than stacked
        // under the new fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, songsFragment).commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rank_detail
    }

    /**
     * Nothing to observe; all content is set from the intent in initView.
     */
    override fun initDataObserver() {
    }
}
