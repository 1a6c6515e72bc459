/*
 * Fetches video categories and paged video lists from the repository in viewModelScope and
 * publishes them through two LiveData fields. Each page becomes typed items, 1 for a video and 2
 * for an ad slot, with an ad slot after every adInterval-th video unless ProjectConfig turns ads
 * off. videoCounter is shared state: page 1 resets it, convertVideos advances it, and
 * filterAndAddAds resets it after rebuilding the ads over a whole list.
 */
package com.obsadex.ringelves.ui.videoringtone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obsadex.ringelves.repository.bean.ColsBean
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import kotlinx.coroutines.launch
import unnamed.RingtoneRepository
import unnamed.VipTypeChecker
import unnamed.handleFailure
import unnamed.onSuccess

class VideoRingtoneListViewModel : BaseViewModel<RingtoneRepository>() {

    /**
     * Position, starting at 1, of the next video to convert.
     */
    private var videoCounter = 1
    /**
     * Read once when the view model is created; the result is 4 whether or not VipTypeChecker
     * reports VIP.
     */
    private var adInterval = if (VipTypeChecker.isVip()) {
        4
    } else {
        4
    }

    // 分类数据
    val categoryLiveData = MutableLiveData<List<ColsBean>>()

    // 视频列表数据（包含广告位）
    val videoListLiveData = MutableLiveData<List<VideoMultiItem>>()

    /**
     * 获取视频分类
     */
    fun loadVideoCategory() {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>()
            val result = repository.getVideoCategory(map)
            result.onSuccess {
                it.data?.cols?.let { cols ->
                    categoryLiveData.value = cols
                }
            }.handleFailure()
        }
    }

    /**
     * 获取视频列表（直接转换为多类型数据）
     */
    fun loadVideoList(categoryId: String, page: Int) {
        viewModelScope.launch {
            // A first page restarts numbering, so ad slots again follow the 4th, 8th and later
            // videos of the new list.
            if (page == 1) {
                videoCounter=1
            }
            val map = hashMapOf<String, Any>()
            map["id"] = categoryId
            map["page"] = page
            map["pageSize"] = 20

            val result = repository.getVideoList(map)
            result.onSuccess {
                // Sets the value to this page's items only; null data yields an empty list.
                videoListLiveData.value = convertVideos(it.data?.toMutableList())
            }.handleFailure()
        }
    }

    /**
     * 将整个列表数据转换为多类型列表，并插入广告位
     */
    private fun convertVideos(videos: List<VideoBean>?): List<VideoMultiItem> {
        val items = mutableListOf<VideoMultiItem>()
        videos?.forEachIndexed { index, videoBean ->
            // 1. 先添加视频项
            items.add(VideoMultiItem(videoBean, 1))

            // 2. 每 adInterval 个视频后插入一个广告位
            if (videoCounter % adInterval == 0&&!ProjectConfig.config.isADFree()&&!ProjectConfig.removeAdFeed) {
                // This ad slot reuses the preceding video's bean with item type 2.
                items.add(VideoMultiItem(videoBean, 2))
            }
            // videoCounter counts the videos shown across loads, so ad slots stay every adInterval
            // videos over page boundaries. With adInterval 4, an ad follows the 4th, 8th and 12th
            // video.
            videoCounter++
        }
        return items
    }


    /**
     * 过滤掉已有的广告位，然后重新插入新的广告位
     */
    fun filterAndAddAds(data: List<VideoMultiItem>): List<VideoMultiItem> {
        val newItems = mutableListOf<VideoMultiItem>()
        var videoCount = 1
        // Existing type-2 items are dropped first, so repeated calls do not stack ad slots.
        data.filter { it.itemType == 1 }.forEachIndexed { index, videoItem ->
            newItems.add(videoItem)
            if (videoCount % adInterval == 0&&!ProjectConfig.config.isADFree()&&!ProjectConfig.removeAdFeed) {
                // Here the ad slot carries a null bean, unlike in convertVideos.
                newItems.add(VideoMultiItem(null, 2))
            }
            videoCount++
        }

        // Leaves videoCounter at the count after the last kept video, so the next convertVideos
        // call continues the same ad spacing.
        videoCounter=videoCount
        return newItems
    }
}
