package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.toColor

/**
 * Identical to LinkTextStyleGray: fixed grey colour only.
 */
object LinkTextStyleGrayAlt : (SpanScope) -> Unit{
    override fun invoke(scope: SpanScope) {
        scope.run {
            color = "#8A8A8A".toColor()
        }
    }
}
