/*
 * Loads scenes through the repository into two LiveData values, one for the whole list and one for
 * a single scene. Each load runs in `viewModelScope`. A value is posted only on success; failures
 * go to `handleFailure`.
 */
package com.obsadex.ringelves.ui.district.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.SceneListBean
import kotlinx.coroutines.launch
import unnamed.RingtoneRepository
import unnamed.handleFailure
import unnamed.onSuccess

/**
 * The scenes, all in one list, and one scene by its id.
 */
class SceneViewModel : BaseViewModel<RingtoneRepository>() {

    /**
     * Written only inside this class; callers get it read-only through `getSceneList`.
     */
    private val sceneList = MutableLiveData<List<SceneListBean>>()
    private val scene = MutableLiveData<SceneListBean>()

    fun getSceneList(): LiveData<List<SceneListBean>> = sceneList

    fun getScene(): LiveData<SceneListBean> = scene

    fun loadScene(id: Int) {
        viewModelScope.launch {
            // On success, `scene` is replaced by the loaded scene, which observers such as the
            // details screen redraw from.
            repository.getSceneById(hashMapOf("id" to id)).onSuccess { scene.value = it }.handleFailure()
        }
    }

    fun loadSceneList() {
        viewModelScope.launch {
            repository.getScenes(hashMapOf()).onSuccess {
                // A null list from the server is posted as an empty list.
                sceneList.value = it.list.orEmpty()
            }.handleFailure()
        }
    }
}
