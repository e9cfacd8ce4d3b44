/* Stand-in for Facebook's SDK (ads, bidding and app events are not rebuilt here): it loads no ad and sends nothing. */
package com.facebook.biddingkit.waterfall;

import com.facebook.biddingkit.gen.Bid;

public interface WaterfallEntry {
    Bid getBid();
    String getEntryName();
}
