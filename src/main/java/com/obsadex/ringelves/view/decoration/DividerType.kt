/*
 * Chooses how DefaultDecoration places its gaps.
 */
package com.obsadex.ringelves.view.decoration

enum class DividerType { HORIZONTAL, VERTICAL, GRID }
