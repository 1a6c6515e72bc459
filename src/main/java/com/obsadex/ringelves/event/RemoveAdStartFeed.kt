package com.obsadex.ringelves.event

/**
 * Feed ads are removed from the lists (e.g. after becoming a member).
 */
class RemoveAdStartFeed
