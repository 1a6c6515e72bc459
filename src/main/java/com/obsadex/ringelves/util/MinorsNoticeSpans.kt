/*
 * Shows the minors notice as a single appended paragraph in fixed grey, with no links.
 */
package com.obsadex.ringelves.util

import unnamed.ColorUtils
import unnamed.SpanScope
import unnamed.plus

internal object MinorsNoticeSpans : Function1<SpanScope, Unit> {
    override fun invoke(span: SpanScope) {
        span.plus("      我们非常重视您的个人信息和隐私保护。我们将通过相关用户隐私协议帮助您了解我们处理您个人信息的详情，以及您所享有的权利。如果您未满14周岁，请在您监护人的陪同下阅读前述内容，并征得监护人同意后使用我们的产品与服务。", MinorsNoticePlainStyle)
    }

    /**
     * Only sets the text colour, so this text adds no click behaviour.
     */
    internal object MinorsNoticePlainStyle : Function1<SpanScope, Unit> {
        override fun invoke(span: SpanScope) {
            span.style(color = ColorUtils.parseColor("#999999"))
        }
    }


}
