/*
 * Declares the RC lookup as a form-encoded POST of the number in two fields, answered as an RxJava
 * Observable. create() builds a Gson-backed client against ApiConstants.BASE_URL, read anew on
 * each call.
 */
package unnamed

import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RcApiService {
    @FormUrlEncoded
    @POST("countryswebservices_0306/my-info-yxoxhtmh")
    fun vehicleInfo(@Field("reg1") reg1: String, @Field("reg2") reg2: String): Observable<ApiResponse>

    object RcApiInstances {
        fun create(): RcApiService {
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiConstants.BASE_URL)
                .build()
                .create(RcApiService::class.java)
        }
    }
}
