/*
 * Runs a Facebook bidding-kit auction for a rewarded video and loads the ad with the winning bid's
 * payload when it clears the configured floor. init stores the config, builds the SDK listener and
 * waterfall, and requests a bid token; onBidTokenReady starts load, whose auction callback calls
 * initializeFBAdsWithBid. A state field follows the same steps as the interstitial version, but
 * here onAdLoaded itself sets state 2 and tells the listener the video is ready. show announces
 * the start to the listener, and on close the listener is told whether the video was skipped or
 * watched to the end, based on the isSkipped flag.
 */
package com.doodlemobile.helper.bidding;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.helper.VideoAdsBase;
import com.doodlemobile.helper.VideoAdsManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.biddingkit.auction.Auction;
import com.facebook.biddingkit.auction.AuctionListener;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class VideoFacebookBiddingAds extends VideoAdsBase implements BidTokenCallback {

    private static final String TAG = "VideoFacebookBiddingAds";

    protected WaterfallImpl waterfall;
    protected WaterfallEntry winnerEntry;

    protected RewardedVideoAd fbBidAd;
    protected RewardedVideoAdListener fbBidAdListener;

    protected String mFacebookBidToken;
    protected Auction auction;

    /**
     * Reset to true on every show and set to false only by onRewardedVideoCompleted, so it decides
     * whether a close is reported as skipped or closed.
     */
    private boolean isSkipped = true;
    /**
     * 0 idle or needs reload, 1 loading, 2 loaded, 3 failed.
     */
    protected int state = 0;
    public VideoFacebookBiddingAds() {
    }

    @Override
    public void init(DAdsConfig adsConfig, int depth, VideoAdsManager manager, DoodleAdsListener listener) {
        this.manager = manager;
        this.listener = listener;
        this.config = adsConfig;
        this.depth = depth;
        this.state = 0;

        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "create ");
        initFacebookAdsListener();
        // Built once from the listener's video configs and reused by every auction.
        waterfall = FBBidderHelper.GetWaterfall(listener.getVideoAdsConfigs());

        BidTokenTask task = new BidTokenTask(listener.getActivity(), this);
        task.execute(false, true);
    }

    @Override
    public void onBidTokenReady(String placementId, String bidToken) {
        this.mFacebookBidToken = bidToken;
        // A null or empty token starts no auction.
        if (this.mFacebookBidToken != null && !this.mFacebookBidToken.equals(""))
            load();
    }

    @Override
    public void load() {
        // Unless ForceBiddingEveryTime is set, an auction runs only from state 0 or 3.
        if (!DoodleAds.ForceBiddingEveryTime && !isAdsNeedReload())
            return;

        if (config== null)
            return;

        // ecpm is cleared so that an auction without a usable Facebook bid reports a price of 0.
        config.ecpm = 0;
        state = 0;
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " runAuction: " + state);

        auction =
                new Auction.Builder()
                        .addBidder(FBBidderHelper.GetFacebookBidder(config,  mFacebookBidToken, FacebookAdBidFormat.REWARDED_VIDEO))
                        .build();

        AuctionListener auctionListener = new AuctionListener() {
            @Override
            public void onAuctionCompleted(final Waterfall waterfall) {
                try {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "auctionDidCompleteWithWaterfall");
                    boolean isLoaded = false;
                    // This block is triggered when the auction completes
                    if(waterfall == null){
                        // A null waterfall counts as a failed load, with no listener or manager
                        // notice.
                        state = 3;
                        return;
                    }

                    for(WaterfallEntry entry : waterfall.entries()){
                        String itemName = entry.getEntryName();
                        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " bidding result item:" + itemName);
                        final Bid bid = entry.getBid();

                        // Only a FACEBOOK_BIDDER entry with a bid is considered, and the loop
                        // stops at the first accepted bid.
                        if (bid != null && "FACEBOOK_BIDDER".equals(itemName)) {
                            winnerEntry = entry;
                            // For example, a price of 400 gives an ecpm of 4.0.
                            config.ecpm = (float)bid.getPrice() / 100f;
                            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " bidding result facebook price:" + bid.getPrice());
                            // The floor is the negated ecpmUpLoad, so with ecpmUpLoad -5 the price
                            // of 400 (4.0) is rejected and state ends at 3.
                            if (config.ecpm > -1 * config.ecpmUpLoad) {
                                initializeFBAdsWithBid(bid);
                                isLoaded = true;
                                break;
                            }
                        }
                    }

                    if (isLoaded == false) {
                        state = 3;
                    }
                } catch (Exception e) {
                    // An exception is only printed, so state may stay at 0.
                    e.printStackTrace();
                }
            }
        };

        // With a server address set, the auction runs through that server; otherwise it runs
        // locally.
        if (FBBidderHelper.BiddingAwsServer != null && !FBBidderHelper.BiddingAwsServer.equals(""))
            auction.startRemoteAuction(FBBidderHelper.BiddingAwsServer, waterfall, auctionListener);
        else
            auction.startAuction(waterfall, auctionListener);
    }

    public void initializeFBAdsWithBid(Bid bid) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "initializeFBAdsWithBid");
        // Any earlier SDK ad is destroyed before the new one is created.
        freeAd();
        state = 1;
        this.fbBidAd = new RewardedVideoAd(listener.getActivity(), bid.getPlacementId());

        // The bid payload ties this SDK load to the auctioned creative, and the listener drives
        // state from here.
        RewardedVideoAd.RewardedVideoLoadAdConfig config = fbBidAd.buildLoadAdConfig().withAdListener(fbBidAdListener).withBid(bid.getPayload()).build();

        this.fbBidAd.loadAd(config);
    }


    @Override
    public boolean show() {
        // Showing needs a live SDK object, state 2 and the SDK's loaded flag.
        if (fbBidAd != null && state == 2 && fbBidAd.isAdLoaded()) {

            try{
                if (fbBidAd.isAdInvalidated()) {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show interstitial failed invalidated, facebook" + depth);
                    // State 0 lets load's reload check pass, so a fresh auction replaces the
                    // invalidated ad.
                    state = 0;
                    load();
                    return false;
                }
                else {
                    auction.notifyDisplayWinner(winnerEntry);
                    if(listener != null) {
                        listener.onVideoShowStart(AdsType.FacebookBidder);
                    }
                    // The flag is set before show so that a close without the completion callback
                    // counts as skipped.
                    isSkipped = true;
                    this.fbBidAd.show();
                }

            }
            catch(IllegalStateException e)
            {
                // An IllegalStateException from show() is logged and the announced show is closed as skipped.
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "facebook" + depth + " show error on show()");
                // State 0 lets the next load run, and the method still returns true.
                state = 0;
                if (listener != null) {
                    listener.onVideoAdsSkipped(AdsType.FacebookBidder);
                }
            }

            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show interstitial success facebook" + depth);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isLoaded() {
        try {
            // The SDK object is checked directly and state is not consulted, so this can disagree
            // with show's state 2 condition; any exception gives false.
            return fbBidAd != null && fbBidAd.isAdLoaded() && !fbBidAd.isAdInvalidated();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void destroy() {
        // Only the SDK ad is released; no base-class destroy is called here.
        freeAd();
    }

    void initFacebookAdsListener() {
        fbBidAdListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth+ " onRewardedVideoCompleted");
                // Marks the video as watched to the end, so the coming close is reported as closed
                // rather than skipped.
                isSkipped = false;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth+ " onLoggingImpression");
            }

            @Override
            public void onRewardedVideoClosed() {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth+ " onRewardedVideoClosed");
                // A closed video is spent, so state 0 lets the next load run.
                state = 0;

                if(listener != null) {
                    if (isSkipped) {
                        listener.onVideoAdsSkipped(AdsType.FacebookBidder);
                    } else {
                        listener.onVideoAdsClosed(AdsType.FacebookBidder);
                    }
                }
                reloadAllHigherPriorityAds();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth+ " onError：" );
                // State 3 is set even for a null error, but the load failure is only reported when
                // an error object is present.
                state = 3;
                if (error != null)
                {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth+ " onError：code=" + error.getErrorCode() + "  msg=" + error.getErrorMessage());
                }

                if (error != null)
                    onLoadFailed(AdsType.FacebookBidder, error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth + " onAdLoaded");
                 // Loaded state is set here, so show can proceed.
                 state = 2;

                if(listener != null) {
                    listener.onVideoAdsReady(AdsType.FacebookBidder);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth + " onAdClicked");
            }
        };

    }


    private void freeAd() {
        if (this.fbBidAd != null) {
            this.fbBidAd.destroy();
            // The reference is cleared so that show and isLoaded treat the ad as absent.
            this.fbBidAd = null;
        }
     }
}
