/*
 * Sets the span color to #333333 and changes nothing else on it.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.toColor

internal object PlainConjunctionStyle : Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        scope.color("#333333".toColor())
    }
}
