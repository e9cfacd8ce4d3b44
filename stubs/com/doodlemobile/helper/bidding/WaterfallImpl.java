/* Stand-in for the Doodle ads SDK, which no registry serves: no ad is ever loaded or ready. */
package com.doodlemobile.helper.bidding;

import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.ArrayList;
import java.util.List;

public class WaterfallImpl implements Waterfall {
    private final List<WaterfallEntry> entries = new ArrayList<WaterfallEntry>();

    @Override
    public Iterable<WaterfallEntry> entries() {
        return entries;
    }
}
