/*
 * Builds Retrofit instances for four base URLs read from string resources, all sharing one lazily
 * created OkHttpClient. The first factory called decides the client's timeouts:
 * createDefaultService creates it with 25 seconds, the other three with 40, and later calls reuse
 * whatever client exists. Every request passes through a logging interceptor and then an
 * interceptor that adds JSON and Android request headers.
 */
package com.IxroRa.app.Retrofit;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.IxroRa.app.BuildConfig;
import com.IxroRa.app.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {

  private static OkHttpClient httpClient;
  /**
   * Holds only the most recently built Retrofit; each factory overwrites it.
   */
  static Retrofit retrofit;

  /**
   * Timeouts in seconds; longTimeout applies only if a factory other than createDefaultService
   * runs first.
   */
  private static int shortTimeout = 25;
  private static int longTimeout = 40;

  public static Retrofit createDefaultService(Context context) {

    if (httpClient == null) {
      initHttpClient(true);
    }
    retrofit = new Retrofit.Builder()
        .baseUrl(context.getResources().getString(R.string.base_url))
        .client(httpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    return retrofit;
  }

  /**
   * Sets the connect, read and write timeouts to the same value, then stores the built client in
   * httpClient for every later factory call.
   */
  private static void initHttpClient(boolean isShortTimeout) {
    OkHttpClient.Builder builder;
    int timeoutLen;
    if (isShortTimeout) {
      builder = new OkHttpClient()
          .newBuilder()

          .connectTimeout(shortTimeout, TimeUnit.SECONDS)
          .readTimeout(shortTimeout, TimeUnit.SECONDS);
      timeoutLen = shortTimeout;
    } else {
      builder = new OkHttpClient()
          .newBuilder()
          .connectTimeout(longTimeout, TimeUnit.SECONDS)
          .readTimeout(longTimeout, TimeUnit.SECONDS);
      timeoutLen = longTimeout;
    }

    builder.writeTimeout(timeoutLen, TimeUnit.SECONDS);

    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // BODY level logs full request and response bodies, including URL paths that carry key
    // segments, so it is for debug builds only.
    logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    // Interceptors run in the order added, so logging sees the request before headerInterceptor
    // adds its headers, and those three headers do not appear in the log.
    builder.addInterceptor(logging);

    Interceptor headerInterceptor = new Interceptor() {
      @Override
      public Response intercept(Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a header already set on the request would be
        // sent twice.
        Request request = chain.request().newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("Request-Type", "Android")
            .addHeader("Content-Type", "application/json")
            .build();

        return chain.proceed(request);
      }
    };

    builder.addInterceptor(headerInterceptor);
    httpClient = builder.build();
  }

  /**
   * Calling this after createDefaultService still yields the 25-second client, since httpClient is
   * already set.
   */
  public static Retrofit createLocalService(Context context) {

    if (httpClient == null) {
      initHttpClient(false);
    }
    retrofit = new Retrofit.Builder()
        .baseUrl(context.getResources().getString(R.string.local_url))
        .client(httpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    return retrofit;
  }

  public static Retrofit createIndiaRailService(Context context) {

    if (httpClient == null) {
      initHttpClient(false);
    }
    retrofit = new Retrofit.Builder()
        .baseUrl(context.getResources().getString(R.string.indiarail_url))
        .client(httpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    return retrofit;
  }


  public static Retrofit createExternalService(Context context) {

    if (httpClient == null) {
      initHttpClient(false);
    }
    retrofit = new Retrofit.Builder()
        .baseUrl(context.getResources().getString(R.string.external_url))
        .client(httpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    return retrofit;
  }
}
