/*
 * One agreement row: an icon of any type and its text. @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.obsadex.ringelves.ui.main

import androidx.annotation.Keep

@Keep
data class AgreementModel(
    val icon: Any,
    val content: String
)
