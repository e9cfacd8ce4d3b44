/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper.bidding;

import com.doodlemobile.helper.DAdsConfig;
import com.facebook.biddingkit.auction.Bidder;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FBBidderHelper {
    public static String BiddingAwsServer = null;

    public static Bidder GetFacebookBidder(DAdsConfig config, String bidToken, FacebookAdBidFormat format) {
        return new Bidder();
    }

    public static WaterfallImpl GetWaterfall(DAdsConfig[] configs) {
        return new WaterfallImpl();
    }
}
