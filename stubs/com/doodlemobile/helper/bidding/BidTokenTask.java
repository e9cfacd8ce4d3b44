/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper.bidding;

import android.content.Context;

/** Hands no bid token: without one the bidding classes start no auction. */
public class BidTokenTask {
    private final BidTokenCallback callback;

    public BidTokenTask(Context context, BidTokenCallback callback) {
        this.callback = callback;
    }

    public void execute(Boolean... flags) {
        callback.onBidTokenReady(null, null);
    }
}
