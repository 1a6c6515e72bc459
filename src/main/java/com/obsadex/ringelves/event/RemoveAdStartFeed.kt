package com.obsadex.ringelves.event

/**
 * Feed ads are taken away.
 */
class RemoveAdStartFeed
