// Stand-in for the maker's extra-info SDK (com.hncj.android.extrainfo): the view a remote notice
// (e.g. the filing number) would be shown in. No remote extra info is loaded here.
package com.hncj.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ExtraInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
