/*
 * Reads and deletes play-history rows directly through RingHistoryDatabase on the calling thread
 * and posts the results into LiveData; initData loads only the count, and the list waits for
 * loadHistory.
 */
package com.obsadex.ringelves.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.App
import com.obsadex.ringelves.db.RingHistoryDatabase
import com.obsadex.ringelves.db.table.RingHistoryEntity

/**
 * The play history for the recently played screen.
 */
class RecentlyRingActivityViewModel : BaseViewModel<Any>() {
    private val historyList = MutableLiveData<List<RingHistoryEntity>>()
    private val totalCount = MutableLiveData<Int>()
    private val database get() = RingHistoryDatabase.get(App.instance)

    fun getHistoryList(): LiveData<List<RingHistoryEntity>> = historyList

    fun getTotalCount(): LiveData<Int> = totalCount

    fun loadHistory() {
        historyList.value = database.getAll()
    }

    fun loadTotalCount() {
        totalCount.value = database.count()
    }

    fun initData() {
        loadTotalCount()
    }

    /**
     * Removes the row only; historyList and totalCount keep their old values until the loads are
     * called again.
     */
    fun deleteHistory(entity: RingHistoryEntity) {
        database.delete(entity)
    }
}
