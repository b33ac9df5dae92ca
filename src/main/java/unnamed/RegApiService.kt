/*
 * Describes a Retrofit endpoint that posts two registration fields and emits the parsed
 * VehicleResult through an RxJava 2 Observable. Callers get an instance from ApiInstances.create
 * before subscribing.
 */
package unnamed

import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.teldatro.number.rtoinformation.model.VehicleResult

interface RegApiService {
    /**
     * Sends reg1 and reg2 as form fields; the path is resolved against the base URL.
     */
    @FormUrlEncoded
    @POST("artwork_translator/api/vehicle_info")
    fun vehicleInfo(@Field("reg1") reg1: String, @Field("reg2") reg2: String): Observable<VehicleResult>


    object ApiInstances {
        fun create(): RegApiService {
            // Each call builds a new client, with Gson decoding the response body.
            return Retrofit.Builder()
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory
                    .create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiConfig.vehicleInfoUrl)
                .build()
                .create(RegApiService::class.java)
        }
    }
}
