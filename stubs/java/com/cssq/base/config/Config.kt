// Stand-in for the maker's base SDK (com.cssq.base): the configuration the application gives it.
package com.cssq.base.config

import java.util.HashMap

interface Config {
    fun adIsInitialized(): Boolean
    fun setIsInitialized()
    fun beforeRequest(params: HashMap<String, Any>, url: String): HashMap<String, Any>
    fun beforeResponse(result: String): String
    fun requestCommonParams(params: HashMap<String, Any>): HashMap<String, Any>
    fun feedADMap(): String
    fun fullVideoADMap(): String
    fun interactionADMap(): String
    fun rewardADMap(): String
    fun splashADMap(): String
    fun pangolinId(): String
    fun showWechat(): Boolean
    fun isShowBlackAd(): Boolean
    fun isADFree(): Boolean
    fun isShowAllBlackVideo(): Boolean
}
