// Stand-in for the maker's start-up library (com.cssq.startover_lib): the steps of the home
// screen's start-up chain.
package com.cssq.startover_lib.taskchain

enum class TaskType { INTERSTITIAL_1, INTERSTITIAL_2, INTERSTITIAL_3, CUSTOM_1, CUSTOM_2, PRIVACY, RED_PACKET }
