// Stand-in for the maker's start-up library (com.cssq.startover_lib): the ids of the app's entry
// in the maker's extra-info service.
package com.cssq.startover_lib

interface ConfigProvider {
    fun getExtraInfoId(): String
    fun getExtraInfoKey(): String
}
