/*
 * Stateless span style whose only effect is setting the span color to #8A8A8A.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.toColor

object LinkTextStyleGray : (SpanScope) -> Unit{
    override fun invoke(scope: SpanScope) {
        scope.run {
            color = "#8A8A8A".toColor()
        }
    }
}
