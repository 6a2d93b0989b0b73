package com.ixnotix.dingzang.network

import app.api.service.ApiService
import app.metadata.AppKeyUtil
import app.network.converter.GsonConverterFactory
import app.network.support.AuthCacheInterceptor
import com.ixnotix.dingzang.application.DCApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Builds ApiService once on Retrofit + OkHttp. The base URL is a setting: the manifest's
 * API_BASE_URL meta-data unless set here; setting it builds the service anew.
 */
object RetrofitWrap {

    private var apiService: ApiService? = null

    var baseUrl: String? = null
        get() = field ?: AppKeyUtil.getMetaDataString(DCApplication.instance, "API_BASE_URL")
        set(value) {
            field = value
            apiService = null
        }

    @Synchronized
    fun getLazyInstance(): ApiService {
        return apiService ?: Retrofit.Builder()
            .baseUrl(baseUrl!!)
            .client(OkHttpClient.Builder().addInterceptor(AuthCacheInterceptor.getInstance()).build())
            .addConverterFactory(GsonConverterFactory.createDefault())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
            .also { apiService = it }
    }
}
