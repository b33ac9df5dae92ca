package unnamed

import com.teldatro.number.rtoinformation.model.VehicleResult

interface RegApiService {
    @FormUrlEncoded
    @POST("artwork_translator/api/vehicle_info")
    fun vehicleInfo(@Field("reg1") reg1: String, @Field("reg2") reg2: String): xd4<VehicleResult>


    object ApiInstances {
        fun create(): RegApiService {
            return Retrofit.Builder()
                .addCallAdapterFactory(
                    ao4
                    .a())
                .addConverterFactory(bo4.a())
                .baseUrl("http://203.0.113.10/")
                .build()
                .create(RegApiService::class.java)
        }
    }
}
