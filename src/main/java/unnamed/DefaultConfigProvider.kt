package unnamed

import com.cssq.startover_lib.ConfigProvider

/**
 * This build's entry in the maker's extra-info service.
 */
class DefaultConfigProvider : ConfigProvider {
    /**
     * Both values are constants returned as they are, nothing is read at run time.
     */
    override fun getExtraInfoId(): String = "YOUR_EXTRA_INFO_ID"
    override fun getExtraInfoKey(): String = "YOUR_EXTRA_INFO_KEY"
}
