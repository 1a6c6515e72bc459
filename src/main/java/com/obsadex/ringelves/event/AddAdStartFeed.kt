package com.obsadex.ringelves.event

/**
 * Feed ads are shown again.
 */
class AddAdStartFeed
