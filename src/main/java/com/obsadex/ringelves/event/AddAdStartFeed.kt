package com.obsadex.ringelves.event

/**
 * Feed ads may show again in the lists.
 */
class AddAdStartFeed
