/*
 * Shows each AgreementModel as one item_agreement row in a BaseQuickAdapter list, with the icon in
 * ivAgreement and the content text in txtContent. For seven flavors the icon is set straight as a
 * drawable resource id, and for all other flavors Glide loads whatever value the icon holds.
 */
package com.obsadex.ringelves.ui.main

import com.obsadex.ringelves.databinding.ItemAgreementBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.xnxzm.xreeringtone.R
import unnamed.VipTypeChecker

class AgreementAdapter: BaseQuickAdapter<AgreementModel, BaseDataBindingHolder<ItemAgreementBinding>>(R.layout.item_agreement) {
    override fun convert(holder: BaseDataBindingHolder<ItemAgreementBinding>, item: AgreementModel) {
        holder.dataBinding?.apply {
            if (VipTypeChecker.isFlavorWhiskey() || VipTypeChecker.isFlavorFoxtrot() || VipTypeChecker.isFlavorRomeo() || VipTypeChecker.isFlavorEcho() || VipTypeChecker.isFlavorNovember() || VipTypeChecker.isFlavorPapa() || VipTypeChecker.isFlavorGolf()) {
                // For these flavors the icon must hold an Int resource id, because the cast is not
                // checked first.
                ivAgreement.setImageResource(item.icon as Int)
            } else {
                Glide.with(ivAgreement)
                    .load(item.icon)
                    .into(ivAgreement)
            }
            // The text is set in both branches, whichever way the icon was loaded.
            txtContent.text = item.content
        }
    }
}
