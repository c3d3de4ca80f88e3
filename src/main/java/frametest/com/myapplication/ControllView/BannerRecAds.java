package frametest.com.myapplication.ControllView;

import frametest.com.myapplication.Utility.AppAdsModel;

/**
 * Feed file of an BannerRecAds row; its own type tells MainAdapter which section to build.
 */
public class BannerRecAds extends AppAdsModel {
}
