package frametest.com.myapplication.Sponcered;

import frametest.com.myapplication.Utility.AppAdsModel;

/**
 * Feed file of a sponsored-apps row.
 */
public class SponceredModel extends AppAdsModel {
}
