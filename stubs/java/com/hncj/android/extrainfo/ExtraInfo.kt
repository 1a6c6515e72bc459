// Stand-in for the maker's extra-info SDK (com.hncj.android.extrainfo): a loaded notice and the
// page it links to.
package com.hncj.android.extrainfo

data class ExtraInfo(val link: String?)
