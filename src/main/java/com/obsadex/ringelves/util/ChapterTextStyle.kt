/*
 * Span style that only sets text color #333333, like PlainConjunctionStyle.
 */
package com.obsadex.ringelves.util

import unnamed.SpanScope
import unnamed.toColor

internal object ChapterTextStyle: Function1<SpanScope, Unit> {
    override fun invoke(scope: SpanScope) {
        scope.color("#333333".toColor())
    }
}
