/*
 * Runs a Facebook bidding-kit auction for an interstitial and, when the Facebook bid clears the
 * configured floor, loads the ad with that bid's payload. create stores the config, builds the SDK
 * listener and the waterfall, then requests a bid token in the background. onBidTokenReady starts
 * load, whose auction callback calls initializeFBAdsWithBid. One integer state field, shared by
 * every callback, tracks progress: load resets it to 0, initializeFBAdsWithBid sets 1, an error or
 * an unusable auction sets 3, and show proceeds only in state 2. Dismissal resets it to 0 and
 * hands control back to the manager.
 */
package com.doodlemobile.helper.bidding;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.helper.InterstitialBase;
import com.doodlemobile.helper.InterstitialManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.auction.Auction;
import com.facebook.biddingkit.auction.AuctionListener;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class InterstitialFacebookBiddingAds extends InterstitialBase implements BidTokenCallback{

    private static final String TAG = "InterstitialFacebookBiddingAds";

    /**
     * Built once in create from the listener's interstitial configs and passed into every auction
     * that load starts.
     */
    protected WaterfallImpl waterfall;
    /**
     * Entry of the most recently accepted Facebook bid, reported to the auction as the winner when
     * the ad is shown.
     */
    protected WaterfallEntry winnerEntry;

    protected InterstitialAd fbBidAd;
    protected InterstitialAdListener fbBidAdListener;

    /**
     * Filled by onBidTokenReady, and needed by load to build the Facebook bidder.
     */
    protected String mFacebookBidToken;
    /**
     * Rebuilt on every load, and show reports the winner to the most recent one.
     */
    protected Auction auction;
    public InterstitialFacebookBiddingAds() {

    }

    @Override
    public void create(DAdsConfig config, int depth, DoodleAdsListener listener, InterstitialManager manager) {
        this.manager = manager;
        this.listener = listener;
        this.config = config;
        this.depth = depth;

        this.state = 0;

        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "create");

        initFacebookAdsListener();
        waterfall = FBBidderHelper.GetWaterfall(listener.getInterstitialConfigs());

        BidTokenTask task = new BidTokenTask(listener.getActivity(), this);
        // The token arrives asynchronously through onBidTokenReady, which then starts the first
        // load.
        task.execute(false, true);
    }

    @Override
    public void onBidTokenReady(String placementId, String bidToken) {
        this.mFacebookBidToken = bidToken;
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onBidTokenReady: " + bidToken );
        // A null or empty token starts no auction and leaves state at its current value.
        if (this.mFacebookBidToken != null && !this.mFacebookBidToken.equals(""))
            load();
    }

    @Override
    public boolean isAdsNeedReload() {
        // A reload is needed only when idle (0) or after a failure (3), so an ad that is loading
        // (1) or loaded (2) is left alone.
        return state == 0 || state == 3;
    }

    @Override
    public void load() {
        // With ForceBiddingEveryTime set, a new auction runs even while an ad is loading or
        // already loaded.
        if (!DoodleAds.ForceBiddingEveryTime && !isAdsNeedReload())
            return;

        if (config== null)
            return;

        // ecpm is cleared first, so an auction that finds no Facebook bid leaves the price at 0.
        config.ecpm = 0;
        state = 0;
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "FBBidding: runAuction: " + state);


        auction =
                new Auction.Builder()

                        .addBidder(FBBidderHelper.GetFacebookBidder(config, mFacebookBidToken, FacebookAdBidFormat.INTERSTITIAL))
                        .build();
        AuctionListener auctionListener = new AuctionListener() {
            @Override
            public void onAuctionCompleted(final Waterfall waterfall) {
                try {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " auctionDidCompleteWithWaterfall:" + auction + " waterfall:" + waterfall);
                    boolean isLoaded = false;
                    // This block is triggered when the auction completes
                    if(waterfall == null){
                        // A null waterfall counts as a failed load, but the manager is not told.
                        state = 3;
                        return;
                    }


                    // Only an entry named FACEBOOK_BIDDER that carries a bid is considered, and
                    // the loop stops at the first one accepted.
                    for(WaterfallEntry entry : waterfall.entries()){
                        String itemName = entry.getEntryName();
                        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " bidding result item:" + itemName);
                        final Bid bid = entry.getBid();

                        if (bid != null && "FACEBOOK_BIDDER".equals(itemName)) {
                            winnerEntry = entry;
                            // The price is divided by 100, so a price of 250 gives an ecpm of 2.5.
                            config.ecpm = (float)bid.getPrice() / 100f;
                            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " bidding result facebook price:" + bid.getPrice());
                            // The floor is the negated ecpmUpLoad: with ecpmUpLoad -2, a price of
                            // 250 (2.5) passes and 150 (1.5) is rejected.
                            if (config.ecpm > -1 * config.ecpmUpLoad) {
                                initializeFBAdsWithBid(bid);
                                isLoaded = true;
                                break;
                            }
                        }
                    }

                    // No accepted bid marks the load as failed, so isAdsNeedReload allows the next
                    // load.
                    if (isLoaded == false) {
                        state = 3;
                    }
                } catch (Exception e) {
                    // An exception here is only printed, so state may stay at 0.
                    e.printStackTrace();
                }
            }
        };

        // With a server address set, the auction runs remotely through that server; otherwise it
        // runs locally.
        if (FBBidderHelper.BiddingAwsServer != null && !FBBidderHelper.BiddingAwsServer.equals(""))
            auction.startRemoteAuction(FBBidderHelper.BiddingAwsServer, waterfall, auctionListener);
        else
            auction.startAuction(waterfall, auctionListener);

    }

    public void initializeFBAdsWithBid(Bid bid) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "initializeFBAdsWithBid");
        // Any earlier SDK ad is destroyed before a new one replaces it.
        freeAd();
        state = 1;
        this.fbBidAd = new InterstitialAd(listener.getActivity(), bid.getPlacementId());
        // The bid payload ties the SDK load to the auctioned creative, and the listener reports
        // the result back into state.
        InterstitialAd.InterstitialLoadAdConfig config = fbBidAd.buildLoadAdConfig().withAdListener(fbBidAdListener).withBid(bid.getPayload()).build();
        this.fbBidAd.loadAd(config);
    }

    @Override
    public boolean show() {
        // Showing needs a live SDK object, state 2 and the SDK's own loaded flag.
        if (fbBidAd != null && state == 2 && fbBidAd.isAdLoaded() ) {

            try{

                if (fbBidAd.isAdInvalidated()) {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show interstitial failed invalidated, facebook" + depth);
                    // State is reset to 0 so that load's reload check passes and a fresh auction
                    // starts.
                    state = 0;
                    load();
                    return false;
                } else {
                    // The winner is reported to the auction before the ad is displayed.
                    auction.notifyDisplayWinner(winnerEntry);
                    fbBidAd.show();
                }
            }
            catch(IllegalStateException e)
            {
                // After an IllegalStateException the method still clears show-on-loaded and
                // returns true.
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "facebook" + depth + " show error on show()");
            }

            if (manager != null)
                manager.clearShowOnLoaded();

            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show interstitial success facebook" + depth);

            return true;

        } else {
            return false;
        }
    }

    @Override
    public boolean isLoaded() {
        return state == 2;
    }

    void initFacebookAdsListener() {
        fbBidAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialDismissed facebook" + depth);
                // A dismissed ad is spent, so state 0 lets the next load run.
                state = 0;

                if (manager != null) {
                    manager.onInterstitialAdClosed();
                }

                reloadAllHigherPriorityAds();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // State 3 marks the failure, and the manager is given the ad type, error code and
                // depth.
                state = 3;
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "result LoadFbAd" + depth + " failed! error_code=" + error.getErrorCode() + " " + error.getErrorMessage());
                if (manager!=null)
                    manager.onAdLoadFailed(AdsType.FacebookBidder, error.getErrorCode(), depth);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialLoaded facebook" + depth);
                onInterstitialLoaded();
                // After the loaded handling, the manager is asked whether a show was waiting for
                // this depth.
                if (manager!=null) manager.checkShowOnLoaded(depth);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
    }

    private void freeAd() {
        if (this.fbBidAd != null) {
            // The reference is cleared so show's null check rejects the destroyed ad.
            this.fbBidAd.destroy();
            this.fbBidAd = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        freeAd();
    }

}
