/*
 * Declares the HTTP GET endpoints that Retrofit turns into request objects for train, station,
 * PNR, seat, fare and prediction lookups. Methods returning Single are adapted through the RxJava2
 * call adapter that RetrofitClient registers, while Call methods need execute or enqueue by the
 * caller. Bodies come back as a Gson JsonObject tree, a model class, or a raw ResponseBody, so the
 * tree forms are parsed elsewhere. Some paths take the key as an {ApiKey}-style parameter; the
 * rest carry a fixed key segment in the path text.
 */
package com.IxroRa.app.Retrofit;

import io.reactivex.Single;

import android.support.annotation.Keep;

import okhttp3.ResponseBody;

import com.IxroRa.app.model.CoachListResponse;
import com.IxroRa.app.model.TrainListResponse;
import com.IxroRa.app.model.TrainResponse;
import com.IxroRa.app.model.TrainStatusResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

@Keep
public interface ApiServices {


  /**
   * Raw ResponseBody: no converter runs, and the subscriber must read and close the body.
   */
  @GET("api/v2/SpecialTrains/apikey/{ApiKey}")
  Single<ResponseBody> getSpecialTrain(@Path("ApiKey") String ApiKey);


  @GET("api/v2/CancelledTrains/apikey/{ApiKey}/Date/{date}")
  Call<TrainListResponse> getCancelledTrain(@Path("ApiKey") String ApiKey, @Path("date") String date);

  @GET("api/v2/CoachLayout/apikey/{ApiKey}/TrainNumber/{TrainNumber}")
  Call<CoachListResponse> getCoachPosition(@Path("ApiKey") String ApiKey, @Path("TrainNumber") String TrainNumber);

  /**
   * A leading slash makes Retrofit resolve this path from the host root, dropping any path part of
   * the base URL; the same holds for getApi.
   */
  @GET("/v2/arrivals/station/{stationCode}/hours/4/apikey/YOUR_RAILWAY_API_KEY/")
  Call<TrainStatusResponse> getLiveStation(@Path("stationCode") String stationCode);


  @GET("api/v2/RescheduledTrains/apikey/{ApiKey}/Date/{date}")
  Call<TrainResponse> getReschduleTRain(@Path("ApiKey") String ApiKey, @Path("date") String date);



  @GET("/trainkt/api/get_api_key/param/indianrailapi")
  Call<ResponseBody> getApi();

  @GET("v2/pnr-status/pnr/{pnr}/apikey/YOUR_RAILWAY_API_KEY/")
  Call<ResponseBody> getPnrStatus(@Path("pnr") String pnr);

  @GET("v2/name-number/train/{number}/apikey/YOUR_RAILWAY_API_KEY/")
  Call<ResponseBody> getTraindetails_few(@Path("number") String number);

  @GET("api/v2/PNRCheck/apikey/{api}/PNRNumber/{pnr}/Route/1/")
  Call<JsonObject> getPnrStatusFromindianrailapi(@Path("api") String api, @Path("pnr") String pnr);


  @GET("offline_details.csv")
  @Streaming
  Single<Response<ResponseBody>> downloadFile();

  @GET("v2/between/source/{source}/dest/{dest}/date/{date}/apikey/YOUR_RAILWAY_API_KEY/")
  Call<JsonObject> getAvailableTrains(@Path("source") String source, @Path("dest") String dest, @Path("date") String date);

 //using for Rx android library
  @GET("v2/between/source/{source}/dest/{dest}/date/{date}/apikey/YOUR_RAILWAY_API_KEY/")
  Single<JsonObject> getAvailableTrainsforRx(@Path("source") String source, @Path("dest") String dest, @Path("date") String date);

  @GET("api/v2/TrainBetweenStation/apikey/YOUR_INDIAN_RAIL_API_KEY/From/{source}/To/{dest}")
  Single<JsonObject> getAvailableTrainsforRxIndianRailway(@Path("source") String source, @Path("dest") String dest);


  @GET("v2/check-seat/train/{train_number}/source/{stn_code}/dest/{dest_code}/date/{date}/pref/{class_code}/quota/{quota_code}/apikey/YOUR_RAILWAY_API_KEY/")
  Call<JsonObject> getSeatAvailabilty(
      @Path("train_number") String trainNumber, @Path("stn_code") String source, @Path("dest_code") String dest
      , @Path("date") String date, @Path("class_code") String pref, @Path("quota_code") String quota);

    //using for Rx android library
  @GET("v2/check-seat/train/{train_number}/source/{stn_code}/dest/{dest_code}/date/{date}/pref/{class_code}/quota/{quota_code}/apikey/YOUR_RAILWAY_API_KEY/")
  Single<JsonObject> getSeatAvailabiltyRx(
      @Path("train_number") String trainNumber, @Path("stn_code") String source, @Path("dest_code") String dest
      , @Path("date") String date, @Path("class_code") String pref, @Path("quota_code") String quota);

  /**
   * Path values bind by name, not by position, so the argument order here can differ from the
   * order of segments in the URL.
   */
  @GET("v2/fare/train/{trainNo}/source/{source}/dest/{dest}/age/{age}/pref/{class_code}/quota/{quota_code}/date/{date}/apikey/YOUR_RAILWAY_API_KEY/")
  Single<JsonObject> getPrice(@Path("source") String source, @Path("dest") String dest, @Path("age") String age,
                         @Path("trainNo") String trainno, @Path("class_code") String class_code, @Path("quota_code") String quota_code,
                         @Path("date") String date);

  @GET("trainkt/api/get_prediction/date/{date}/wt_list_no/{wlNO}/type/{type}/class/{class}")
  Single<JsonObject> getPridiction(@Path("date") String date, @Path("wlNO") String wlno, @Path("type") String type,
                              @Path("class") String classtype);

  @GET("v2/live/train/{trainNumber}/date/{date}/apikey/YOUR_RAILWAY_API_KEY/")
  Call<JsonObject> getLiveTrack(@Path("date") String date, @Path("trainNumber") String trainNumber);

  @GET("v2/route/train/{number}/apikey/YOUR_RAILWAY_API_KEY/")
  Single<JsonObject> getTraindetails(@Path("number") String number);

  @GET("api/v2/TrainInformation/apikey/{ApiKey}/TrainNumber/{TrainNumber}/")
  Call<JsonObject> getTrainDetailsByTrainNumber(@Path("ApiKey") String ApiKey, @Path("TrainNumber") String TrainNumber);

  /**
   * Each {word} value is URL-encoded by Retrofit before substitution, so names with spaces are
   * sent as escaped path segments.
   */
  @GET("v2/suggest-train/train/{word}/apikey/YOUR_RAILWAY_API_KEY/")
  Call<JsonObject> getTrainName(@Path("word") String name);

  @GET("v2/suggest-station/name/{word}/apikey/YOUR_RAILWAY_API_KEY/")
  Call<JsonObject> getstationName(@Path("word") String name);

  @GET("v2/code-to-name/code/{word}/apikey/YOUR_RAILWAY_API_KEY/")
  Call<JsonObject> getstationNamebycode(@Path("word") String name);


}
