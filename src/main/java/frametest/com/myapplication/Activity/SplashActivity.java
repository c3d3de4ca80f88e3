/*
 * Runs the splash screen. When online, it fetches an app config and a radio station list in
 * parallel, stores the stations in the local database, then opens MainActivity and finishes. If
 * the device is offline or a request fails, it shows an alert; alertinterface, the alert's
 * callback, repeats the same connectivity check. The app_name string resource decides which config
 * endpoint is called and which messaging topic is subscribed. Results pass from the network
 * callback to the Loding task through the homeModel and musicRadioList fields.
 */
package frametest.com.myapplication.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import frametest.com.myapplication.ApiNetworking.ApiClient;
import frametest.com.myapplication.ApiNetworking.ApiInterface;
import frametest.com.myapplication.ControllView.AlertInterface;
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.ControllView.MusicModel.MusicRadioList;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.MusicDb;
import frametest.com.myapplication.R;
import frametest.com.myapplication.Utility.UtilityClass;
import frametest.com.myapplication.app.AppConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements AlertInterface {
  private MusicRadioList musicRadioList;
  private HomeModel homeModel;
  private UtilityClass utility;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.splash_activity);
    utility = new UtilityClass(this);
    if(utility.checkInternetConnection()) {
      setUpData();
    }else{
      utility.sweetAlert(this,"");
    }
    // Runs whether or not the device is online.
    registerTopic() ;
  }

  /**
   * Checks run in order, so the first match wins. contains() is case-sensitive, so only a
   * lowercase "mahabharat" or "bhojpurimix" matches. The mahabharat branch and the fallback
   * subscribe to the same topic as the first branch.
   */
  public void registerTopic() {
    if(getString(R.string.app_name).equalsIgnoreCase("Jai Shree Krishna")){
      FirebaseMessaging.getInstance().subscribeToTopic("Ramayana_new");
    }else if(getString(R.string.app_name).contains("Ramayana")){
      FirebaseMessaging.getInstance().subscribeToTopic("Ramayana_new2");
    }else if(getString(R.string.app_name).contains("bhojpurimix")){
      FirebaseMessaging.getInstance().subscribeToTopic("bhojpurimix");
    }else if(getString(R.string.app_name).contains("mahabharat")){
      FirebaseMessaging.getInstance().subscribeToTopic("Ramayana_new");
    }else{
      FirebaseMessaging.getInstance().subscribeToTopic("Ramayana_new");
    }

  }

  @SuppressLint("CheckResult")
  private void setUpData() {
    ApiInterface apiInterface = ApiClient.getClientGithub().create(ApiInterface.class);
    List<Observable<?>> requests = new ArrayList<>();
    // The "Ramayana" substring test runs before the exact-name tests, so any name containing it
    // uses getAppConfig. Names that match no branch fall through to the Bhojpuri config.
    if(getString(R.string.app_name).contains("Ramayana")) {
      requests.add(apiInterface.getAppConfig());
    }else if(getString(R.string.app_name).equalsIgnoreCase("Jai Shree Krishna")) {
      requests.add(apiInterface.getAppConfig());
    }else if(getString(R.string.app_name).equalsIgnoreCase("mahabharat")){
      requests.add(apiInterface.getAppConfigMahabharat());
    }else if(getString(R.string.app_name).equalsIgnoreCase("Jai Ganga Maiya")){
      requests.add(apiInterface.getAppConfigJaiGangaMaiya());
    }else {
      requests.add(apiInterface.getAppConfigBhojpuri());
    }
    requests.add(apiInterface.getRadio("hindi_radio.json"));
    // The combiner returns the raw Object[] with one element per request, in the order they were
    // added.
    Observable.zip(requests, args -> args).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
      try {
        // Results are sorted by type, not position: a HomeModel becomes the config, and any other
        // element is cast to MusicRadioList.
        for (int i = 0; i < result.length; i++) {
          if (result[i] instanceof HomeModel) {
            homeModel = (HomeModel) result[i];
          } else {
            musicRadioList = (MusicRadioList) result[i];
          }
        }
        // Starts the database step only after both fields have been set.
        new Loding().execute();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }, throwable -> utility.sweetAlert(this,""));
  }

  /**
   * Called from the alert, so the user can retry without restarting the screen.
   */
  @Override public void alertinterface() {
   if(utility.checkInternetConnection()) {
     setUpData();
   }else{
     utility.sweetAlert(this,"");
   }

  }


  @SuppressLint("StaticFieldLeak")
  private class Loding extends AsyncTask<String, Void, List<String>> {

    @Override protected List<String> doInBackground(String... strings) {
      // Runs before the count check below. Stations are inserted only when a radio list arrived
      // and getCategories then returns no rows.
      DatabaseClient.getInstance(getBaseContext()).getAppDatabase().musicDao().deleted();
      if (musicRadioList != null
          && DatabaseClient.getInstance(getBaseContext()).getAppDatabase().musicDao()
          .getCategories().size() == 0) {
        for (int i = 0; i < musicRadioList.getRadioList().size(); i++) {
          MusicDb musicDb = new MusicDb();
          // Every station row gets the same fixed bit rate.
          musicDb.setBitRate(656);
          musicDb.setTitle(musicRadioList.getRadioList().get(i).getName());
          musicDb.setCat(musicRadioList.getRadioList().get(i).getCat());
          musicDb.setFeedUrl(musicRadioList.getRadioList().get(i).getUrl());
          musicDb.setThumbnail(musicRadioList.getRadioList().get(i).getImage());
          musicDb.setTitleHindi(musicRadioList.getRadioList().get(i).getName_h());
          DatabaseClient.getInstance(getBaseContext()).getAppDatabase().musicDao().insert(musicDb);
        }
      }
      // The result is ignored by onPostExecute.
      return null;
    }

    @Override protected void onPostExecute(List<String> s) {
      // Wraps the single config in a list so it can travel as a parcelable array-list extra.
      List<HomeModel> list = new ArrayList<>();
      list.add(homeModel);
      String user_dataTitle = "";
      String user_dataId = "";
      String user_dataImage = "";
      // If the launch intent has no extras, getExtras() returns null and the catch leaves all
      // three values as empty strings. A missing key yields null instead.
      try {
        user_dataTitle = getIntent().getExtras().getString("DATA_TITLE");
        user_dataImage = getIntent().getExtras().getString("DATA_IMAGE");
        user_dataId = getIntent().getExtras().getString("DATA_ID");
      } catch (Exception e) {
        e.getMessage();
      }
      Intent intent = new Intent(SplashActivity.this, MainActivity.class);
      intent.putExtra("DATA_TITLE", user_dataTitle);
      intent.putExtra("DATA_IMAGE", user_dataImage);
      intent.putExtra("DATA_ID", user_dataId);
      intent.putParcelableArrayListExtra(AppConstants.FATCH_DATA, (ArrayList<? extends Parcelable>) list);
      startActivity(intent);
      // Finishing removes the splash from the back stack, so Back does not return to it.
      finish();
    }
  }
}
