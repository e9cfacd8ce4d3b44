/* Stand-in for Facebook's SDK (ads, bidding and app events are not rebuilt here): it loads no ad and sends nothing. */
package com.facebook.biddingkit.auction;

import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

/** An auction with no bid: the listener gets the waterfall back unchanged. */
public class Auction {
    public static class Builder {
        public Builder addBidder(Bidder bidder) {
            return this;
        }

        public Auction build() {
            return new Auction();
        }
    }

    public void startAuction(Waterfall waterfall, AuctionListener listener) {
        listener.onAuctionCompleted(waterfall);
    }

    public void startRemoteAuction(String server, Waterfall waterfall, AuctionListener listener) {
        listener.onAuctionCompleted(waterfall);
    }

    public void notifyDisplayWinner(WaterfallEntry entry) {
    }
}
