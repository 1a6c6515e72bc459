// Stand-in for the maker's ad SDK (com.cssq.ad): the ad configuration type. No ad is shown here.
package com.cssq.ad.config

class AdConfig
