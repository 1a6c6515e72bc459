/*
 * Sets text color #FF36383E on the connective between the two links.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.toColor

internal object DarkConjunctionStyle : Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        scope.color("#FF36383E".toColor())
    }
}
