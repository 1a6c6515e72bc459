package com.obsadex.ringelves.ui.play.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obsadex.ringelves.databinding.FragmentDialogRingBillBinding
import com.obsadex.ringelves.repository.bean.ServiceRingBillBean
import com.xnxzm.xreeringtone.R
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.getRingBell
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * 加入铃单: the user's song sheets.
 */
class RingBillDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDialogRingBillBinding.inflate(inflater, container, false)
        val adapter = object : BaseQuickAdapter<ServiceRingBillBean, BaseViewHolder>(R.layout.item_ring_bell) {
            override fun convert(holder: BaseViewHolder, item: ServiceRingBillBean) {
                holder.setText(R.id.tv_name, item.sheet_name.orEmpty())
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.tvCancel.setOnClickListener { dismiss() }
        lifecycleScope.launch {
            ApiClient.request { getRingBell(HashMap()) }.onSuccess { adapter.setList(it) }.handleFailure()
        }
        return binding.root
    }
}
