/* Stand-in for Facebook's SDK (ads, bidding and app events are not rebuilt here): it loads no ad and sends nothing. */
package com.facebook.ads;

public interface Ad {
}
